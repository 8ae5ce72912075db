/*
 * Erases along a touch path by stroking it with a paint in DST_OUT mode, which removes the canvas
 * pixels under the stroke instead of adding colour. down starts a new path and move extends it
 * with smoothed curves; both draw the whole path to the given canvas. A cursor bitmap is loaded in
 * the background from a drawable picked by Type, and showMove draws it centred on the last touch
 * point once it has arrived. The getStart/getEnd accessors describe a square of side eraserSize
 * centred on that same point.
 */
package com.garronex.draw.type.child;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.thread.UseFilePathGetBitMapThread;

/**
 * 橡皮擦
 */
public class EraserDraw implements GarroNexDraw {
    private final String tag = this.getClass().getName() + ">>>>";
    /**
     * With a tolerance of 0 the distance test in move passes for every finite point, so each move
     * adds a curve segment.
     */
    private static final float TOUCH_TOLERANCE = 0;
    private float m_curX = 0;
    private float m_curY = 0;
    private Path m_eraserPath = new Path();
    private Paint m_eraserPaint = new Paint();
    private int eraserSize = 0;

    private Bitmap bitmap;
    int bitMapW;
    int bitMapH;
    private Paint bitMapPaint;
    private Rect destRect;
    private Rect scrRect;
    /**
     * Sets the cursor bitmap, its size and a source rectangle covering the whole bitmap; until
     * this runs bitmap stays null and showMove draws nothing.
     */
    private UseFilePathGetBitMapThread.GetBitMapListen getBitMapListen = new UseFilePathGetBitMapThread.GetBitMapListen() {
        @Override
        public void getBitMapListen(Bitmap _bitmap) {
            bitmap = _bitmap;
            bitMapW = bitmap.getWidth();
            bitMapH = bitmap.getHeight();
            scrRect = new Rect(0, 0, bitMapW, bitMapH);
        }
    };


    public EraserDraw(int _eraserSize, Type type) {
        eraserSize = _eraserSize;
        m_eraserPaint.setAntiAlias(true);
        m_eraserPaint.setDither(true);
        m_eraserPaint.setColor(Color.BLACK);
        m_eraserPaint.setStrokeWidth(_eraserSize);
        m_eraserPaint.setStyle(Paint.Style.STROKE);
        m_eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        m_eraserPaint.setStrokeCap(Paint.Cap.SQUARE);//设置橡皮擦笔刷头为方形
        // Under DST_OUT the stroke colour is ignored and only its alpha counts, so the opaque
        // black stroke clears the pixels it covers to transparent.
        m_eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        destRect = new Rect();
        // Loading starts here, so the cursor may be missing during the first touches.
        new UseFilePathGetBitMapThread(useTypeGetRs(type), getBitMapListen).start();
    }

    /**
     * A null type becomes DEF, and DEF, type_1 and any other unlisted value all fall to
     * icon_eraser_type_1.
     */
    private int useTypeGetRs(Type type) {
        if (type == null)
            type = Type.DEF;
        switch (type) {
            case type_2:
                return R.drawable.icon_eraser_type_2;
            case type_3:
                return R.drawable.icon_eraser_type_3;
            default:
                return R.drawable.icon_eraser_type_1;
        }
    }

    public static enum Type {
        DEF, type_1, type_2, type_3
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        m_eraserPath.reset();
        m_eraserPath.moveTo(x, y);
        m_curX = x;
        m_curY = y;
        canvas.drawPath(m_eraserPath, m_eraserPaint);
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        float dx = Math.abs(x - m_curX);
        float dy = Math.abs(y - m_curY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves toward the midpoint between the previous and new points, with the previous
            // point as control. For previous (10,10) and new (20,30) the segment ends at (15,20),
            // so the path trails the finger by half a step.
            m_eraserPath.quadTo(m_curX, m_curY, (x + m_curX) / 2, (y + m_curY) / 2);
            m_curX = x;
            m_curY = y;
        }
        // Draws the full path from the last down, not only the new segment.
        canvas.drawPath(m_eraserPath, m_eraserPaint);
        return true;
    }

    @Override
    public void up() {

    }

    @Override
    public void showMove(Canvas canvas) {
        LG.i(tag, "showMove>>>>1");
        if (bitmap == null || bitmap.isRecycled())
            return;
        // Integer halves centre the cursor: width 41 gives 20, so at m_curX 100 the rect spans
        // 80..120 (40 px) and the bitmap is scaled slightly.
        int destLeft = (int) (m_curX - bitMapW / 2);
        int destRight = (int) (m_curX + bitMapW / 2);
        int destTop = (int) (m_curY - bitMapH / 2);
        int destBottom = (int) (m_curY + bitMapH / 2);
        destRect.set(destLeft, destTop, destRight, destBottom);

        LG.i(tag, "showMove>>>>2" + destRect.toString());
        canvas.drawBitmap(bitmap, scrRect, destRect, bitMapPaint);
    }

    /**
     * down resets the path, so this repaints only the stroke made since the last down.
     */
    @Override
    public void redrawAll(Canvas canvas) {
        //简易写法。。
        canvas.drawPath(m_eraserPath, m_eraserPaint);
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.ERASER;
    }

    public int getSize() {
        return eraserSize;
    }

    /**
     * eraserSize / 2 is integer division: size 15 gives 7, so at m_curX 100 the square runs from
     * 93 to 107.
     */
    public float getStartX() {
        return m_curX - eraserSize / 2;
    }

    public float getStartY() {
        return m_curY - eraserSize / 2;
    }

    public float getEndX() {
        return m_curX + eraserSize / 2;
    }

    public float getEndY() {
        return m_curY + eraserSize / 2;
    }
}
