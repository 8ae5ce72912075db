/*
 * Draws a filled oval inside the box spanned by the touch-down point and the current point. down
 * sets both corners to the touch point, move updates the far corner, and showMove and redrawAll
 * both call draw with the stored corners.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class FillOvaluDraw implements GarroNexDraw {

    private Paint mPaint = null;
    private float startx = 0f;
    private float starty = 0f;
    private float endx = 0f;
    private float endy = 0f;

    /**
     * No style is set, so the paint keeps the default FILL and the oval is solid.
     */
    public FillOvaluDraw(int penSize, int penColor) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
    }

    /**
     * Orders the corners so that a drag in any direction gives a valid box. A drag from (50,80) to
     * (10,20) becomes left 10, top 20, right 50, bottom 80.
     */
    public void draw(Canvas canvas) {
        float minx;
        float maxx;
        if (startx > endx) {
            minx = endx;
            maxx = startx;
        } else {
            minx = startx;
            maxx = endx;
        }

        float miny;
        float maxy;
        if (starty > endy) {
            miny = endy;
            maxy = starty;
        } else {
            miny = starty;
            maxy = endy;
        }
        canvas.drawOval(minx, miny, maxx, maxy, mPaint);
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        // Both corners start equal, so a draw before any move gives an empty oval.
        startx = endx = x;
        starty = endy = y;
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        endx = x;
        endy = y;
        return true;
    }

    @Override
    public void up() {
    }

    @Override
    public void showMove(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public void redrawAll(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.FILL_OVAL;
    }
}
