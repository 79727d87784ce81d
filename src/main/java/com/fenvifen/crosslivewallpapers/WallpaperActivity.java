/*
 * Main screen whose three buttons each start another activity: the system live-wallpaper preview
 * set to LiveWallpaperService, SettingsActivity, or Info.
 */
package com.fenvifen.crosslivewallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: sets the live wallpaper, or opens the settings or the info screen.
 */
public class WallpaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        findViewById(R.id.setWallpaperBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action with the component extra opens the system preview of this one
                // service rather than the list of all live wallpapers.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(WallpaperActivity.this, LiveWallpaperService.class));
                startActivity(intent);
            }
        });
        findViewById(R.id.settingsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed along; both screens share their settings through "myAppPrefs".
                startActivity(new Intent(WallpaperActivity.this, SettingsActivity.class));
            }
        });
        findViewById(R.id.infoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WallpaperActivity.this, Info.class));
            }
        });
    }
}
