/*
 * Custom drawing-board View that hands touch input, rendering, undo/redo, style settings and
 * saving to a TaoZiDrawViewManager. The manager only exists after setListen has been called and
 * its posted runnable has run after layout. That runnable records the measured size, creates the
 * manager, sets canDraw and calls managerInitOk. Before that, the setters, the saves and openFile
 * return early. Most accesses to the manager are synchronized on the manager object itself. Save
 * results come back through saveBitMapListen, which either closes the manager for close saves or
 * reports to the host's Listen.
 */
package com.garronex.taozinoteboard.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundUtil;
import com.garronex.taozinoteboard.draw.bean.init.TaoZiDrawViewInItBean;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;

/**
 * 画板view
 */

public class TaoZiDrawView extends View {


    private final String tag = this.getClass().getName() + ">>>>";


    private TaoZiDrawViewManager taoZiDrawViewManager;

    private int viewW, viewH;
    /**
     * This becomes true only inside the runnable posted by setListen, once taoZiDrawViewManager is
     * non-null. It keeps every method that checks it away from a null manager.
     */
    private boolean canDraw = false;
    private boolean isSetListen = false;

    private Listen listen;

    /**
     * openFile stores this before checking its arguments, so it holds the last value passed even
     * when the file path was empty.
     */
    private TaoZiDrawViewOpenFileNeedDoType needDoType;

    public TaoZiDrawView(Context context) {
        super(context);
    }

    public TaoZiDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoZiDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaoZiDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setListen(Listen initListen) {
        this.listen = initListen;
        if (!isSetListen) {
            // Set before posting, so a second call before the runnable runs posts no second one.
            isSetListen = true;
            // Posting defers the work until the view has been laid out, so getMeasuredWidth and
            // getMeasuredHeight return the real board size rather than 0. The callback uses
            // whichever listen is current when the runnable runs.
            post(new Runnable() {
                @Override
                public void run() {
                    canDraw = true;
                    TaoZiDrawView.this.viewW = getMeasuredWidth();
                    TaoZiDrawView.this.viewH = getMeasuredHeight();
                    taoZiDrawViewManager = new TaoZiDrawViewManager(viewW, viewH);
                    listen.managerInitOk();
                }
            });
        }
    }

    /**
     * 注入时会自带的初始化数据，包括背景图片，画笔颜色等
     * @param initBean
     */
    public void setInitBean(TaoZiDrawViewInItBean initBean){
        if (initBean == null) {
            return;
        }

        // A value of -1 marks an unset field. The background is stored as an ordinal of
        // DrawViewBackGroundType; for example, ordinal 2 selects values()[2].
        if (initBean.getBgRsOrdinal() != -1) {
            int bgRs = DrawViewBackGroundUtil.getBgRsId(DrawViewBackGroundType.values()[initBean.getBgRsOrdinal()]);
            setBackgroundResource(bgRs);
        }

        // This goes through setColor, which returns early until the manager exists, so the color
        // is dropped if this runs before managerInitOk.
        if (initBean.getColor() != -1) {
            int color = initBean.getColor();
            setColor(color);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once drawing is enabled, every event is consumed. Returning true for ACTION_DOWN is what
        // makes Android deliver the following MOVE and UP events of that gesture here.
        if (canDraw) {
            synchronized (taoZiDrawViewManager) {
                taoZiDrawViewManager.onTouckEvent(event);
                // postInvalidate schedules onDraw, which redraws from the manager's state under
                // the same lock.
                postInvalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDraw) {
            synchronized (taoZiDrawViewManager) {
                taoZiDrawViewManager.onDraw(canvas);
            }
        }
    }


    /**
     * unDo, reDo and clearAll do not check canDraw, so they may only be called after
     * managerInitOk; until then the manager is null.
     */
    public void unDo() {
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.unDo();
            postInvalidate();
        }
    }

    public void reDo() {
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.reDo();
            postInvalidate();
        }
    }

