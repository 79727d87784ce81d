/*
 * Clicks each of the three buttons and checks the intent that getNextStartedActivity returns: the
 * live-wallpaper change action naming LiveWallpaperService, then SettingsActivity, then Info. That
 * call hands back started intents in order, so each click is checked before the next.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    @Test
    public void buttonsSetTheWallpaperAndOpenSettingsAndInfo() {
        WallpaperActivity activity = Robolectric.setupActivity(WallpaperActivity.class);

        activity.findViewById(R.id.setWallpaperBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The component extra must name this app's service so the preview opens it directly.
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());

        activity.findViewById(R.id.settingsBtn).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.infoBtn).performClick();
        assertEquals(Info.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
