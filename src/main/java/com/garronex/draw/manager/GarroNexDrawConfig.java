/*
 * Holds the mutable drawing settings shared by one manager: tool type and its extra argument,
 * colour, pen size, dash effect, eraser flags, pen limit and view size. Values are plain fields
 * with a few read-time rules: the type falls back to BALL_PEN, the pen limit is raised to at least
 * one, and dotted mode builds its PathEffect when set.
 */
package com.garronex.draw.manager;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.draw.type.child.EraserDraw;

/**
 * Current drawing settings, read by the manager and passed to GarroNexDrawFactory when a stroke is
 * created.
 */
public class GarroNexDrawConfig {
    /**
     * Log prefix made of the class name followed by arrows.
     */
    private final String tag = getClass().getName() + ">>>>";
    private GarroNexDrawType nowDrawType;
    private EraserDraw.Type eraserType;
    private boolean nowIsDotted;
    private int color = Color.BLACK;
    private int penSize = 3;
    private PathEffect pe;
    /**
     * Filled only by setNowDrawType for IMG and IMG_RS or by the setters; other types leave the
     * previous values here.
     */
    private String addImgFilePath;
    private int addImgRs;
    /**
     * Upper bound on strokes in progress at once; GarroNexDrawDoUtil.getNowDraw compares the live
     * stroke count with it.
     */
    private int penNumb = 30;
    private int viewW;
    private int viewH;
    /**
     * 橡皮擦模式
     */
    private boolean nowIsEraser;

    public void setWAndH(int viewW, int viewH) {
        this.viewW = viewW;
        this.viewH = viewH;
    }

    /**
     * 设置绘制类型
     *
     * @param drawObjs    传入类型是根据NewBeeDrawType>
     *                    IMG,String，filePath
     *                    IMG_RS int
     *                    ERASER EraserDraw.Type
     *                    others:不需要传入
     */
    public void setNowDrawType(GarroNexDrawType nowDrawType, Object... drawObjs) {
        // The extra argument is read at index 0 and cast to the type's expected class; a missing
        // argument throws ArrayIndexOutOfBoundsException and a wrong class throws
        // ClassCastException, after nowDrawType is already set. Types without a case ignore
        // drawObjs.
        this.nowDrawType = nowDrawType;
        switch (nowDrawType) {
            case IMG:
                addImgFilePath = (String) drawObjs[0];
                break;
            case IMG_RS:
                addImgRs = (Integer) drawObjs[0];
                break;
            case ERASER:
                eraserType = (EraserDraw.Type) drawObjs[0];
                break;
        }
    }

    public GarroNexDrawType getNowDrawType() {
        // Lazily defaults to BALL_PEN and stores it, so an unset config still yields a usable
        // type.
        if (nowDrawType == null) {
            nowDrawType = GarroNexDrawType.BALL_PEN;
        }
        return nowDrawType;
    }

    /**
     * 设置是否是虚线
     */
    public void setNowIsDotted(boolean nowIsDotted) {
        this.nowIsDotted = nowIsDotted;
        if (nowIsDotted) {
            // Dash pattern of 20 on, 20 off, repeated, started 20 units into the pattern; turning
            // dotted off removes any effect, including one given through setPe.
            pe = new DashPathEffect(new float[]{20, 20, 20, 20}, 20);
        } else {
            pe = null;
        }
    }

    public boolean getNowIsDotted() {
        return nowIsDotted;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPenSize() {
        return penSize;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public String getTag() {
        return tag;
    }

    public PathEffect getPe() {
        return pe;
    }

    /**
     * Sets the effect without touching nowIsDotted, so the two can disagree until setNowIsDotted
     * is called again.
     */
    public void setPe(PathEffect pe) {
        this.pe = pe;
    }

    public boolean isNowIsDotted() {
        return nowIsDotted;
    }

    public String getAddImgFilePath() {
        return addImgFilePath;
    }

    public void setAddImgFilePath(String addImgFilePath) {
        this.addImgFilePath = addImgFilePath;
    }

    public int getAddImgRs() {
        return addImgRs;
    }

    public void setAddImgRs(int addImgRs) {
        this.addImgRs = addImgRs;
    }

    public int getViewW() {
        return viewW;
    }

    public void setViewW(int viewW) {
        this.viewW = viewW;
    }

    public int getViewH() {
        return viewH;
    }

    public void setViewH(int viewH) {
        this.viewH = viewH;
    }

    public EraserDraw.Type getEraserType() {
        return eraserType;
    }

    public int getPenNumb() {
        // Clamps in place: a stored 0 or negative value becomes 1, so one stroke can still start.
        if (this.penNumb < 1) {
            this.penNumb = 1;
        }
        return penNumb;
    }

    public void setPenNumb(int penNumb) {
        this.penNumb = penNumb;
    }

    public void setNowDrawType(GarroNexDrawType nowDrawType) {
        this.nowDrawType = nowDrawType;
    }

    public void setEraserType(EraserDraw.Type eraserType) {
        this.eraserType = eraserType;
    }

    /**
     * 是否是橡皮擦模式
     */
    public boolean isNowIsEraser() {
        return nowIsEraser;
    }

    public void setNowIsEraser(boolean nowIsEraser) {
        this.nowIsEraser = nowIsEraser;
    }
}
