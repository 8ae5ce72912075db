/*
 * Something drawable onto a Canvas that can also describe itself.
 */
package com.velmedor.stroke;

import android.graphics.Canvas;

public interface Stroke {

    void render(Canvas canvas);

    String description();

}
