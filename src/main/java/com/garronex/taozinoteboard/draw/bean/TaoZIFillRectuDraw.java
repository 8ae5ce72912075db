/*
 * Records a drag as two corner points and paints the rectangle between them. The Paint is left in
 * its default fill style, so the shape comes out solid. down sets both corners to the touch point,
 * move and up only change the end corner, and draw orders the corners before painting.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 填充矩形的实现
 */
public class TaoZIFillRectuDraw implements TaoZiDraw {

    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint = new Paint();
    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public TaoZIFillRectuDraw(int penSize, int penColor) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);      //设置颜色
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        // Both corners start at the press point, so a draw before any move paints an empty
        // rectangle.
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
        if(canvas == null){
            return;
        }
        // Sorts each axis so the rectangle is valid whatever the drag direction; for example,
        // start (50,80) and end (20,30) give left 20, top 30, right 50 and bottom 80.
        float l,r,t,b;
        if (startx>endx){
            l = endx;
            r = startx;
        }else{
            l = startx;
            r = endx;
        }
        if (starty > endy){
            t = endy;
            b = starty;
        }else{
            t = starty;
            b=endy;
        }

        canvas.drawRect(l, t, r, b, mPaint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.FILL_RECT;
    }
}
