/*
 * Draws a straight stroked line from the touch-down point to the current point, with an optional
 * path effect. down sets both ends to the touch point and move updates the far end. showMove and
 * redrawAll repaint the line through draw, which skips a null canvas.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.Log;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class LineDraw implements GarroNexDraw {

    private Paint mPaint = null;
    private float startx = 0f;
    private float starty = 0f;
    private float endx = 0f;
    private float endy = 0f;

    /**
     * effects may be null, which leaves the line with no path effect, drawn solid.
     */
    public LineDraw(int penSize, int penColor, PathEffect effects) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        // A dash effect, for example, turns the line into dashes without changing its end points.
        mPaint.setPathEffect(effects);
    }

    public void draw(Canvas canvas) {
        if (canvas == null)
            return;

        canvas.drawLine(startx, starty, endx, endy, mPaint);

        Log.i("sada022", "Line\u02b5\ufffd\ufffd");


    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        // Until move is called, both ends are the same point.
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
        return GarroNexDrawType.LINE;
    }
}
