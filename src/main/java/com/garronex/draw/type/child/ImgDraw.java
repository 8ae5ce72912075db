/*
 * Stamps a bitmap, loaded in the background from a file path, centred on the latest touch point.
 * down and move record the point and draw straight to the canvas they are given; showMove draws
 * nothing, and redrawAll stamps once at the last recorded point. Every draw is skipped while the
 * bitmap is not yet loaded or has been recycled.
 */
package com.garronex.draw.type.child;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.taozinoteboard.draw.thread.UseFilePathGetBitMapThread;

/**
 * 注意这一种画图不需要 up事情
 */
public class ImgDraw implements GarroNexDraw {
    private final String tag = this.getClass().getName() + ">>>>";
    private float x;
    private float y;
    private float pressureLV;
    private Bitmap bitmap;
    /**
     * Only stores the bitmap; draw reads its size each time it runs.
     */
    private UseFilePathGetBitMapThread.GetBitMapListen getBitMapListen = new UseFilePathGetBitMapThread.GetBitMapListen() {
        @Override
        public void getBitMapListen(Bitmap _bitmap) {
            bitmap = _bitmap;
        }
    };
    private boolean needRecycled;//是否需要回收
    private Rect destRect;
    private Paint bitMapPaint;

    /**
     * The rect passed in is replaced by a new one on each draw.
     */
    public ImgDraw(String bitmapFilePath, Rect _destRect) {
        this.destRect = _destRect;
        bitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new UseFilePathGetBitMapThread(bitmapFilePath, getBitMapListen).start();
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Centres on (x,y) with integer halves: a 61x40 bitmap at (100,50) gives left 70, right
        // 130, top 30, bottom 70, so an odd width loses one pixel.
        int destLeft = (int) (x - (bitmapWidth / 2));
        int destRight = (int) (x + (bitmapWidth / 2));
        int destTop = (int) (y - (bitmapHeight / 2));
        int destBottom = (int) (y + (bitmapHeight / 2));
        LG.i(tag, "kankandraw:" + destLeft + "---" + destRight + "---" + destTop + "---" + destBottom);
        Rect srcRect = new Rect(0, 0,
                bitmapWidth, bitmapHeight);
        destRect = new Rect(destLeft, destTop, destRight, destBottom);
        canvas.drawBitmap(bitmap, srcRect, destRect, bitMapPaint);
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        this.x = x;
        this.y = y;
        this.pressureLV = press;
        // The stamp appears at the first touch, but only if loading has already finished.
        draw(canvas);
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        this.x = x;
        this.y = y;
        this.pressureLV = press;
        draw(canvas);
        return true;
    }

    @Override
    public void up() {

    }

    /**
     * Left empty because down and move already draw on their canvas.
     */
    @Override
    public void showMove(Canvas canvas) {
    }

    @Override
    public void redrawAll(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.IMG;
    }
}
