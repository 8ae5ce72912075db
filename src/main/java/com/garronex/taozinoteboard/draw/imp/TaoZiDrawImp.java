/*
 * Callbacks a drawing tool implements to paint on a canvas and receive touch events.
 */
package com.garronex.taozinoteboard.draw.imp;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface TaoZiDrawImp {

    void taoZiDrawNeedDo(Canvas canvas);

    void taoZiDrawNeedOnTouch(MotionEvent event);

}
