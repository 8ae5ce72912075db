/*
 * A Stroke that fills the whole canvas with a single background color and has an empty
 * description.
 */
package com.velmedor.stroke;

import android.graphics.Canvas;

public class ClearStroke implements Stroke {

    private final int backColor;

    public ClearStroke(int backColor) {
        this.backColor = backColor;
    }

    @Override
    public void render(Canvas canvas) {
        canvas.drawColor(backColor);
    }

    @Override
    public String description() {
        return "";
    }
}
