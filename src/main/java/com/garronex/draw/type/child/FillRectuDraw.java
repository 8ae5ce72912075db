/*
 * Draws a filled rectangle spanned by the touch-down point and the current point. down sets both
 * corners to the touch point and move updates the far corner. showMove and redrawAll repaint it
 * through draw, which does nothing when given a null canvas.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class FillRectuDraw implements GarroNexDraw {

    private Paint mPaint = null;
    private float startx = 0f;
    private float starty = 0f;
    private float endx = 0f;
    private float endy = 0f;

    /**
     * No style is set, so the paint keeps the default FILL and the rectangle is solid.
     */
    public FillRectuDraw(int penSize, int penColor) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
    }

    /**
     * Orders the corners before drawing so that dragging up or left still gives left<=right and
     * top<=bottom. A drag from (50,80) to (10,20) draws the rectangle 10,20,50,80.
     */
    public void draw(Canvas canvas) {
        if (canvas == null)
            return;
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
        canvas.drawRect(minx, miny, maxx, maxy, mPaint);
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        // Start and end coincide until the first move, so the rectangle is empty at first.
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
        return GarroNexDrawType.FILL_RECT;
    }
}
