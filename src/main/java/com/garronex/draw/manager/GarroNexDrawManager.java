/*
 * Drives a drawing surface from touch input: each pointer gets a live stroke that draws straight
 * into the show bitmap while it moves. When a pointer lifts, the stroke joins the done list and
 * reDraw rebuilds the show bitmap from the cache plus the done strokes, folding the oldest into
 * the cache past doDrawNumb. Undo and redo reshuffle the lists and rebuild, and save hands the
 * show bitmap to a background thread when something changed.
 */
package com.garronex.draw.manager;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.draw.util.GarroNexDrawCheckUtil;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;

import java.io.File;
import java.io.FileInputStream;

public class GarroNexDrawManager {
    private final String tag = getClass().getName() + ">>>>";

    private GarroNexDrawConfig config;
    private GarroNexDrawDoUtil doUtil;
    private GarroNexDrawBitmapUtil bitmapUtil;
    private int viewW;
    private int viewH;
    /**
     * How many finished strokes stay separate and undoable; older ones are merged into the cache
     * bitmap.
     */
    private int doDrawNumb = 20;
    /**
     * True between a first-pointer down and the final up or cancel; settings, undo, redo and save
     * are refused meanwhile.
     */
    private boolean nowIsDraw = false;
    /**
     * Set by touches, undo, redo and clearAll, cleared when a save starts; save refuses to run
     * while it is false.
     */
    private boolean isDrawChange;
    private Bitmap eraser1Bit;
    private Bitmap eraser2Bit;
    private Bitmap eraser3Bit;
    private Paint eraserPaint;

    public GarroNexDrawManager(int viewW, int viewH) {
        config = new GarroNexDrawConfig();
        this.viewW = viewW;
        this.viewH = viewH;
        config.setWAndH(viewW, viewH);
        // Config must exist before doUtil gets it, since getNowDraw reads the pen limit from it;
        // setBitMap last creates the blank bitmaps.
        doUtil = new GarroNexDrawDoUtil();
        doUtil.setConfig(config);
        bitmapUtil = new GarroNexDrawBitmapUtil(viewW, viewH);

        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setColor(Color.BLACK);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(config.getPenSize());
        setBitMap();
    }

    /**
     * Gives both bitmaps fresh blank contents at view size and decodes the three eraser icons from
     * resources.
     */
    private void setBitMap() {
        bitmapUtil.setShowBitMap();
        bitmapUtil.setCacheBitMap();
        Resources resources = MyApplication.getContext().getResources();
        eraser1Bit = BitmapFactory.decodeResource(resources, R.drawable.icon_eraser_type_1);
        eraser2Bit = BitmapFactory.decodeResource(resources, R.drawable.icon_eraser_type_2);
        eraser3Bit = BitmapFactory.decodeResource(resources, R.drawable.icon_eraser_type_3);
    }

