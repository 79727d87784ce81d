/*
 * Renders the live wallpaper as a chain of frames posted to a Handler about every 40 ms. When an
 * engine becomes visible, readPrefs snapshots every setting from "myAppPrefs"; drawFrame then
 * locks the surface, and draw paints the background, the particles and the title before the runner
 * is posted again. One particle list is fed by touches and by the per-frame spawner, and draw
 * advances and culls it. readPrefs must run before the first draw, because the wallpaper bitmap
 * and all counts come from it.
 */
package com.fenvifen.crosslivewallpapers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * The live wallpaper: the chosen wallpaper (or a slide show of the unlocked ones), the Heart
 * particles and the title, drawn from the values that SettingsActivity saves in "myAppPrefs".
 */
public class LiveWallpaperService extends WallpaperService {
    /**
     * Delay between frames in ms, so about 25 frames a second; particle life is counted in these
     * frames.
     */
    static final int FRAME_MS = 40;
    /**
     * Cap on the slide-show cycle; wall index 0 to 9 maps to drawables w_1 to w_10.
     */
    static final int WALLPAPERS = 10;
    /**
     * Sprites are moving_object_1 to moving_object_20.
     */
    static final int SPRITES = 20;

    @Override
    public Engine onCreateEngine() {
        // Each call builds a separate engine with its own particle list and settings snapshot.
        return new HeartEngine();
    }

    class HeartEngine extends Engine {
        /**
         * Created without a Looper, so it posts to the looper of the thread that builds the
         * engine.
         */
        final Handler handler = new Handler();
        /**
         * One shared Runnable lets removeCallbacks cancel exactly the pending frame that drawFrame
         * reposts.
         */
        final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        /**
         * Read only in readPrefs, so a change in settings shows the next time the wallpaper
         * becomes visible.
         */
        final SharedPreferences myPrefs = getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        final ArrayList<Heart> hearts = new ArrayList<Heart>();
        /**
         * One slot larger than SPRITES so a sprite number indexes its own bitmap; slot 0 stays
         * null because sprite 0 means mixed.
         */
        final Bitmap[] sprites = new Bitmap[SPRITES + 1];
        final Random random = new Random();
        final Paint paint = new Paint();
        final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean visible, slideShowOn, touchOn;
        /**
         * frameCount is never reset, so the every-N-frames spawn keeps its rhythm across
         * visibility changes.
         */
        int wall, unlocked, sprite, particleSize, particleSpeed, heartStyle, heartLife, nrHearts, frameCount;
        long interval, lastSlide;
        String title;
        Bitmap wallpaper;

