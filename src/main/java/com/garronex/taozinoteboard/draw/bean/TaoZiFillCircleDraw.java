/*
 * Works like the outlined circle, but the Paint keeps its default fill style, so the disc is
 * solid. down collapses both points to the press position, and move sets the end point and a
 * radius of half their distance. draw paints the disc centred at the midpoint.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 以两个坐标的连线为直径画实心圆
 */
public class TaoZiFillCircleDraw implements TaoZiDraw {


    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint =new Paint();
    private float startx,starty,endx,endy ,radius;

    public TaoZiFillCircleDraw(int penSize, int penColor) {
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
        radius=0;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        endx =x;
        endy =y;
        // For example, start (10,10) and a move to (10,50) give distance 40, radius 20 and centre
        // (10,30).
        radius = (float) (Math.sqrt((x-startx)*(x-startx) + (y-starty)*(y-starty))/2);
    }

    @Override
    public void up(float x, float y, float pressureLv) {

    }

    @Override
    public void draw(Canvas canvas) {
        if(canvas == null){
            return;
        }
        canvas.drawCircle((startx+endx)/2, (starty+endy)/2, radius, mPaint);
    }

    /**
     * Changes the centre used by draw without updating the radius, which keeps the last move's
     * value.
     */
    public void touchDown(float x, float y) {
        endx =x;
        endy =y;
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.FILL_CIRCLE;
    }
}
