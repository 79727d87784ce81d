/*
 * Checks Heart's motion, size and fade through its public fields after calls to frame(), using a
 * blank 64×64 bitmap as the sprite. Each test builds fresh particles, so no state carries between
 * them.
 */
package com.fenvifen.crosslivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {
    private final Bitmap sprite = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);

    @Test
    public void eachDirectionRowMovesTheWayItsNameSays() {
        // Rows 1 to 8: Right, Left, Up, Down, Top Right, Top Left, Down Right, Down Left; 0 stands
        // for the sideways jitter only.
        int[][] ways = {{1, 0}, {-1, 0}, {0, -1}, {0, 1}, {1, -1}, {-1, -1}, {1, 1}, {-1, 1}};
        // For each direction row, averages the first-frame move of 200 fresh particles so the
        // random sideways jitter largely cancels, then checks only the sign of each axis.
        for (int dir = 1; dir <= 8; dir++) {
            double dx = 0, dy = 0;
            int n = 200;
            for (int i = 0; i < n; i++) {
                Heart heart = new Heart(100, 100, 40, sprite, dir, 1, 1);
                heart.frame();
                dx += (heart.x - 100) / n;
                dy += (heart.y - 100) / n;
            }
            // Bound of 0.2025 px: a mean within it counts as no movement, and a moving axis must
            // exceed it.
            double jitter = 162 * 0.01 / 8;
            assertWay("dir " + dir + " x", ways[dir - 1][0], dx, jitter);
            assertWay("dir " + dir + " y", ways[dir - 1][1], dy, jitter);
        }
    }

    private static void assertWay(String what, int way, double mean, double jitter) {
        // Way 0 needs a mean within the bound; way 1 or -1 needs a matching sign and a magnitude
        // above the bound.
        if (way == 0) assertTrue(what, Math.abs(mean) <= jitter);
        else assertTrue(what, Math.signum(mean) == way && Math.abs(mean) > jitter);
    }

    @Test
    public void eachSizeRowGivesItsSizeAndParallaxFollowsTheSpeed() {
        int[] sizes = {25, 60, 100};
        for (int row = 1; row <= 3; row++) {
            // Size rows 1 to 3 give fixed widths of 25, 60 and 100 px whatever the speed.
            assertEquals(sizes[row - 1], new Heart(0, 0, 40, sprite, 0, 2, row).bmpHeart.getWidth());
        }
        for (int i = 0; i < 50; i++) {
            // Size row 0 ties width to speed: width is 10 + max(|deltaX|, |deltaY|) / (0.01 ×
            // speed), so with speed 2 a largest delta of 1.0 gives 10 + 50 = 60 px.
            Heart heart = new Heart(0, 0, 40, sprite, 1, 2, 0);
            int expected = 10 + (int) (Math.max(Math.abs(heart.deltaX), Math.abs(heart.deltaY)) / (0.01 * heart.speed));
            assertEquals(expected, heart.bmpHeart.getWidth());
            assertTrue(expected >= 10 && expected <= 110);
        }
    }

    @Test
    public void alphaFadesInHoldsAndFadesOutThenIsDone() {
        // With life 100: alpha rises for 25 frames, holds at 255 up to frame 64, falls from frame
        // 65 to 0 at frame 100, and isDone turns true only on frame 101.
        Heart heart = new Heart(0, 0, 100, sprite, 1, 1, 1);
        int previous = heart.alpha;
        for (int step = 1; step <= 100; step++) {
            heart.frame();
            if (step <= 25) assertTrue(heart.alpha > previous);
            else if (step < 65) assertEquals(255, heart.alpha);
            else assertTrue(heart.alpha <= previous);
            assertFalse(heart.isDone());
            previous = heart.alpha;
        }
        assertEquals(0, heart.alpha);
        heart.frame();
        assertTrue(heart.isDone());
    }
}
