/*
 * Draws a stroked rectangle from the point where the touch went down to the latest moved point.
 * down sets both corners to the touch point, and move updates only the end corner and always
 * reports a change. showMove and redrawAll both paint the rectangle through draw, which orders the
 * corners first.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class RectuDraw implements GarroNexDraw {

    private Paint mPaint;

    /**
     * Start is fixed by down and end follows each move, so the corners can be in any order.
     */
    private float startx = 0, starty = 0, endx = 0, endy = 0;

    public RectuDraw(int strokeWidth, int color, PathEffect effects){
        mPaint = new Paint();
        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // 设置防抖动
        mPaint.setDither(true);
        mPaint.setColor(color);
        // 设置为描边样式
        mPaint.setStyle(Paint.Style.STROKE);
        // 衔接样式，在拐角处的衔接法
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置笔头
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 设置笔的粗细
        mPaint.setStrokeWidth(strokeWidth);
        // 路径效果
        mPaint.setPathEffect(effects);
    }


    public void draw(Canvas canvas) {
        // A null canvas draws nothing.
        if (canvas != null) {
            //处理画矩形宽高（绘画不能出现负值）
            float left,top,right,bottom;

            // Corners are swapped so that left ≤ right and top ≤ bottom; start (100,50) with end
            // (40,80) gives left 40, top 50, right 100, bottom 80.
            if (startx > endx) {
                 left = endx;
                right = startx;
            }else{
                left = startx;
                right = endx;
            }

            if (starty > endy) {
                top = endy;
                bottom = starty;
            }else{
                top = starty;
                bottom = endy;
            }

            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.RECT;
    }



    @Override
    public void down(float x, float y, float press,Canvas canvas) {
        startx = x;
        starty = y;
        endx = x;
        endy = y;
    }

    @Override
    public boolean move(float x, float y, float press,Canvas canvas) {
        endx = x;
        endy = y;
        // The end corner is replaced on every move with no distance threshold.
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
}
