/*
 * Draws an outlined circle whose diameter is the line from the press point to the latest move
 * point. down collapses both points and zeroes the radius, and move updates the end point and
 * recomputes the radius. draw centres the circle at the midpoint, and up leaves the shape as the
 * last move set it.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class TaoZiCircleDraw implements TaoZiDraw {

    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint =new Paint();
    private float startx,starty,endx,endy ,radius;

    public TaoZiCircleDraw(int penSize, int penColor, PathEffect pe) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);      //设置颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        mPaint.setPathEffect(pe);       //设置不同笔刷形状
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
        // The radius is half the distance between the two points; for example, start (0,0) and a
        // move to (60,80) give distance 100, radius 50 and centre (30,40).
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
     * Moves the end point without recomputing the radius, so a later draw uses the new centre with
     * the old radius.
     */
    public void touchDown(float x, float y) {
        endx =x;
        endy =y;
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.CIRCLE;
    }
}
