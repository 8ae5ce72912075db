/*
 * Contract for one drawable element: touch coordinates arrive through touchDown, touchMove and
 * touchUp, and draw renders the result onto a Canvas.
 */
package com.garronex.taozinoteboard.interfaces;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

public interface ISketchpadDraw
{
    void draw(Canvas canvas);
    void touchDown(float x, float y);
    void touchMove(float x, float y);
    void touchUp(float x, float y);
    void cleanAll();
    Paint getPaint();
    Path getPath();
    boolean hasDraw();
    /**
     * An interface field is implicitly public static final, so every implementer shares this one
     * DashPathEffect instance.
     */
    PathEffect effectss =  new DashPathEffect(new float[]{0,0,0,0}, 1);
}
