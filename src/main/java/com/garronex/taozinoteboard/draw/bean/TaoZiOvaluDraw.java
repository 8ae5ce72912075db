/*
 * Draws an ellipse inside the rectangle between the touch-down point and the latest touch point,
 * using a paint fixed at construction. down sets both corners to the same point, and move and up
 * move only the end corner. draw rebuilds the bounding box from the two corners on each call, so
 * it can run repeatedly during the drag. Pressure is accepted but not used.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class TaoZiOvaluDraw implements TaoZiDraw {
    private Paint mPaint = new Paint();
    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public TaoZiOvaluDraw(int penSize, int penColor, PathEffect effects) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        mPaint.setPathEffect(effects);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        startx = x;
        starty = y;
        endx = x;
        endy = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        endx = x;
        endy = y;
    }

    @Override
    public void up(float x, float y, float pressureLv) {
        endx = x;
        endy = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // Orders each axis so left is the smaller x and top is the smaller y, which lets the drag
        // go in any direction; e.g. start (100, 50) and end (40, 80) give l=40, t=50, r=100, b=80.
        float l;
        float r;
        if (startx > endx) {
            l = endx;
            r = startx;
        } else {
            l = startx;
            r = endx;
        }
        float t;
        float b;
        if (starty > endy) {
            t = endy;
            b = starty;
        } else {
            t = starty;
            b = endy;
        }
        canvas.drawOval(l, t, r, b, mPaint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.OVAL;
    }
}
