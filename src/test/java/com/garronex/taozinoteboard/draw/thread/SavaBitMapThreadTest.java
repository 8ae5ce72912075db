/*
 * Checks that SavaBitMapThread writes its bitmap to a PNG under the drawing save path and reports
 * the path through its listener. It also checks that UseFilePathGetBitMapThread reads that PNG
 * back, and hands null for a path that does not exist. The shared save counter
 * SaveBitMapConfig.now_save_numb goes up when the save thread is built and back down when its run
 * ends.
 */
package com.garronex.taozinoteboard.draw.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.garronex.taozinoteboard.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavaBitMapThreadTest {

    @Test
    public void savedPngIsReadBackAfterTheCallerRecyclesItsBitmap() throws Exception {
        Bitmap shown = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        shown.eraseColor(Color.RED);
        String[] saved = new String[1];
        // The listener puts the path on success or the error text on failure into saved[0], so one
        // assertion covers both outcomes.
        SavaBitMapThread save = new SavaBitMapThread("page.png", shown, new SavaBitMapThread.SaveBitMapListen() {
            @Override public void saveBitMapOk(String filePath, String fileName, SaveBitMapType type) { saved[0] = filePath; }
            @Override public void saveBitMapErr(String fileName, String err, SaveBitMapType type) { saved[0] = err; }
        }, SaveBitMapType.USER_DO_SAVE);
        // The caller recycles its bitmap before the thread starts, so the red pixel read back
        // later proves the thread worked on pixels of its own.
        shown.recycle();
        assertEquals(1, SaveBitMapConfig.now_save_numb);
        save.start();
        save.join();
        assertEquals(0, SaveBitMapConfig.now_save_numb);
        // The listener result is delivered through the main looper, so the queue must run before
        // saved[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FileUtils.getDrawingSavePath() + File.separator + "page.png", saved[0]);

        Bitmap[] read = new Bitmap[2];
        Thread open = new UseFilePathGetBitMapThread(saved[0], b -> read[0] = b);
        // Appending ".no" gives a path with no file, whose callback must receive null.
        Thread missing = new UseFilePathGetBitMapThread(saved[0] + ".no", b -> read[1] = b);
        open.start();
        open.join();
        missing.start();
        missing.join();
        // Pixel (3,2) is the bottom-right corner of the 4x3 bitmap.
        assertEquals(Color.RED, read[0].getPixel(3, 2));
        assertNull(read[1]);
    }
}