    /**
     * A missing file clears everything to blank. One that can't be read or decoded leaves a blank
     * board too, but marks no change, so no save writes the blank over that file. The stream is
     * always closed in finally.
     */
    public void reSetShowBitMap(String filePath) {
        FileInputStream fileInputStream = null;
        try {
            LG.i(tag, "reSetShowBitMap:1" + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                doUtil.clearAll();
                // A fresh cache receives the loaded image, and reDraw then copies it into a new
                // show bitmap, so the file becomes the base under later strokes. A successful load
                // leaves isDrawChange as it was.
                bitmapUtil.setCacheBitMap();
                fileInputStream = new FileInputStream(file);
                bitmapUtil.setShowBitMap(BitmapFactory.decodeStream(fileInputStream));
                reDraw();
                LG.i(tag, "reSetShowBitMap:2");
            } else {
                clearAll();
                LG.i(tag, "reSetShowBitMap:3");
            }

        } catch (Exception e) {
            LG.i(tag, "reSetShowBitMap:4");
            clearAll();
            isDrawChange = false;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public GarroNexDrawConfig getConfig() {
        return config;
    }

    public void onTouckEvent(MotionEvent event) {
        // 是否是橡皮模式
        int toolType = event.getToolType(0);
        // Eraser mode needs a stylus whose button state equals the primary stylus button exactly;
        // any other combination, or a finger or mouse, turns it off on every event.
        if (MotionEvent.TOOL_TYPE_STYLUS == toolType) {
            if (event.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY) {
                config.setNowIsEraser(true);
            } else {
                config.setNowIsEraser(false);
            }
        } else {
            // 非手写笔不支持橡皮模式
            config.setNowIsEraser(false);
        }
        // Any touch counts as a change, even one that is dropped below for lack of a stroke slot.
        isDrawChange = true;
        int action = event.getAction();
        // Pointer index comes from bits 8 to 15 of the action: ACTION_POINTER_DOWN for the third
        // finger carries 2 there, giving index 2; plain DOWN, MOVE and UP give 0.
        int inidex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int id = event.getPointerId(inidex);
        // Strokes are keyed by pointer id, not index, because the id stays fixed for a finger
        // while indexes shift as other fingers lift.
        String nowDrawKetStr = id + "";
        float x = event.getX(inidex);
        float y = event.getY(inidex);
        float press = event.getPressure(inidex);
        GarroNexDraw nowDraw = doUtil.getNowDraw(nowDrawKetStr);
        // Null means the live-stroke limit is reached, so the event is ignored.
        if(nowDraw == null){
            return;
        }
        // DOWN, MOVE, UP and CANCEL match only with zero index bits; pointer events fall through to
        // the masked switch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                nowIsDraw = true;
                // 新笔画开始，清空撤销列表
                doUtil.clearUndoList();
                nowDraw.down(x, y, press, bitmapUtil.getShowBitMapCanvas());
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = event.getPointerCount();
                // MOVE has index 0, so the first pointer is drawn here and the loop covers the
                // rest, each from its own position.
                nowDraw.move(x, y, press, bitmapUtil.getShowBitMapCanvas());
                if (pointerCount > 1) {//处理多跟手指的滑动
                    for (int i = 0; i < pointerCount; i++) {
                        if (i == inidex) {
                            continue;
                        }
                        id = event.getPointerId(i);
                        nowDrawKetStr = id + "";
                        nowDraw = doUtil.getNowDraw(nowDrawKetStr);
                        // A pointer without a stroke slot ends the event, so pointers after it in
                        // this move get no point.
                        if(nowDraw == null){
                            return;
                        }

                        x = event.getX(i);
                        y = event.getY(i);
                        press = event.getPressure(i);
                        nowDraw.move(x, y, press, bitmapUtil.getShowBitMapCanvas());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP ends the last pointer, and a cancelled gesture ends too; upAll stores
                // this stroke and drops any other live ones.
                doUtil.upAll(nowDraw);
                // Rebuilding after storing the stroke replaces the show bitmap, so what was drawn
                // live is now replayed from the done list.
                reDraw();
                nowIsDraw = false;
                break;
            default:
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        //落点
                        nowDraw.down(x, y, press, bitmapUtil.getShowBitMapCanvas());
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        //抬起
                        doUtil.upOne(nowDraw, nowDrawKetStr);
                        reDraw();
                        break;
                }
                break;
        }
    }

    /**
     * Live strokes already paint into the show bitmap; showMove adds a preview onto the screen
     * canvas only, for the types nowDrawTypeNeedShow picks.
     */
    public void onDraw(Canvas canvas) {
        bitmapUtil.drawShowBitMap(canvas);
        for (GarroNexDraw garroNexDraw : doUtil.getNowDrawMap().values()) {
            if(GarroNexDrawCheckUtil.nowDrawTypeNeedShow(garroNexDraw.getDrawType())){
                LG.i(tag, "showMove:" + garroNexDraw.getDrawType());
                garroNexDraw.showMove(canvas);
            }
        }
    }


    private void reDraw() {
        bitmapUtil.setShowBitMap();
        bitmapUtil.ifNotCanUseResetCacheBitMap();
        // 超出保留数量的笔画合并进缓存图
        int needRemoveNumb = doUtil.getDoDrawList().size() - doDrawNumb;
        for (int i = 0; i < needRemoveNumb; i++) {
            GarroNexDraw nowDraw = doUtil.getDoDrawList().get(0);
            nowDraw.redrawAll(bitmapUtil.getCacheBitMapCanvas());
            doUtil.getDoDrawList().remove(0);
        }

        // The cache is the base layer; the kept strokes are replayed over it oldest first.
        bitmapUtil.getShowBitMapCanvas().drawBitmap(bitmapUtil.getCacheBitMap(), 0, 0, bitmapUtil.getShowBitMapPaint());

        for (GarroNexDraw doDraw : doUtil.getDoDrawList()) {
            doDraw.redrawAll(bitmapUtil.getShowBitMapCanvas());
        }
        LG.i(tag, "--------kankanduoshaogehuabi11111:" + doUtil.getDoDrawList().size());
    }

    /**
     * Accepts 1 to 99 and ignores anything else; a lower value takes effect at the next reDraw.
     */
    public void setDoDrawNumb(int doDrawNumb) {
        if (doDrawNumb > 0 && doDrawNumb < 100) {
            this.doDrawNumb = doDrawNumb;
        }
    }

    public void unDo() {
        // Ignored while a stroke is down. Only an undo that took a stroke back marks a change.
        if (!nowIsDraw) {
            if(doUtil.undo()){
                isDrawChange = true;
                reDraw();
            }
        }
    }

    public void reDo() {
        if (!nowIsDraw) {
            if(doUtil.reDo()){
                isDrawChange = true;
                reDraw();
            }
        }
    }

    /**
     * Marks a change so the blank board can be saved, drops every stroke list and recreates both
     * bitmaps blank.
     */
    public void clearAll() {
        isDrawChange = true;
        doUtil.clearAll();
        setBitMap();
    }

    /**
     * Releases the bitmaps and leaves bitmapUtil without canvases, so this manager must not
     * receive touch or draw calls afterwards.
     */
    public void close() {
        doUtil.clearAll();
        bitmapUtil.close();
        if (eraser1Bit != null) {
            eraser1Bit.recycle();
            eraser1Bit = null;
        }
        if (eraser2Bit != null) {
            eraser2Bit.recycle();
            eraser2Bit = null;
        }
        if (eraser3Bit != null) {
            eraser3Bit.recycle();
            eraser3Bit = null;
        }

    }

    /**
     * Setting changes are dropped, not queued, while a stroke is down; config values apply to
     * strokes created afterwards.
     */
    public void setColor(int c) {
        if (!nowIsDraw) {
            config.setColor(c);
        }
    }

    public int getColor() {
        return config.getColor();
    }

    public void setPensize(int pensize) {
        if (!nowIsDraw) {
            config.setPenSize(pensize);
        }
    }

    public void setNowIsDotted(boolean nowIsDotted) {
        if (!nowIsDraw) {
            config.setNowIsDotted(nowIsDotted);
        }
    }

    public boolean getNowIsDotted() {
        return config.getNowIsDotted();
    }

    public boolean isEraserDraw(GarroNexDraw nowDraw) {
        return nowDraw.getDrawType() == GarroNexDrawType.ERASER;
    }

    /**
     * Returns true for a null stroke or type; only SPRAYGUN and PAINTPOT return false.
     */
    public boolean ifNeedShowDraw(GarroNexDraw nowDraw) {
        if (nowDraw != null && nowDraw.getDrawType() != null) {
            switch (nowDraw.getDrawType()) {
                case SPRAYGUN:
                case PAINTPOT:
                    return false;
            }
        }
        return true;
    }

    public boolean canShowBg(GarroNexDraw nowDraw) {
        switch (nowDraw.getDrawType()) {
            case ERASER:
                return true;
        }
        return false;
    }

    /**
     * Rejects a save mid-stroke or with no change, reporting through the listener. The flag is
     * cleared before the thread starts, so a repeat save without new edits is refused; true means
     * the thread started, not that the file was written.
     */
    public boolean save(String path, SavaBitMapThread.SaveBitMapListen listen, final SaveBitMapType saveType) {
        if (nowIsDraw) {
            listen.saveBitMapErr(path, MyApplication.getRsString(R.string.save_bit_err_now_is_drawing), saveType);
            return false;
        }
        if (!isDrawChange) {
            listen.saveBitMapErr(path, MyApplication.getRsString(R.string.save_bit_err_no_change), saveType);
            return false;
        }
        isDrawChange = false;
        new SavaBitMapThread(path, bitmapUtil.getShowBitMap(), listen, saveType).start();
        return true;
    }
}
