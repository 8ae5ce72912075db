/*
 * Keeps two view-sized ARGB_8888 bitmaps, each bound to its own Canvas: a cache bitmap that holds
 * flattened older drawing and a show bitmap that is rebuilt and blitted to screen. The create
 * methods recycle the old bitmap before making a new one and rebinding the canvas, so callers must
 * stop using a bitmap once it is replaced; close recycles both and drops the canvases.
 */
package com.garronex.draw.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GarroNexDrawBitmapUtil {

    private Bitmap showBitMap;
    private Bitmap cacheBitMap;
    private Canvas showBitMapCanvas;
    private Canvas cacheBitMapCanvas;
    private Paint showBitMapPaint;
    private int viewW;
    private int viewH;

    public GarroNexDrawBitmapUtil(int viewW, int viewH) {
        this.viewW = viewW;
        this.viewH = viewH;

        showBitMapCanvas = new Canvas();
        cacheBitMapCanvas = new Canvas();

        showBitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public Bitmap getShowBitMap() {
        return showBitMap;
    }

    public Bitmap getCacheBitMap() {
        return cacheBitMap;
    }

    public Canvas getShowBitMapCanvas() {
        return showBitMapCanvas;
    }

    public Canvas getCacheBitMapCanvas() {
        return cacheBitMapCanvas;
    }

    public Paint getShowBitMapPaint() {
        return showBitMapPaint;
    }

    public void setCacheBitMap(Bitmap cacheBitMap) {
        this.cacheBitMap = cacheBitMap;
    }

    public void close() {
        clearShowBitMap();
        clearCacheBitMap();
        cacheBitMapCanvas = null;
        showBitMapCanvas = null;
    }

    public void clearShowBitMap() {
        if (showBitMap != null) {
            showBitMap.recycle();
            showBitMap = null;
        }
    }

    public void setShowBitMap() {
        clearShowBitMap();
        showBitMap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);
        showBitMapCanvas.setBitmap(showBitMap);
    }

    /**
     * Takes ownership of a loaded image: it is scaled from its full size to viewW by viewH into
     * the cache canvas, so it becomes the base layer; a null image throws at getWidth.
     */
    public void setShowBitMap(Bitmap bitMap) {
        clearShowBitMap();
        showBitMap = bitMap;
        Rect mSrcRect = new Rect(0, 0, bitMap.getWidth(), showBitMap.getHeight());
        Rect mDestRect = new Rect(0, 0, viewW, viewH);
        cacheBitMapCanvas.drawBitmap(showBitMap, mSrcRect, mDestRect, showBitMapPaint);
    }

    public void clearCacheBitMap() {
        if (cacheBitMap != null) {
            cacheBitMap.recycle();
            cacheBitMap = null;
        }
    }

    /**
     * Recreates the cache only when it is missing or recycled, so flattened strokes survive
     * ordinary redraws.
     */
    public void ifNotCanUseResetCacheBitMap() {
        if (cacheBitMap == null || cacheBitMap.isRecycled()) {
            setCacheBitMap();
        }
    }

    public void setCacheBitMap() {
        clearCacheBitMap();
        cacheBitMap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);
        cacheBitMapCanvas.setBitmap(cacheBitMap);
    }

    /**
     * Draws at the origin without scaling and skips a missing or recycled bitmap.
     */
    public void drawShowBitMap(Canvas canvas) {
        if (showBitMap != null && !showBitMap.isRecycled()) {
            canvas.drawBitmap(showBitMap, 0, 0, showBitMapPaint);
        }
    }
}
