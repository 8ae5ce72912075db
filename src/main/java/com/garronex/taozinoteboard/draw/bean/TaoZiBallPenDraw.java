/*
 * Builds freehand strokes as one Path of straight segments, drawn with a fixed-width stroke Paint.
 * down starts a new subpath at the touch point, move appends a segment only after at least a
 * one-pixel change on some axis, and up always appends the release point. The path is never reset,
 * so draw renders every stroke recorded since construction. Pressure values are ignored.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;

public class TaoZiBallPenDraw implements TaoZiDraw {

    private String tag = this.getClass().getName()+">>>>";
    private Paint paint;    //这个只针对圆珠笔有效
    private int penSizi;
    private Path path = new Path();
    private float mX = 0;
    private float mY = 0;

    public TaoZiBallPenDraw(int color, int penSize, PathEffect pe) {
        this.penSizi = penSize;
        /*画笔样式*/
        paint = new Paint();
        paint.setAntiAlias(true);/*设置是否消除锯齿*/
        paint.setDither(true);/*设置是否使用抖动效果 EMBOSS(浮雕) BLUR（模糊）*/
        paint.setDither(true);
        paint.setColor(color); /*纹理颜色*/
        paint.setStyle(Paint.Style.STROKE);/*空心*/
        paint.setStrokeJoin(Paint.Join.ROUND);/*设置连接的样式*/  // Paint.Join.BEVEL  平斜连接  Paint.Join.ROUND  圆角连接 Paint.Join.MITER  尖角连接
        paint.setStrokeCap(Paint.Cap.ROUND);/*设置如何画线*/ // Paint.Cap.BUTT  平线帽样式，线的两边是平的，没有延伸出，长度与setStrokeWidth()设置的一半相等   Paint.Cap.ROUND  半圆形线帽样式
        paint.setStrokeWidth(penSize);/*笔宽*/   //Paint.Cap.SQUARE  方形线帽样式
        paint.setPathEffect(pe);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        LG.i(tag,"------设置开始位置"+x+"-"+y);
        path.moveTo(x, y);
        mX = x;
        mY = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        // Filters jitter: a move from (10,10) to (10.5,10.8) is under one pixel on both axes, so
        // it is dropped. Because mX and mY are left unchanged, the next move is still measured
        // from (10,10).
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx < 1.0F && dy < 1.0F) {
            return;
        }
        path.lineTo(x, y);
        mX = x;
        mY = y;
    }

    @Override
    public void up(float x, float y, float pressureLv) {
        // Adds the final point even when it lies within a pixel of the last one, so the stroke
        // ends exactly where the finger lifted.
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.BALL_PEN;
    }


}
