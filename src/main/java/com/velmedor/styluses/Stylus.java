/*
 * Contract for a tool that draws pointer samples onto a canvas as they arrive, then builds a
 * Stroke.
 */
package com.velmedor.styluses;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velmedor.stroke.Stroke;

public interface Stylus {
    void add(MotionEvent.PointerCoords coords, Canvas canvas);

    Stroke build();

    interface Creator {
        Stylus create(int color, float width, MotionEvent.PointerCoords coords, Canvas canvas);
    }
}
