package com.velmedor.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {
    private final CanvasView view = new CanvasView(RuntimeEnvironment.getApplication());

    @Before
    public void layout() {
        view.layout(0, 0, 100, 100);
    }

    private void send(MotionEvent... events) {
        for (MotionEvent e : events) view.dispatchTouchEvent(e);
    }

    private static MotionEvent stylus(int action, float x) {
        return stylus(action, 1, new int[]{0}, x);
    }

    /** Stylus pointers along y 50: pointer k has id ids[k] and is at xs[k]. */
    private static MotionEvent stylus(int action, float pressure, int[] ids, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int k = 0; k < xs.length; k++) {
            p[k] = new MotionEvent.PointerProperties();
            p[k].id = ids[k];
            p[k].toolType = MotionEvent.TOOL_TYPE_STYLUS;
            c[k] = new MotionEvent.PointerCoords();
            c[k].x = xs[k];
            c[k].y = 50;
            c[k].pressure = pressure;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int centre(CanvasView view) {
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(50, 50);
    }

    @Test
    public void strokeShowsAndUndoRedoClear() {
        assertEquals(Color.GRAY, centre(view));
        send(
                stylus(MotionEvent.ACTION_DOWN, 20),
                stylus(MotionEvent.ACTION_MOVE, 80),
                stylus(MotionEvent.ACTION_UP, 80));
        assertEquals(Color.BLACK, centre(view));
        view.undo();
        assertEquals(Color.GRAY, centre(view));
        view.redo();
        assertEquals(Color.BLACK, centre(view));
        view.clear();
        assertEquals(Color.GRAY, centre(view));
    }

    @Test
    public void pressureChangesOnOneSpotKeepTheStroke() {
        send(
                stylus(MotionEvent.ACTION_DOWN, 20),
                stylus(MotionEvent.ACTION_MOVE, 0.5f, new int[]{0}, 20),
                stylus(MotionEvent.ACTION_MOVE, 0.8f, new int[]{0}, 20),
                stylus(MotionEvent.ACTION_MOVE, 80),
                stylus(MotionEvent.ACTION_UP, 80));
        assertEquals(Color.BLACK, centre(view));
    }

    @Test
    public void aPointerLiftedWhileAnotherStaysDownKeepsItsStroke() {
        int[] both = {0, 1};
        send(
                stylus(MotionEvent.ACTION_DOWN, 20),
                stylus(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 1, both, 20, 90),
                stylus(MotionEvent.ACTION_MOVE, 1, both, 80, 90),
                stylus(MotionEvent.ACTION_POINTER_UP, 1, both, 80, 90),
                stylus(MotionEvent.ACTION_UP, 1, new int[]{1}, 90),
                stylus(MotionEvent.ACTION_DOWN, 95), // the next commit
                stylus(MotionEvent.ACTION_UP, 95));
        assertEquals(Color.BLACK, centre(view));
    }

    @Test
    public void aNewStrokeAfterUndoLeavesNothingToRedo() {
        send(
                stylus(MotionEvent.ACTION_DOWN, 20),
                stylus(MotionEvent.ACTION_MOVE, 80),
                stylus(MotionEvent.ACTION_UP, 80));
        view.undo();
        send(
                stylus(MotionEvent.ACTION_DOWN, 90),
                stylus(MotionEvent.ACTION_UP, 95));
        view.redo();
        assertEquals(Color.GRAY, centre(view));
    }
}