        HeartEngine() {
            // Decodes all sprites once per engine, so addHeart never touches resources.
            for (int i = 1; i <= SPRITES; i++) sprites[i] = drawable("moving_object_" + i);
            titlePaint.setColor(Color.WHITE);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTypeface(Typeface.createFromAsset(getAssets(), "lithosproregular.otf"));
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this the engine receives no onTouchEvent calls.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Cancelling first keeps at most one frame chain pending; two calls with true would
            // otherwise run two chains and draw twice as often.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                // Also restarts the slide-show timer, since readPrefs resets lastSlide.
                readPrefs();
                handler.post(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing visible stops drawFrame from reposting even if a frame is already running.
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN counts, so a drag adds one particle, not one per move.
            if (touchOn && event.getAction() == MotionEvent.ACTION_DOWN) addHeart(event.getX(), event.getY());
            super.onTouchEvent(event);
        }

        /**
         * Numbers are stored as strings and parsed by intPref; wallpaper indexes are zero-based
         * while drawable names start at 1, so wall 3 loads w_4.
         */
        void readPrefs() {
            wall = intPref(getString(R.string.key_lp_wall), AppConstant.WALLPAPER_DEFAULT);
            // With no unlocked count stored, the slide show cycles only the first UNLOCKED_START
            // wallpapers.
            unlocked = intPref(getString(R.string.key_lp_unlocked), "0");
            slideShowOn = myPrefs.getBoolean(getString(R.string.key_cb_slidewallpaper), AppConstant.SLIDESHOW_DEFAULT);
            interval = intPref(getString(R.string.key_lp_timing), AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
            sprite = intPref("particleSprite", AppConstant.SPRITE_DEFAULT);
            particleSize = intPref("particleSize", AppConstant.SIZE_DEFAULT);
            particleSpeed = intPref("particleSpeed", AppConstant.SPEED_DEFAULT);
            heartStyle = intPref("heartStyle", AppConstant.DIRECTION_DEFAULT);
            heartLife = intPref("heartLife", AppConstant.LIFE_DEFAULT);
            nrHearts = intPref("nrHearts", AppConstant.DENSITY_DEFAULT);
            touchOn = myPrefs.getBoolean("touch", AppConstant.TOUCH_DEFAULT);
            title = myPrefs.getString("title", AppConstant.TITLE_DEFAULT);
            wallpaper = drawable("w_" + (wall + 1));
            lastSlide = SystemClock.uptimeMillis();
        }

        int intPref(String key, String defValue) {
            // A stored value that is not a whole number throws NumberFormatException here.
            return Integer.parseInt(myPrefs.getString(key, defValue));
        }

        Bitmap drawable(String name) {
            // Looks up a drawable by its resource name within this package.
            return BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", getPackageName()));
        }

        /**
         * Each particle takes the size, speed, style and life from the last readPrefs; for sprite
         * 0, nextInt(20) gives 0 to 19, so 1 to 20 is chosen and slot 0 is never read.
         */
        void addHeart(float x, float y) {
            // Sprite 0 is "mixed": each new particle picks one of the sprites at random.
            Bitmap bmp = sprites[sprite == 0 ? 1 + random.nextInt(SPRITES) : sprite];
            hearts.add(new Heart(x, y, heartLife, bmp, heartStyle, particleSpeed, particleSize));
        }

        void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null while the surface isn't ready; that frame is skipped, but the
            // next is still scheduled.
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    // In finally so the canvas is always released, even when draw throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Reposts only while visible; onVisibilityChanged(false) and onSurfaceDestroyed end
            // the chain.
            if (visible) handler.postDelayed(drawRunner, FRAME_MS);
        }

        void draw(Canvas canvas) {
            int width = canvas.getWidth(), height = canvas.getHeight();
            long now = SystemClock.uptimeMillis();
            // Switches once uptime reaches lastSlide plus interval; with 10000 ms, 9999 ms later
            // keeps the wallpaper and 10000 ms switches it.
            if (slideShowOn && now - lastSlide >= interval) {
                // Cycle length is min(10, 5 + unlocked): with nothing unlocked, wall 3 goes to 4,
                // then wraps to 0; with 7 unlocked the cycle covers all 10.
                wall = (wall + 1) % Math.min(WALLPAPERS, AppConstant.UNLOCKED_START + unlocked);
                wallpaper = drawable("w_" + (wall + 1));
                lastSlide = now;
            }
            // A positive density adds that many particles each frame, a negative one adds one
            // particle every |density| frames.
            frameCount++;
            // Example: the default -1 adds one particle every frame; -5 adds one on frames 5, 10,
            // 15 and so on; 2 adds two per frame.
            if (nrHearts > 0) {
                for (int i = 0; i < nrHearts; i++) addHeart(random.nextInt(width), random.nextInt(height));
            } else if (frameCount % -nrHearts == 0) {
                addHeart(random.nextInt(width), random.nextInt(height));
            }

            // Stretched over the whole canvas and drawn first, so it covers the previous frame.
            canvas.drawBitmap(wallpaper, null, new Rect(0, 0, width, height), null);
            // An explicit iterator is used so expired particles can be removed while looping.
            Iterator<Heart> it = hearts.iterator();
            while (it.hasNext()) {
                Heart heart = it.next();
                // Advanced before the check, so a particle with life 40 is drawn 40 times and
                // removed on its 41st frame.
                heart.frame();
                if (heart.isDone()) {
                    it.remove();
                    continue;
                }
                // One Paint is shared, so each particle's alpha is set just before it is drawn.
                paint.setAlpha(heart.alpha);
                // Offsets by half of scale so (x, y) is the sprite's centre.
                canvas.drawBitmap(heart.bmpHeart, heart.x - heart.scale / 2f, heart.y - heart.scale / 2f, paint);
            }
            // Text size follows the width: a 1080 px wide canvas gives 90 px text, centred a
            // quarter of the way down.
            titlePaint.setTextSize(width / 12f);
            canvas.drawText(title, width / 2f, height / 4f, titlePaint);
        }
    }
}
