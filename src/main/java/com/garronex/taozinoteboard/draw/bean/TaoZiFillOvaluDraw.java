/*
 * Draws a solid oval fitted to the rectangle between the press point and the latest move or
 * release point, using a Paint in its default fill style. down sets both corners, and move and up
 * update the end corner. draw normalises the corners on each axis before calling drawOval.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 实现实心椭圆
 */
public class TaoZiFillOvaluDraw implements TaoZiDraw {
    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint = new Paint();
    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public TaoZiFillOvaluDraw(int penSize, int penColor) {
        mPaint.setAntiAlias(true);  //抗锯齿
        mPaint.setDither(true);
        mPaint.setColor(penColor);      //设置颜色
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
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
    public void draw(Canvas can) {
        // Sorting each axis keeps left at or before right and top at or before bottom, so an
        // up-left drag works too. For example, start (100,100) and end (40,70) give bounds 40, 70,
        // 100, 100, which is an oval 60 wide and 30 tall.
        float l, r, t, b;
        if (startx > endx) {
            l = endx;
            r = startx;
        } else {
            l = startx;
            r = endx;
        }
        if (starty > endy) {
            t = endy;
            b = starty;
        } else {
            t = starty;
            b = endy;
        }

        can.drawOval(l, t, r, b, mPaint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.FILL_OVAL;
    }
}
