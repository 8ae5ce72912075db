/*
 * Stamps a bitmap, loaded in the background from a resource id, centred on the latest touch point.
 * down and move only record the position; drawing happens in showMove and redrawAll. Both of these
 * do nothing until the listener has supplied the bitmap, its size and the source rectangle.
 */
package com.garronex.draw.type.child;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.taozinoteboard.draw.thread.UseFilePathGetBitMapThread;

/**
 * 注意这一种画图不需要 up事情
 */
public class ImgRsDraw implements GarroNexDraw {
    private final String tag = this.getClass().getName() + ">>>>";
    private float x;
    private float y;
    private float pressureLV;

    private Bitmap bitmap;
    int bitMapW;
    int bitMapH;
    /**
     * Sets the bitmap, the cached width and height, and a source rect covering the whole image.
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

    private boolean needRecycled;//是否需要回收

    private Rect destRect;
    private Paint bitMapPaint;
    private Rect scrRect;

    /**
     * The given Rect is kept and later changed in place by draw, so whoever passed it sees its
     * bounds follow the touch.
     */
    public ImgRsDraw(int imgRsId, Rect _destRect) {
        this.destRect = _destRect;
        bitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new UseFilePathGetBitMapThread(imgRsId, getBitMapListen).start();
    }

    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Integer halves of the cached size: a 41x41 bitmap at (100,100) yields 80..120 on both
        // axes.
        int destLeft = (int) (x - (bitMapW / 2));
        int destRight = (int) (x + (bitMapW / 2));
        int destTop = (int) (y - (bitMapH / 2));
        int destBottom = (int) (y + (bitMapH / 2));
        destRect.set(destLeft, destTop, destRight, destBottom);
        canvas.drawBitmap(bitmap, scrRect, destRect, bitMapPaint);
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        this.x = x;
        this.y = y;
        this.pressureLV = press;

    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        this.x = x;
        this.y = y;
        this.pressureLV = press;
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

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.IMG_RS;
    }
}
