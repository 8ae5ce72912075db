/*
 * Checks that EinkPWViewWithBackground draws no background until a pattern is set, draws line and
 * dot patterns at the set gap, and writes a scaled thumbnail. alphaAt renders the view into a new
 * transparent bitmap, so alpha 0 means nothing was drawn at that point. The thumbnail is written
 * off the calling thread and reported through a callback, which a latch awaits.
 */
package com.garronex.taozinoteboard.rk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EinkPWViewWithBackgroundTest {

    /**
     * The bitmap starts fully transparent, so any non-zero alpha comes from the view's own
     * drawing.
     */
    private static int alphaAt(EinkPWViewWithBackground v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return Color.alpha(b.getPixel(x, y));
    }

    @Test
    public void drawsItsPatternAndSavesAThumbnail() throws Exception {
        EinkPWViewWithBackground v = new EinkPWViewWithBackground(RuntimeEnvironment.getApplication());
        v.layout(0, 0, 100, 100);
        v.setPatternGap(20);
        assertEquals(0, alphaAt(v, 50, 20));
        v.setBgPattern(BackgroundPatternEnum.line.getPattern());
        // With a gap of 20 the line pattern draws on y=20 and leaves y=30 blank.
        assertEquals(255, alphaAt(v, 50, 20));
        assertEquals(0, alphaAt(v, 50, 30));
        // setBgPattern takes either the enum or its pattern; the dot pattern marks (12,20) but
        // leaves (50,20) between dots blank.
        v.setBgPattern(BackgroundPatternEnum.dot);
        assertEquals(255, alphaAt(v, 12, 20));
        assertEquals(0, alphaAt(v, 50, 20));

        v.setBgPattern(BackgroundPatternEnum.line);
        Bitmap page = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        File thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb/page_1.png");
        CountDownLatch done = new CountDownLatch(1);
        v.saveThumbnailWithBitmap(page, thumb.getPath(), path -> done.countDown());
        // The thumbnail is written in the background; the latch fails the test if no callback
        // arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Bitmap read = BitmapFactory.decodeFile(thumb.getPath());
        // The 400 px page is scaled to a 100 px wide thumbnail, a factor of 4.
        assertEquals(100, read.getWidth());
        assertEquals(Color.WHITE, read.getPixel(50, 7));
        assertNotEquals(Color.WHITE, read.getPixel(50, 5));
    }
}
