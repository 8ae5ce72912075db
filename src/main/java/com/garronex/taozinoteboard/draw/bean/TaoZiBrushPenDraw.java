/*
 * Draws a brush stroke whose width follows pen pressure, or a plain path when a path effect is
 * given. With a null effect, down pushes a NaN marker into the parallel x, y and pressure lists,
 * and each accepted move pushes a real point. draw then walks the lists, breaks the line at each
 * marker, and sets each segment's width from DrawViewPressUtil.getNeedPress. With an effect,
 * points go into one Path drawn at the constructor width. In both modes, moves under one pixel on
 * both axes are dropped, and up adds nothing.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.bean.util.DrawViewPressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 画毛笔的时候，需要记录点集合，通过压感的高低计算需要缩放多少
 */
public class TaoZiBrushPenDraw implements TaoZiDraw {

    private String tag = this.getClass().getName() + ">>>>";
    private Paint paint;
    /**
     * 笔刷path
     */
    private Path path = new Path();
    /** 毛笔动画需要的保存x点 */
    private List<Float> xList = new ArrayList<>();
    /** 毛笔动画需要的保存y点 */
    private List<Float> yList = new ArrayList<>();
    /** 毛笔动画需要的保存压感点 */
    private List<Float> pressList = new ArrayList<>();
    /**
     * Holds the last accepted point, which is used only by the one-pixel filter in move and not
     * for drawing.
     */
    private float mX = 0;
    private float mY = 0;
    private int penSize;
    private boolean usePath;
    /**
     * Passed to getNeedPress as its first argument; since it is 1/penSize, a pen size of 4 gives
     * 0.25 and a size of 20 gives 0.05.
     */
    private float maxChangePress;

    public TaoZiBrushPenDraw(int color, int penSize, PathEffect pe) {
        this.penSize = penSize;
        this.maxChangePress = 1f / penSize;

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

        // Fixes the mode for this object's lifetime: with no effect, the pressure lists are used,
        // because a single drawPath call draws with one stroke width.
        if (pe == null) {
            usePath = false;
        } else {
            usePath = true;
        }
        LG.i(tag, "--------usePath" + usePath);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        LG.i(tag, "------设置开始位置" + x + "-" + y);
        if (usePath) {
            path.moveTo(x, y);
        } else {
            // The NaN marker is stored instead of the press point, so the press point is never
            // drawn and the first accepted move becomes the stroke's start. The pressure entry
            // keeps the three lists the same length.
            xList.add(Float.NaN);
            yList.add(Float.NaN);
            pressList.add(pressureLv);
        }
        mX = x;
        mY = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx < 1.0F && dy < 1.0F) {
            return;
        }
        if (usePath) {
            path.lineTo(x, y);
        } else {
            xList.add(x);
            yList.add(y);
            pressList.add(pressureLv);
        }
        mX = x;
        mY = y;
    }

    @Override
    public void up(float x, float y, float pressureLv) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (usePath) {
            canvas.drawPath(path, paint);
            return;
        }
        // nowCanDraw is false right after a marker, so the first real point only sets lastX and
        // lastY, and each later point draws a segment from the previous one. For example, the
        // lists NaN, (5,5), (9,5) draw one line from (5,5) to (9,5).
        boolean nowCanDraw = true;
        float lastX = 0, lastY = 0, lastPress = 0;
        for (int i = 0; i < xList.size(); i++) {
            float x = xList.get(i);
            float y = yList.get(i);
            float press = pressList.get(i);
            if (Float.isNaN(x)) {
                nowCanDraw = false;
                continue;
            }
            if (nowCanDraw) {
                // lastPress carries over from segment to segment and also across markers, and the
                // returned value scales the base size; for example, with penSize 10 and a returned
                // 0.6, the segment is drawn 6 wide.
                lastPress = DrawViewPressUtil.getNeedPress(maxChangePress, press, lastPress);
                float nowPenSize = penSize * lastPress;
                // This changes the shared Paint's width, so after draw the Paint keeps the last
                // segment's width.
                paint.setStrokeWidth(nowPenSize);
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
            nowCanDraw = true;
        }
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.BRUSH_PEN;
    }


}
