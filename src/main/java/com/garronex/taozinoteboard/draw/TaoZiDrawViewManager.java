/*
 * Runs a multi-touch drawing board over two bitmaps: a cache bitmap holding the loaded image plus
 * strokes pushed out of the undo history, and a show bitmap that onDraw paints. Touch events grow
 * one stroke per pointer id in nowDrawMap. Finished strokes move to doDrawList, and reDraw
 * rebuilds the show bitmap from the cache followed by those strokes. Undo and redo shift strokes
 * between doDrawList and unDoDrawList, so only strokes not yet flattened into the cache can be
 * undone. Save hands the show bitmap to a background thread, and close recycles both bitmaps and
 * nulls the canvases, so it must be the last call.
 */
package com.garronex.taozinoteboard.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.MotionEvent;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.draw.bean.TaoZiDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.TaoZiEraserDraw;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaoZiDrawViewManager {
    /**
     * Each canvas is created once and pointed at a new bitmap whenever setCacheBitMap or
     * setShowBitMap replaces one.
     */
    private Canvas cacheBitMapCanvas, showBitMapCanvas;
    private int viewW, viewH;
    private Bitmap cacheBitMap;
    private Bitmap showBitMap;
    private Paint showBitMapPaint, eraserPaint;
    /**
     * Most finished strokes kept undoable; reDraw flattens older ones into the cache bitmap, e.g.
     * with 20 and 23 strokes the 3 oldest are flattened.
     */
    private int doDrawNumb = 20;
    /**
     * Set by touch, undo, redo and clearAll; cleared by save and by a failed load, and save
     * refuses when it is false.
     */
    private boolean isDrawChange;
    /**
     * True from ACTION_DOWN to ACTION_UP or ACTION_CANCEL; while true, undo, redo, style setters
     * and save do nothing or refuse.
     */
    private boolean nowIsDraw = false;

    /**
     * Strokes in progress, keyed by pointer id as a string.
     */
    private final Map<String, TaoZiDraw> nowDrawMap = new ArrayMap<>();
    private final List<TaoZiDraw> doDrawList = new ArrayList<>();
    private final List<TaoZiDraw> unDoDrawList = new ArrayList<>();
    private final String TAG = this.getClass().getName() + ">>>>";

    private TaoZIDrawViewConfig taoZIDrawViewConfig = new TaoZIDrawViewConfig();

    public TaoZiDrawViewManager(int viewW, int viewH) {
        this.viewW = viewW;
        this.viewH = viewH;
        taoZIDrawViewConfig.setWAndH(viewW, viewH);
        showBitMapCanvas = new Canvas();
        cacheBitMapCanvas = new Canvas();
        showBitMapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setColor(Color.BLACK);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // The eraser width is set only here, from the config's pen size at construction; later
        // setPensize calls leave it unchanged.
        eraserPaint.setStrokeWidth(taoZIDrawViewConfig.getPenSize());
        setBitMap();
    }

    private void setBitMap() {
        setCacheBitMap();
        setShowBitMap();
    }

    private void setCacheBitMap() {
        if (this.cacheBitMap != null) {
            this.cacheBitMap.recycle();
            this.cacheBitMap = null;
        }
        // Both bitmaps always have the size passed to the constructor; the old one is recycled
        // first.
        this.cacheBitMap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);
        cacheBitMapCanvas.setBitmap(this.cacheBitMap);
    }

    private void setShowBitMap() {
        if (this.showBitMap != null) {
            this.showBitMap.recycle();
            this.showBitMap = null;
        }
        this.showBitMap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);
        showBitMapCanvas.setBitmap(this.showBitMap);
    }

    /**
     * An existing file drops all stroke history and becomes the new base layer. A missing file
     * clears everything. One that can't be read or decoded leaves a blank board too, but marks no
     * change, so no save writes the blank over that file.
     */
    public void reSetShowBitMap(String path) {
        FileInputStream fis = null;
        try {
            LG.i(TAG, "reSetShowBitMap:1" + path);
            File file = new File(path);
            if (file.exists()) {
                nowDrawMap.clear();
                doDrawList.clear();
                unDoDrawList.clear();
                setShowBitMap();
                setCacheBitMap();
                if (showBitMap != null && showBitMap.isRecycled()) {
                    showBitMap.recycle();
                    showBitMap = null;
                }
                fis = new FileInputStream(file);
                showBitMap = BitmapFactory.decodeStream(fis);
                // The decoded image is scaled to the view into the cache, e.g. a 1000x500 file on
                // a 500x250 view is drawn at half size, so it becomes the base layer under every
                // later stroke.
                Rect mSrcRect = new Rect(0, 0, showBitMap.getWidth(), showBitMap.getHeight());
                Rect mDestRect = new Rect(0, 0, viewW, viewH);
                cacheBitMapCanvas.drawBitmap(showBitMap, mSrcRect, mDestRect, showBitMapPaint);
                // reDraw replaces showBitMap with a fresh view-sized bitmap copied from the cache,
                // so the decoded bitmap is no longer the one shown.
                reDraw();
                LG.i(TAG, "reSetShowBitMap:2");
            } else {
                clearAll();
                LG.i(TAG, "reSetShowBitMap:3");
            }
        } catch (Exception e) {
            LG.i(TAG, "reSetShowBitMap:4");
            clearAll();
            // Must follow clearAll, which sets the change flag to true.
            isDrawChange = false;
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
            }
        }
    }

    public TaoZIDrawViewConfig getTaoZIDrawViewConfig() {
        return taoZIDrawViewConfig;
    }


    public void onTouckEvent(MotionEvent event) {
        isDrawChange = true;
        int action = event.getAction();

        // The pointer index sits in bits 8 to 15 of the action, e.g. 0x0105 is ACTION_POINTER_DOWN
        // for index 1.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);
        String pointerKey = pointerId + "";

        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        float pressure = event.getPressure(pointerIndex);

        TaoZiDraw taoZiDraw = nowDrawMap.get(pointerKey);
        if (taoZiDraw == null) {
            // A new stroke takes the config's current color, size and type, which cannot change
            // during a gesture.
            taoZiDraw = taoZIDrawViewConfig.createTaoziDraw();
            nowDrawMap.put(pointerKey, taoZiDraw);
        }
        // Compared unmasked, so only the first finger matches; a new stroke empties the redo
        // history.
        if ((action) == MotionEvent.ACTION_DOWN) {
            nowIsDraw = true;
            unDoDrawList.clear();
            taoZiDraw.down(x, y, pressure);
        }
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            taoZiDraw.down(x, y, pressure);
        }
        // Compared unmasked; a move carries index 0 in its action bits, so pointerIndex is 0 here.
        if (action == MotionEvent.ACTION_MOVE) {
            int pointerCount = event.getPointerCount();
            taoZiDraw.move(x, y, pressure);
            // Paints the growing stroke straight onto the show bitmap only for the types canShowBg
            // accepts; the rest appear through onDraw until lifted.
            onTouchBkDraw(taoZiDraw);
            // A move event carries every active pointer, so each pointer other than the one at
            // pointerIndex also moves its own stroke.
            for (int i = 0; i < pointerCount; i++) {
                if (i == pointerIndex) {
                    continue;
                }


                int otherPointerId = event.getPointerId(i);
                String otherPointerKey = otherPointerId + "";

                TaoZiDraw otherTaoZiDraw = nowDrawMap.get(otherPointerKey);
                if (otherTaoZiDraw == null) {
                    otherTaoZiDraw = taoZIDrawViewConfig.createTaoziDraw();
                    nowDrawMap.put(otherPointerKey, otherTaoZiDraw);
                }
                float otherX = event.getX(i);
                float otherY = event.getY(i);
                float otherPressure = event.getPressure(i);
                otherTaoZiDraw.move(otherX, otherY, otherPressure);
                onTouchBkDraw(otherTaoZiDraw);
            }
        }


        // One of several fingers lifted: its stroke is committed and leaves the map while the
        // others keep drawing.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            taoZiDraw.up(x, y, pressure);
            doDrawList.add(taoZiDraw);
            nowDrawMap.remove(pointerKey);
            onTouchBkDraw(taoZiDraw, true);
            reDraw();
        }
        if (action == MotionEvent.ACTION_UP) {
            taoZiDraw.up(x, y, pressure);
            onTouchBkDraw(taoZiDraw, true);
            doDrawList.add(taoZiDraw);
            LG.i(TAG, "--------kankanduoshaogehuabi:" + doDrawList.size());
            // Any other stroke still in the map is dropped without being committed.
            nowDrawMap.clear();
            reDraw();
            nowIsDraw = false;
        }
        // A cancelled gesture keeps none of its strokes and ends the drawing state.
        if (action == MotionEvent.ACTION_CANCEL) {
            nowDrawMap.clear();
            // Rebuilds from committed strokes, wiping marks the cancelled strokes already left on
            // the show bitmap.
            reDraw();
            nowIsDraw = false;
        }

    }

    private void onTouchBkDraw(TaoZiDraw taoZiDraw) {
        onTouchBkDraw(taoZiDraw, false);
    }

    /**
     * isup forces the draw whatever the stroke type.
     */
    private void onTouchBkDraw(TaoZiDraw taoZiDraw, boolean isup) {
        if (isup) {
            taoZiDraw.draw(showBitMapCanvas);
        } else if (canShowBg(taoZiDraw)) {
            taoZiDraw.draw(showBitMapCanvas);
        }
    }

    /**
     * Paints the show bitmap, then every stroke in progress on top; an eraser stroke shows as a
     * rectangle outline from its start to its end point.
     */
    public void onDraw(Canvas canvas) {
        if (showBitMap != null && !showBitMap.isRecycled())
            canvas.drawBitmap(showBitMap, 0, 0, showBitMapPaint);
        for (TaoZiDraw taoZiDraw : nowDrawMap.values()) {
            if (isEraserDraw(taoZiDraw)) {
                //橡皮擦
                TaoZiEraserDraw taoZiEraserDraw = (TaoZiEraserDraw) taoZiDraw;
                canvas.drawRect(
                        taoZiEraserDraw.getStartX(),
                        taoZiEraserDraw.getStartY(),
                        taoZiEraserDraw.getEndX(),
                        taoZiEraserDraw.getEndY(),
                        eraserPaint
                );
            } else if (isImgDraw(taoZiDraw)) {
                //img
                taoZiDraw.draw(canvas);
            } else {
                taoZiDraw.draw(canvas);
            }
        }
    }

    /**
     * A fresh blank show bitmap gets the cache, then the kept strokes in order; with no more
     * strokes than doDrawNumb the flattening loop does not run.
     */
    private void reDraw() {
        setShowBitMap();
        if (cacheBitMap == null || cacheBitMap.isRecycled())
            setCacheBitMap();
        //超出保留数量的旧笔画画进缓存位图后移除
        int needRemoveNumb = doDrawList.size() - doDrawNumb;
        for (int i = 0; i < needRemoveNumb; i++) {
            TaoZiDraw taoZiDraw = doDrawList.get(0);
            taoZiDraw.draw(cacheBitMapCanvas);
            // A flattened stroke is gone from the history and can no longer be undone.
            doDrawList.remove(0);
        }

        showBitMapCanvas.drawBitmap(cacheBitMap, 0, 0, showBitMapPaint);

        for (TaoZiDraw taoZiDraw : doDrawList) {
            taoZiDraw.draw(showBitMapCanvas);
        }
        LG.i(TAG, "--------kankanduoshaogehuabi11111:" + doDrawList.size());
    }

    /**
     * Accepts 1 to 99 and ignores other values; a lower value takes effect at the next reDraw.
     */
    public void setDoDrawNumb(int doDrawNumb) {
        if (doDrawNumb > 0 && doDrawNumb < 100)
            this.doDrawNumb = doDrawNumb;
    }

    public void unDo() {
        // The latest committed stroke moves to the redo list and the board is rebuilt without it.
        if (!nowIsDraw && doDrawList.size() > 0) {
            isDrawChange = true;
            unDoDrawList.add(doDrawList.get(doDrawList.size() - 1));
            doDrawList.remove(doDrawList.size() - 1);
            reDraw();
        }
    }

    public void reDo() {
        if (!nowIsDraw && unDoDrawList.size() > 0) {
            isDrawChange = true;
            // The most recently undone stroke returns to the end of the history.
            doDrawList.add(unDoDrawList.get(unDoDrawList.size() - 1));
            unDoDrawList.remove(unDoDrawList.size() - 1);
            reDraw();
        }

    }

    public void clearAll() {
        // Marked as a change so a blank board can still be saved.
        isDrawChange = true;
        nowDrawMap.clear();
        doDrawList.clear();
        unDoDrawList.clear();
        setBitMap();
    }


    public void close() {
        nowDrawMap.clear();
        doDrawList.clear();
        unDoDrawList.clear();
        if (showBitMap != null) {
            showBitMap.recycle();
            showBitMap = null;
        }
        if (cacheBitMap != null) {
            cacheBitMap.recycle();
            cacheBitMap = null;
        }
        // Any later touch, undo, redo or reload would dereference these null canvases.
        cacheBitMapCanvas = null;
        showBitMapCanvas = null;

        LG.i(TAG, "------------shifouqingkonglebitmap:" + (showBitMap == null) + (cacheBitMap == null));
    }


    /**
     * Style setters here and below are ignored during a gesture.
     */
    public void setColor(int color) {
        if (!nowIsDraw)
            taoZIDrawViewConfig.setColor(color);
    }

    public int getColor() {
        return taoZIDrawViewConfig.getColor();
    }


    public void setPensize(int pensize) {
        if (!nowIsDraw)
            taoZIDrawViewConfig.setPenSize(pensize);
    }

    public void setNowIsDotted(boolean nowIsDotted) {
        if (!nowIsDraw) {
            taoZIDrawViewConfig.setNowIsDotted(nowIsDotted);
        }
    }

    public boolean getNowIsDotted() {
        return taoZIDrawViewConfig.getNowIsDotted();
    }

    public boolean isEraserDraw(TaoZiDraw taoZiDraw) {
        return taoZiDraw.getDrawType() == TaoZiDrawType.ERASER;
    }

    public boolean isImgDraw(TaoZiDraw taoZiDraw) {
        return taoZiDraw.getDrawType() == TaoZiDrawType.IMG;
    }

    /**
     * Types drawn onto the show bitmap while still moving; any other type, such as IMG, reaches it
     * only when lifted.
     */
    public boolean canShowBg(TaoZiDraw taoZiDraw) {
        boolean canShowBg = false;
        switch (taoZiDraw.getDrawType()) {
            case BRUSH_PEN:
            case PENCIL:
            case BALL_PEN:
            case PEN:
            case ERASER:
                canShowBg = true;
                break;
            default:
                canShowBg = false;
                break;
        }
        return canShowBg;
    }

    public void save(String takePicPath,
                     SavaBitMapThread.SaveBitMapListen saveBitMapListen,
                     SaveBitMapType saveBitMapType
    ) {

        // Refused while drawing, or when nothing has changed since the last save. The change flag
        // is reset before the thread starts, and the thread copies showBitMap before it starts.
        if (nowIsDraw)
            saveBitMapListen.saveBitMapErr(takePicPath, MyApplication.getRsString(R.string.save_bit_err_now_is_drawing), saveBitMapType);
        else if (!isDrawChange)
            saveBitMapListen.saveBitMapErr(takePicPath, MyApplication.getRsString(R.string.save_bit_err_no_change), saveBitMapType);
        else {
            isDrawChange = false;
            new SavaBitMapThread(takePicPath, showBitMap, saveBitMapListen, saveBitMapType).start();
        }
    }

}
