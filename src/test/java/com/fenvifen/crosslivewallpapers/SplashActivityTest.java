/*
 * Runs the splash timeline in real time: sleeping lets its delayed steps fall due, and idling the
 * main looper then applies them. At start the wrapper and start button are invisible; after 3.5 s
 * the wrapper and animation show; after 6.5 s the animation is gone and the button shows, and it
 * opens WallpaperActivity and finishes. The second test destroys the activity before the first
 * step and checks that no thread crashes.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startButtonAppearsAfterTimelineAndOpensMainScreen() throws Exception {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        View wrapper = activity.findViewById(R.id.relativePercent);
        View startBtn = activity.findViewById(R.id.startBtn);
        assertEquals(View.INVISIBLE, wrapper.getVisibility());
        assertEquals(View.INVISIBLE, startBtn.getVisibility());

        // Real time must pass here; idling alone would not wait for the timeline.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animImg).getVisibility());
        assertEquals(View.INVISIBLE, startBtn.getVisibility());

        // 3.5 s plus 3 s puts the end of the timeline at 6.5 s.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.animImg).getVisibility());
        assertEquals(View.VISIBLE, startBtn.getVisibility());

        startBtn.performClick();
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheWaitDoesNotCrashTheTimeline() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler catches exceptions on threads that lack their own, so a crash off
        // the main thread is recorded instead of lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // The full lifecycle ends well before the 3.5 s step falls due.
            Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
            Thread.sleep(3500);
            assertNull(crash.get());
        } finally {
            // Restored so later tests see the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