    public void clearAll() {
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.clearAll();
            postInvalidate();
        }
    }

    private SavaBitMapThread.SaveBitMapListen saveBitMapListen = new SavaBitMapThread.SaveBitMapListen() {
        @Override
        public void saveBitMapOk(String filePath, String fileName, SaveBitMapType type) {
            switch (type){
                case CLOSE_SAVE:
                    colse();
                    LG.i(tag, "baocunguanbile");
                    break;

                case USER_DO_SAVE:
                case AUTO_SAVE:
                default:
                    listen.save(fileName, true, MyApplication.getRsString(R.string.save_true), type);
                    break;
            }
        }

        @Override
        public void saveBitMapErr(String fileName, String err, SaveBitMapType type) {
            // On failure a close save still closes the manager. Other types pass the error text to
            // listen.save with isOk set to false.
            switch (type){
                case CLOSE_SAVE:
                    colse();
                    LG.i(tag, "baocunguanbile");
                    break;
                case USER_DO_SAVE:
                case AUTO_SAVE:
                default:
                    listen.save(fileName, false, err, type);
                    break;
            }
        }
    };

    private void colse(){
        taoZiDrawViewManager.close();
    }

    /**
     * Like unDo, this may only run after the manager exists. The extra objects go to the config,
     * where IMG expects a file path as the first one.
     */
    public void setDrawType(TaoZiDrawType drawType, Object ... objects) {
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.getTaoZIDrawViewConfig().setNowTaoZiDrawType(drawType, objects);
        }
    }

    public void setColor(int color) {
        if(!canDraw){
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.setColor(color);
        }
    }

    /**
     * getColor and getNowIsDotted read the manager without taking the lock or checking canDraw.
     */
    public int getColor(){
        return taoZiDrawViewManager.getColor();
    }

    public void setPenSize(int penSize) {
        if(!canDraw){
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.setPensize(penSize);
        }
    }

    public void setNowIsDotted(boolean nowIsDotted) {
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.setNowIsDotted(nowIsDotted);
        }
    }

    public boolean getNowIsDotted(){
        return taoZiDrawViewManager.getNowIsDotted();
    }

    /**
     * A user-triggered save. The result arrives through saveBitMapListen, not as a return value.
     */
    public void save(String fileName) {
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.save(fileName, saveBitMapListen, SaveBitMapType.USER_DO_SAVE);
        }
    }


    /**
     * A save for another use (CREARTE_RQ); listen gets the result with that type.
     */
    public void save(String fileName, SaveBitMapType saveBitMapType) {
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.save(fileName, saveBitMapListen, saveBitMapType);
        }
    }

    public void autoSave(String fileName){
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.save(fileName, saveBitMapListen, SaveBitMapType.AUTO_SAVE);
        }
    }

    /**
     * Saves with CLOSE_SAVE, so once the save finishes or fails the manager is closed and listen
     * hears nothing about it.
     */
    public void saveAndColse(String fileName) {
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            taoZiDrawViewManager.save(fileName, saveBitMapListen, SaveBitMapType.CLOSE_SAVE);
        }
    }

    /**
     * 打开文件并显示在当前画板中
     * @param filePath
     * @param needDoType
     */
    public void openFile(String filePath, TaoZiDrawViewOpenFileNeedDoType needDoType) {
        LG.i(tag, "=======kankancanDraw:" + canDraw+"----"+(taoZiDrawViewManager==null));
        if (!canDraw) {
            return;
        }
        synchronized (taoZiDrawViewManager) {
            this.needDoType = needDoType;
            // An empty path or a null needDoType leaves the board unchanged. Otherwise the manager
            // loads the file as the shown bitmap and a redraw is queued.
            if (TextUtils.isEmpty(filePath) || this.needDoType == null) {
                return;
            }

            taoZiDrawViewManager.reSetShowBitMap(filePath);
            postInvalidate();
        }

    }

    public interface Listen{

        void managerInitOk();

        void err(String er);

        void save(String fileName, boolean isOk, String toastShow, SaveBitMapType saveType);

    }
}
