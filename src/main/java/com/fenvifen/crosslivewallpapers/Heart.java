/*
 * Models one particle that drifts in a straight line and fades in, holds, then fades out over a
 * fixed number of frames. The constructor draws a random velocity from a direction mode, picks a
 * bitmap size from a scale mode and pre-scales the bitmap once. Each frame() call advances one
 * step and recomputes position and alpha until isDone() is true.
 */
package com.fenvifen.crosslivewallpapers;

import android.graphics.Bitmap;

public class Heart {
    public int size;
    public float x, y, deltaX, deltaY, origX, origY, origRadius, deltaRadius;

    public int steps, currentStep;
    public int alpha, color;
    public int speed;
    public int scale;

    public Bitmap bmpHeart;

    public Heart(float x, float y, int life, Bitmap bmpHeart, int params_dir, int params_speed, int params_scale) {
        this.x = x;
        this.origX = this.x;
        // params_speed sets the range of every velocity component: 0 gives 2, 1 gives 162.
        this.speed = 2 + params_speed * 160;
        // shared main component for the diagonal directions
        double r = Math.random();
        // A difference of two Math.random() values lies in (-1, 1), so mode 0 heads anywhere.
        // Modes 1 to 4 run along one axis (+x, -x, -y, +y) with jitter up to speed/8 on the other.
        // Modes 5 to 8 use r on both axes for a diagonal, with jitter up to speed/4. Any other
        // mode leaves both deltas at 0.
        switch (params_dir) {
            case 0:
                deltaX = (float) ((Math.random() - Math.random()) * speed);
                deltaY = (float) ((Math.random() - Math.random()) * speed);
                break;
            case 1:
                deltaX = (float) (Math.random() * speed);
                deltaY = (float) ((Math.random() - Math.random()) * speed / 8);
                break;
            case 2:
                deltaX = (float) (Math.random() * (-1) * speed);
                deltaY = (float) ((Math.random() - Math.random()) * speed / 8);
                break;
            case 3:
                deltaX = (float) ((Math.random() - Math.random()) * speed / 8);
                deltaY = (float) (Math.random() * (-1) * speed);
                break;
            case 4:
                deltaX = (float) ((Math.random() - Math.random()) * speed / 8);
                deltaY = (float) (Math.random() * speed);
                break;
            case 5:
                deltaX = (float) (r * speed + (Math.random() - Math.random()) * speed / 4);
                deltaY = (float) (-r * speed + (Math.random() - Math.random()) * speed / 4);
                break;
            case 6:
                deltaX = (float) (r * (-1) * speed + (Math.random() - Math.random()) * speed / 4);
                deltaY = (float) (r * (-1) * speed + (Math.random() - Math.random()) * speed / 4);
                break;
            case 7:
                deltaX = (float) (r * speed + (Math.random() - Math.random()) * speed / 4);
                deltaY = (float) (r * speed + (Math.random() - Math.random()) * speed / 4);
                break;
            case 8:
                deltaX = (float) (-r * speed + (Math.random() - Math.random()) * speed / 4);
                deltaY = (float) (r * speed + (Math.random() - Math.random()) * speed / 4);
                break;
        }
        switch (params_scale) {
            case 0:
                // Faster particles get bigger bitmaps: the larger component as a percent of speed,
                // plus 10; half the speed gives 10 + 50 = 60 pixels.
                scale = 10 + (int) (Math.max(Math.abs(deltaX), Math.abs(deltaY)) / (0.01 * speed));
                break;
            case 1:
                scale = 25;
                break;
            case 2:
                scale = 60;
                break;
            case 3:
                scale = 100;
                break;
        }
        this.y = y;
        this.origY = this.y;
        this.bmpHeart = Bitmap.createScaledBitmap(bmpHeart, scale, scale, true);
        this.alpha = 0;
        this.steps = life;
    }

    public void frame() {
        currentStep++;
        float f = (float) currentStep / steps;
        // f * steps equals currentStep, so each frame moves one hundredth of the delta; with
        // deltaX 80, step 50 sits 40 pixels from origX.
        x = origX + deltaX * f * steps * 0.01f;
        y = origY + deltaY * f * steps * 0.01f;
        // Alpha climbs from 0 to 255 over the first quarter (1020 = 255 / 0.25) and stays at 255
        // until 0.65. It then falls linearly from 255 at f 0.65 to 0 at f 1.
        if (f <= 0.25f) alpha = (int) (f * 1020f);
        else if (f > 0.25f && f < 0.65f) alpha = 255;
        else alpha = (int) ((f - 1) * -255f / 0.35f);
    }

    public boolean isDone() {
        // Strictly greater, so the step where currentStep equals steps, with f at 1, still counts
        // as live.
        return currentStep > steps;
    }
}
