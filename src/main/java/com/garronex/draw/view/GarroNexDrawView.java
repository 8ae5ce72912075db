/*
 * Custom view that turns touches into drawing by handing them to a GarroNexDrawManager, which also
 * paints the canvas in onDraw. Calling init stores the listener and posts a runnable that builds
 * the manager from the view's measured size and then calls initOk. Every later size change posts
 * that runnable again, replacing the manager with one sized to the new dimensions. Touches reach
 * the manager only while canDraw holds and a manager exists. close turns drawing off and closes
 * the current manager.
 */
package com.garronex.draw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beldator.build.mybase.LG;
import com.garronex.draw.manager.GarroNexDrawManager;
import com.garronex.draw.view.imp.GarroNexDrawViewImp;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;

/**
 * Drawing surface that forwards touches to a GarroNexDrawManager. The manager exists only after init
 * has supplied a listener and the posted init step has run.
 */
public class GarroNexDrawView extends View implements GarroNexDrawViewImp {

    private GarroNexDrawManager manager;
    private final String tag = getClass().getName() + ">>>>";

    private boolean canWriteDraw = true;

    private boolean nowIsOpenFile = false;
    private boolean nowIsSaveFile = false;

    public GarroNexDrawView(Context context) {
        super(context);
    }

    public GarroNexDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GarroNexDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GarroNexDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * True only while drawing is enabled and no file open or save is in progress; close clears
     * canWriteDraw, and nothing shown sets it back.
     */
    private boolean canDraw() {
        return canWriteDraw && !nowIsOpenFile && !nowIsSaveFile;
    }

    private GarroNexDrawViewListen listen;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before init has supplied a listener, the runnable would call initOk on null, so size
        // changes are ignored until then. Removing pending callbacks first keeps at most one
        // rebuild queued.
        if (listen == null) {
            return;
        }
        removeCallbacks(initRunnable);
        post(initRunnable);
    }

    @Override
    public void init(GarroNexDrawViewListen initListen) {
        // Only the first listener is kept; later calls return at once without rebuilding the
        // manager.
        if (listen != null) {
            return;
        }
        this.listen = initListen;

        removeCallbacks(initRunnable);
        post(initRunnable);
    }

    @Override
    public void close() {
        canWriteDraw = false;
        removeCallbacks(initRunnable);
        if (manager != null) {
            manager.close();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (manager != null) {
            manager.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LG.i(tag, "onTouchEvent:" + canDraw() + "-" + (manager != null));
        if (canDraw() && manager != null) {
            manager.onTouckEvent(event);
            invalidate();
            // Returning true consumes the gesture so the following move and up events also arrive
            // here; invalidate makes onDraw repaint through the manager.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            int viewW = getMeasuredWidth();
            int viewH = getMeasuredHeight();
            manager = new GarroNexDrawManager(viewW, viewH);
            listen.initOk();
        }
    };

    @Override
    public GarroNexDrawManager getManager() {
        return manager;
    }
}
