/*
 * Erases along a smoothed touch path by drawing it in DST_OUT transfer mode, which removes
 * destination pixels wherever the stroke's alpha covers them. Each down resets the path, so the
 * object only holds the current stroke. move appends quadratic segments through midpoints, and up
 * adds nothing. The bounds getters give a square of the eraser's size around the latest point,
 * which is the refresh box named in the size getter's comment.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮擦，使用DST_OUT模式擦除已画的内容
 */
public class TaoZiEraserDraw implements TaoZiDraw {

    /**
     * With a tolerance of zero, the check in move passes for any finite coordinates, so every move
     * call extends the path.
     */
    private static final float TOUCH_TOLERANCE = 0;
    private float m_curX = 0;
    private float m_curY = 0;
    private Path m_eraserPath = new Path();
    private Paint m_eraserPaint = new Paint();
    /**
     * 橡皮擦大小
     */
    private int eraserSize;

    public TaoZiEraserDraw(int eraserSize) {
        this.eraserSize = eraserSize;
        m_eraserPaint.setAntiAlias(true);/*设置是否消除锯齿*/
        m_eraserPaint.setDither(true);/*设置是否使用抖动效果 EMBOSS(浮雕) BLUR（模糊）*/
        // Under DST_OUT only the paint's alpha matters, so an opaque colour erases fully and the
        // colour itself never shows.
        m_eraserPaint.setColor(Color.BLACK);//纹理颜色
        m_eraserPaint.setStrokeWidth(eraserSize);/*橡皮笔宽*/
        m_eraserPaint.setStyle(Paint.Style.STROKE);/*空心*/
        m_eraserPaint.setStrokeJoin(Paint.Join.ROUND);/*设置连接的样式*/  // Paint.Join.BEVEL  平斜连接  Paint.Join.ROUND  圆角连接 Paint.Join.MITER  尖角连接
        m_eraserPaint.setStrokeCap(Paint.Cap.SQUARE);/*设置如何画线*/ // Paint.Cap.BUTT  平线帽样式，线的两边是平的，没有延伸出，长度与setStrokeWidth()设置的一半相等   Paint.Cap.ROUND  半圆形线帽样式
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        m_eraserPaint.setXfermode(porterDuffXfermode);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        m_eraserPath.reset();
        m_eraserPath.moveTo(x, y);
        m_curX = x;
        m_curY = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        float dx = Math.abs(x - m_curX);
        float dy = Math.abs(y - m_curY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point becomes the control point and the midpoint to the new point
            // becomes the end, so the curve runs through midpoints and softens the corners of the
            // raw samples. For example, going from (0,0) to (10,20) ends the curve at (5,10).
            m_eraserPath.quadTo(m_curX, m_curY, (x + m_curX) / 2, (y + m_curY) / 2);
            m_curX = x;
            m_curY = y;
        }
    }

    @Override
    public void up(float x, float y, float pressureLv) {

    }

    @Override
    public void draw(Canvas canvas) {
        if(canvas == null){
            return;
        }
        canvas.drawPath(m_eraserPath, m_eraserPaint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.ERASER;
    }


    /**
     * 获取橡皮擦的刷新框的大小
     */
    public int getSize() {
        return this.eraserSize;
    }

    /***
     * 获取开始点x
     */
    public float getStartX(){
        // eraserSize/2 is integer division, so a size of 15 gives 7, and with m_curX at 100 the
        // box spans 93 to 107 horizontally. The Y getter and the end getters follow the same rule.
        return this.m_curX-this.eraserSize/2;
    }

    public float getStartY(){
        return this.m_curY-this.eraserSize/2;
    }


    public float getEndX(){
        return this.m_curX+this.eraserSize/2;
    }

    public float getEndY(){
        return this.m_curY+this.eraserSize/2;
    }
}
