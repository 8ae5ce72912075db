/*
 * Touch helpers hand events straight to the view's dispatchTouchEvent, so no window or input
 * pipeline is involved. pixel() renders the board through its manager into a new bitmap the size
 * of the view. waitFor() alternates sleeping with draining the main looper, so results posted back
 * from other threads get run.
 */
package com.garronex.draw.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test help: strokes by touch events, a pixel of the board's bitmap, waiting on the app's threads, the shown popup. */
public class BoardHelper {
    /** A level stroke along y 100, rightwards from x 100. */
    public static final float[] LINE = {100, 100, 150, 100, 200, 100, 260, 100, 260, 100};

    /** DOWN at the first point, MOVE through the middle ones, UP at the last. */
    public static void stroke(View board, float... xy) {
        // xy holds x,y pairs. For LINE's five points, i = 0 is DOWN, i = 2, 4 and 6 are MOVE, and
        // i = 8 is UP. A single point sends only DOWN.
        for (int i = 0; i < xy.length; i += 2) {
            touch(board, i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
    }

    public static void touch(View board, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event comes from obtain(), so it is
        // recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        board.dispatchTouchEvent(e);
        e.recycle();
    }

    public static int pixel(GarroNexDrawView board, int x, int y) {
        // The board must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.getManager().onDraw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; the final assert turns a timeout into a test
        // failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static View popup() {
        // Returns the content of the most recently shown popup in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
