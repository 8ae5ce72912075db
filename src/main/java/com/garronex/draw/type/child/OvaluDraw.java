/*
 * Draws the outline of an oval inside the box spanned by the touch-down point and the current
 * point, stroked with the pen width and an optional path effect. down sets both corners, move
 * updates the far corner, and showMove and redrawAll draw it.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class OvaluDraw implements GarroNexDraw {
    private Paint mPaint = null;
    private float startx = 0f;
    private float starty = 0f;
    private float endx = 0f;
    private float endy = 0f;

    /**
     * Unlike the filled shapes, STROKE style is set, so only the oval's edge is drawn, penSize
     * wide.
     */
    public OvaluDraw(int penSize, int penColor, PathEffect effects) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        mPaint.setPathEffect(effects);
    }

    /**
     * Swaps coordinates so the box is valid whatever the drag direction. Start (40,10) and end
     * (0,30) give left 0, top 10, right 40, bottom 30.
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
        // Both corners coincide until the first move, so an early draw gives a zero-size oval.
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
        return GarroNexDrawType.OVAL;
    }
}
