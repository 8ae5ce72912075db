/*
 * Draws a filled circle whose diameter is the segment from the touch-down point to the current
 * point. down fixes the start, move updates the end and the radius, and showMove and redrawAll
 * both paint the circle from those stored values.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class FillCircleDraw implements GarroNexDraw {

    private Paint mPaint = null;
    private float startx;
    private float starty;
    private float endx;
    private float endy;
    private float radius;// 圆的半径

    /**
     * No style is set, so the paint keeps Android's default FILL and the circle is solid.
     */
    public FillCircleDraw(int penSize, int penColor) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        startx = endx = x;
        starty = endy = y;
        radius = 0;
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        endx = x;
        endy = y;
        // Radius is half the drag distance: from (0,0) to (30,40) the distance is 50, so the
        // radius is 25.
        radius = (float) (Math.sqrt(((x - startx) * (x - startx) + (y - starty) * (y - starty))) / 2);
        return true;
    }

    @Override
    public void up() {
    }

    @Override
    public void showMove(Canvas canvas) {
        onDraw(canvas);
    }

    public void onDraw(Canvas canvas) {
        // The centre is the midpoint of the drag, (15,20) in the example above.
        canvas.drawCircle((startx + endx) / 2, (starty + endy) / 2, radius,
                mPaint);
    }

    @Override
    public void redrawAll(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.FILL_CIRCLE;
    }
}
