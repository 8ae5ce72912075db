/*
 * Uses the same drag-to-rectangle logic as the filled variant, but the Paint is set to stroke
 * style with the given width and optional path effect, so only the outline is drawn. down pins the
 * start corner, move and up update the opposite corner, and draw sorts the corners on each axis
 * before calling drawRect.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class TaoZIRectuDraw implements TaoZiDraw {

    /**
     * 画笔类，主要用于设置画笔的颜色粗度，形状，以及绘图
     */
    private Paint mPaint = new Paint();
    private float startx = 0;
    private float starty = 0;
    private float endx = 0;
    private float endy = 0;

    public TaoZIRectuDraw(int penSize, int penColor, PathEffect pe) {
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(penColor);      //设置颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(penSize);
        // A null effect draws plain solid edges; a non-null one, such as a dash effect, changes
        // the outline's pattern.
        mPaint.setPathEffect(pe);       //设置不同笔刷形状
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
        if(canvas == null){
            return;
        }
        // Taking the smaller and larger value on each axis lets the user drag toward any corner;
        // for example, start (10,10) and end (0,40) give left 0, right 10, top 10 and bottom 40.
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
        return TaoZiDrawType.RECT;
    }
}
