/*
 * Checks Bubble's edge bounce and collision test, using a 20 by 20 star bitmap inside a 200 by 300
 * area.
 */
package com.aldenia.lin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    private static final Bitmap STAR = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

    /**
     * Every test bubble shares the star bitmap and area size, so only position and speed vary.
     */
    private static Bubble bubble(double x, double y, double speedX, double speedY) {
        return new Bubble(STAR, 200, 300, true, x, y, speedX, speedY);
    }

    @Test
    public void bouncesOffEachEdgeOnlyWhileHeadingIntoIt() {
        // Each case starts one step short of crossing an edge and heads into it: 178 plus 3 passes
        // 180, which is the width less the star's 20.
        Bubble right = bubble(178, 100, 3, 0);
        right.move();
        assertEquals(-3, right.speedX, 0);
        Bubble left = bubble(2, 100, -3, 0);
        left.move();
        assertEquals(3, left.speedX, 0);
        Bubble bottom = bubble(100, 278, 0, 4);
        bottom.move();
        assertEquals(-4, bottom.speedY, 0);
        Bubble top = bubble(100, 3, 0, -4);
        top.move();
        assertEquals(4, top.speedY, 0);
        // Already past the bottom edge but rising, as a new bubble is: it keeps rising.
        Bubble risen = bubble(100, 300, 1, -4);
        risen.move();
        assertEquals(-4, risen.speedY, 0);
        assertEquals(1, risen.speedX, 0);
    }

    @Test
    public void collidesWithinOneBitmapWidthOfTheOthersCorner() {
        Bubble a = bubble(50, 50, 0, 0);
        // An offset of (12, 16) is exactly 20 away, the star's width, and collides; (13, 16) is
        // about 20.6 away and does not.
        assertTrue(a.collidesWith(bubble(62, 66, 0, 0)));
        assertFalse(a.collidesWith(bubble(63, 66, 0, 0)));
    }
}
