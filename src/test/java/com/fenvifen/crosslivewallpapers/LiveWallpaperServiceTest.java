/*
 * Drives HeartEngine.draw directly on a 200×300 bitmap canvas instead of a wallpaper surface, with
 * settings stored before any engine is built (wallpaper 3, sprite 7, density -5, life 40, empty
 * title). visibleEngine makes the engine read them through onVisibilityChanged(true); pixel
 * decodes a drawable and takes its pixel at (32, 32) to compare with what draw painted.
 * ShadowSystemClock moves uptime for the slide show.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {
    private LiveWallpaperService service;
    private SharedPreferences prefs;
    private final Bitmap surface = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(surface);

    @Before
    public void setUp() {
        service = Robolectric.setupService(LiveWallpaperService.class);
        prefs = service.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before the engine reads them.
        prefs.edit().putString(service.getString(R.string.key_lp_wall), "3").putString("particleSprite", "7")
                .putString("nrHearts", "-5").putString("heartLife", "40").putString("title", "").commit();
    }

    private LiveWallpaperService.HeartEngine visibleEngine() {
        // The cast holds because onCreateEngine returns a HeartEngine.
        LiveWallpaperService.HeartEngine engine = (LiveWallpaperService.HeartEngine) service.onCreateEngine();
        engine.onVisibilityChanged(true);
        return engine;
    }

    private int pixel(int drawable) {
        return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(32, 32);
    }

    @Test
    public void framesDrawChosenWallpaperAndSpriteParticlesUntilTheirLifeEnds() {
        LiveWallpaperService.HeartEngine engine = visibleEngine();
        // First frame: wall 3 paints w_4, and with density -5 frame 1 adds no particle.
        engine.draw(canvas);
        assertEquals(pixel(R.drawable.w_4), surface.getPixel(1, 1));
        assertEquals(0, engine.hearts.size());
        // Frames 2 to 5: frame 5 is the first multiple of 5, so exactly one particle exists.
        for (int i = 1; i < 5; i++) engine.draw(canvas);
        assertEquals(1, engine.hearts.size());
        Heart first = engine.hearts.get(0);
        // Sprite 7 means every particle uses moving_object_7; the centre pixels are compared.
        assertEquals(pixel(R.drawable.moving_object_7), first.bmpHeart.getPixel(first.scale / 2, first.scale / 2));

        // The particle was advanced once on frame 5; 39 more frames make 40, so it survives, and
        // the 41st removes it. Particles added on later multiples of 5 make contains the safe
        // check, not size.
        for (int i = 1; i < 40; i++) engine.draw(canvas);
        assertTrue(engine.hearts.contains(first));
        engine.draw(canvas);
        assertFalse(engine.hearts.contains(first));

        prefs.edit().putString("nrHearts", "2").commit();
        // Settings are reread only on becoming visible, so the new density needs this call.
        engine.onVisibilityChanged(true);
        int before = engine.hearts.size();
        engine.draw(canvas);
        assertEquals(before + 2, engine.hearts.size());
    }

    @Test
    public void touchAddsParticleAtFingerOnlyWhenOn() {
        // Touch is off before the engine first reads its settings.
        prefs.edit().putBoolean("touch", false).commit();
        LiveWallpaperService.HeartEngine engine = visibleEngine();
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
        assertEquals(0, engine.hearts.size());

        prefs.edit().putBoolean("touch", true).commit();
        // Hiding and showing again rereads the touch setting.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
        assertEquals(1, engine.hearts.size());
        // The particle sits exactly where the finger went down.
        assertEquals(50f, engine.hearts.get(0).x, 0f);
        assertEquals(60f, engine.hearts.get(0).y, 0f);
    }

    @Test
    public void slideShowMovesToNextUnlockedWallpaperEachInterval() {
        // Starts at UNLOCKED_START - 2 with nothing unlocked, so the cycle has 5 wallpapers and
        // reaches the last one before wrapping.
        prefs.edit().putBoolean(service.getString(R.string.key_cb_slidewallpaper), true)
                .putString(service.getString(R.string.key_lp_timing), "10000")
                .putString(service.getString(R.string.key_lp_wall), Integer.toString(AppConstant.UNLOCKED_START - 2)).commit();
        LiveWallpaperService.HeartEngine engine = visibleEngine();
        int[] walls = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4, R.drawable.w_5};
        engine.draw(canvas);
        assertEquals(pixel(walls[AppConstant.UNLOCKED_START - 2]), surface.getPixel(1, 1));

        // 9999 ms is under the 10000 ms interval, so the wallpaper stays; one more ms reaches it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(9999));
        engine.draw(canvas);
        assertEquals(pixel(walls[AppConstant.UNLOCKED_START - 2]), surface.getPixel(1, 1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        engine.draw(canvas);
        assertEquals(pixel(walls[AppConstant.UNLOCKED_START - 1]), surface.getPixel(1, 1));
        // From index 4, (4 + 1) % 5 wraps to w_1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10000));
        engine.draw(canvas);
        assertEquals(pixel(walls[0]), surface.getPixel(1, 1));
    }
}
