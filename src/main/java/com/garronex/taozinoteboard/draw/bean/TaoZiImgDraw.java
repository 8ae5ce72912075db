/*
 * Paints a picture loaded from a file path, centred on the latest touch point at the bitmap's own
 * size. The constructor starts a UseFilePathGetBitMapThread whose listener stores the loaded
 * bitmap, and draw paints nothing until that happens. down, move and up only record the touch
 * point and pressure, and up also sets needRecycled. The rectangle passed to the constructor is
 * replaced by a computed one on every draw.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.thread.UseFilePathGetBitMapThread;

/**
 * 1、需要一个传递过来的图片路径
 * 2、需要一个传递过来的填充的范围
 */
public class TaoZiImgDraw implements TaoZiDraw {

    private final String tag = this.getClass().getName() + ">>>>";
    private Bitmap bitmap;
    /**
     * 确定需要填充到什么样的大小
     */
    private Rect destRect;
    private Paint bitMapPaint;

    private float x;
    private float y;

    private float pressureLV;

    private boolean needRecycled;

    /**
     * Receives the loaded bitmap and only stores it in the field that draw reads.
     */
    private UseFilePathGetBitMapThread.GetBitMapListen getBitMapListen = new UseFilePathGetBitMapThread.GetBitMapListen() {
        @Override
        public void getBitMapListen(Bitmap map) {
            bitmap = map;
        }
    };

    public TaoZiImgDraw(String filePath, Rect desRect) {
        this.destRect = desRect;
        this.bitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Loading runs on its own thread, so the constructor returns before the bitmap exists.
        new UseFilePathGetBitMapThread(filePath, this.getBitMapListen).start();
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        this.x = x;
        this.y = y;
        this.pressureLV = pressureLv;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        this.x = x;
        this.y = y;
        this.pressureLV = pressureLv;
    }

    @Override
    public void up(float x, float y, float pressureLv) {
        this.x = x;
        this.y = y;
        this.pressureLV = pressureLv;
        this.needRecycled = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips drawing both before loading finishes and once the bitmap has been recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int bitMapW = bitmap.getWidth();
        int bitMapH = bitmap.getHeight();
        //以触点为中心按原图大小绘制
        int left = (int) (x - bitMapW / 2);
        int right = (int) (x + bitMapW / 2);
        int top = (int) (y - bitMapH / 2);
        int bottom = (int) (y + bitMapH / 2);
        LG.i(tag, "kankandraw:" + left + "---" + right + "---" + top + "---" + bottom);
        // The source rectangle covers the whole bitmap, so the full image is mapped into the
        // destination.
        Rect scrRect = new Rect(0, 0, bitMapW, bitMapH);
        destRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bitmap, scrRect, destRect, bitMapPaint);
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.IMG;
    }


}
