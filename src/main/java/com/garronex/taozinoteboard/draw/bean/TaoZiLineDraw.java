/*
 * Draws a straight segment from the press point to the latest move or release point. The stroke
 * Paint takes its width, colour and optional path effect from the constructor. down puts both ends
 * at the press point, move and up update only the end, and draw paints the segment when given a
 * canvas. The touchDown, touchMove and touchUp methods have empty bodies and change no state.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.Log;

/**
 * 实现直线
 */
public class TaoZiLineDraw implements TaoZiDraw {

    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint = new Paint();
    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public TaoZiLineDraw(int penSize, int penColor, PathEffect effects) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);      //设置颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        // A null effect gives a solid line, and a dash effect would make it dashed.
        mPaint.setPathEffect(effects);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        // Both ends start at the same point, so a draw before any move gives a zero-length line.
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
        if (canvas != null) {
            canvas.drawLine(startx, starty, endx, endy, mPaint);
            Log.i("sada022", "Line\u02b5\ufffd\ufffd");
        }
    }

    public void touchDown(float x, float y) {

    }

    public void touchMove(float x, float y) {


    }

    public void touchUp(float x, float y) {

    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.LINE;
    }
}
