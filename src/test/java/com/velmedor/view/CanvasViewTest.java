package com.velmedor.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {
    private static MotionEvent stylus(int action, float x) {
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        p.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = 50;
        c.pressure = 1;
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[]{p},
                new MotionEvent.PointerCoords[]{c}, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int centre(CanvasView view) {
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(50, 50);
    }

    @Test
    public void strokeShowsAndUndoRedoClear() {
        CanvasView view = new CanvasView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        assertEquals(Color.GRAY, centre(view));
        view.dispatchTouchEvent(stylus(MotionEvent.ACTION_DOWN, 20));
        view.dispatchTouchEvent(stylus(MotionEvent.ACTION_MOVE, 80));
        view.dispatchTouchEvent(stylus(MotionEvent.ACTION_UP, 80));
        assertEquals(Color.BLACK, centre(view));
        view.undo();
        assertEquals(Color.GRAY, centre(view));
        view.redo();
        assertEquals(Color.BLACK, centre(view));
        view.clear();
        assertEquals(Color.GRAY, centre(view));
    }
}
