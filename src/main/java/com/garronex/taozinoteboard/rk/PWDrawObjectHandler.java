/*
 * Defines the base for drawing handlers: a type code fixed at construction, an optional Paint and
 * e-ink interface set later, and hooks for subclasses. The base hooks draw nothing and return 0,
 * null, false or a far distance. drawPoints is the one hook each subclass must supply. The static
 * helpers compute a point's dirty square, or the square of a point joined to its predecessor, and
 * getDrawPointRects puts that area into a RectArray.
 */
package com.garronex.taozinoteboard.rk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.EinkPWInterface;
import android.view.RectArray;

public abstract class PWDrawObjectHandler {
    /**
     * Object type codes, passed to the constructor and named by getObjTypeString; DRAW_OBJ_MAX
     * equals the highest code, DRAW_OBJ_OVAL.
     */
    public static final int DRAW_OBJ_RANDOM = 0;
    public static final int DRAW_OBJ_CHOICERASE = 1;
    public static final int DRAW_OBJ_FLYBLOSSHOVER = 2;
    public static final int DRAW_OBJ_FLYBLOSSERASE = 3;
    public static final int DRAW_OBJ_UNDO = 4;
    public static final int DRAW_OBJ_ERASE = 5;
    public static final int DRAW_OBJ_LINE = 6;
    public static final int DRAW_OBJ_TRIANGLE = 7;
    public static final int DRAW_OBJ_CIRCLE = 8;
    public static final int DRAW_OBJ_RECTANGLE = 9;
    public static final int DRAW_OBJ_OVAL = 10;
    public static final int DRAW_OBJ_MAX = 10;

    /**
     * Result bits: each flag above NODRAW is a separate power of two from 1 to 128, so several can
     * be OR-ed into one int, and all of them fit inside the low 12 bits that VALMASK selects.
     */
    public static final int DRAWOBJ_RET_NODRAW = 0;
    public static final int DRAWOBJ_RET_DRAWPW = 1;
    public static final int DRAWOBJ_RET_ERASE = 2;
    public static final int DRAWOBJ_RET_DRAWFLOAT = 4;
    public static final int DRAWOBJ_RET_DRAWOBJ =  8;
    public static final int DRAWOBJ_RET_UNIRECT =  16;
    public static final int DRAWOBJ_RET_DISPFULL = 32;
    public static final int DRAWOBJ_RET_DISPFAST = 64;
    public static final int DRAWOBJ_RET_DISPAUTO = 128;
    public static final int DRAWOBJ_RET_VALMASK  = (0xfff);

    /**
     * Preparation bits, also distinct powers of two, so they can be combined in an onDrawPrepare
     * result.
     */
    public static final int DRAWOBJ_PREPARE_NONE = 0;
    public static final int DRAWOBJ_PREPARE_HOSTPW  = 1;
    public static final int DRAWOBJ_PREPARE_HOSTPURE = 2;
    public static final int DRAWOBJ_PREPARE_FLOATBMP = 4;

    public static final int DRAWOBJ_FLAG_RESETPOINTS = 1;

    /**
     * The base getXYDistance returns DISTANCE_FARAWAY for every point.
     */
    public static final int DISTANCE_FARAWAY = 40000;
    public static final int MAX_DIRTY_RECT_AREA = 128*1024;
    public static final int XYDIFF_FARAWAY = 200;

    protected int mDrawObjectType = -1;
    protected int mDrawObjectFlag = 0;
    /**
     * Scratch rectangle shared by all instances; getPointsRect keeps the previous point's bounds
     * in it so it needs no allocation.
     */
    protected static Rect mTempRect = new Rect();
    protected Paint mDrawObjectPaint;

    protected EinkPWInterface mEinkPWInterface;

    public PWDrawObjectHandler(int objtype) {
        mDrawObjectType = objtype;
    }

    /**
     * Maps a type code to a fixed label; any code outside 0 to 10 gets the default label.
     */
    public static String getObjTypeString(int type) {
        String ret;
        switch (type) {
            case DRAW_OBJ_RANDOM:
                ret = "PW_OBJ_RANDOM";
                break;
            case DRAW_OBJ_CHOICERASE:
                ret = "DRAW_OBJ_CHOICERASE";
                break;
            case DRAW_OBJ_FLYBLOSSHOVER:
                ret = "DRAW_OBJ_FLYBLOSSHOVER";
                break;
            case DRAW_OBJ_FLYBLOSSERASE:
                ret = "DRAW_OBJ_FLYBLOSSERASE";
                break;
            case DRAW_OBJ_UNDO:
                ret = "PW_OBJ_UNDO";
                break;
            case DRAW_OBJ_ERASE:
                ret = "PW_OBJ_ERASE";
                break;
            case DRAW_OBJ_LINE:
                ret = "PW_OBJ_LINE";
                break;
            case DRAW_OBJ_TRIANGLE:
                ret = "PW_OBJ_TRIANGLE";
                break;
            case DRAW_OBJ_CIRCLE:
                ret = "PW_OBJ_CIRCLE";
                break;
            case DRAW_OBJ_RECTANGLE:
                ret = "PW_OBJ_RECTANGLE";
                break;
            case DRAW_OBJ_OVAL:
                ret = "DRAW_OBJ_OVAL";
                break;
            default:
                ret = "PW_OJB_UNKNOW";
                break;
        }

        return ret;
    }

    public int getDrawObjectType() {
        return mDrawObjectType;
    }

    public int getDrawObjectFlag() {
        return mDrawObjectFlag;
    }

    public Paint getDrawObjectPaint() {
        return mDrawObjectPaint;
    }

    public void setDrawObjectPaint(Paint p) {
        mDrawObjectPaint = p;
    }

    public void setPWInterface(EinkPWInterface i) {
        mEinkPWInterface = i;
    }

    public String toString() {
        StringBuilder s = new StringBuilder(32);
        s.append("ObjectHandle(");
        s.append(getObjTypeString(mDrawObjectType));
        s.append(")");
        return s.toString();
    }

    /**
     * Divides a millisecond count by four and rounds up using a shift: 10 gives 13 >> 2 = 3, 8
     * gives 11 >> 2 = 2, and 0 gives 0. This rounding holds only for non-negative counts.
     */
    public int getMsRepeatCnt(int msCount) {
        return (msCount + 3) >> 2;
    }

    /**
     * The base version ignores the point, the offset and the pen type, and returns the
     * press-to-size factor unchanged.
     */
    public float calcPointRadus(PWInputPoint curPoint, float pressToSizeK, float pressToSizeB, int pentype) {
        return pressToSizeK;
    }

    public void adjustPointRadus(PWInputPoint curPoint, float pressToSizeK, float pressToSizeB, int pentype) {

    }

    public int onDrawPrepare() {
        return 0;
    }

    public Bitmap getDrawObjectBitmap() {
        return null;
    };

    /**
     * Each subclass must draw the current point onto the canvas and report the result as an int.
     */
    public abstract int drawPoints(Canvas canvas, PWInputPoint curPoint, RectArray dirtyRects, Paint pPaint);

    public int drawSamePoint(Canvas canvas, PWInputPoint pt, RectArray dirtyRects, Paint pPaint) {
        return 0;
    }

    public int onDrawPointsDone(Canvas canvas, PWInputPoint startPt, PWInputPoint curPoint, RectArray dirtyRects, Paint pPaint) {
        return 0;
    }

    public int onDelayDraw(Canvas canvas, RectArray dirtyRects, Paint pPaint, Object context) {
        return 0;
    }

    public void onConfigChange() {

    }

    public void onRepaintPrepare(PWInputPoint startPoint, PWInputPoint endPoint, Paint mPaintPW, boolean forErase) {

    }

    public boolean getDrawAffectRect(PWInputPoint startPoint, PWInputPoint endPoint, Rect result) {
        return false;
    }

    public int getXYDistance(PWInputPoint startPoint, PWInputPoint endPoint, Rect r, int x, int y) {
        return DISTANCE_FARAWAY;
    }

    /**
     * Adds one fresh Rect covering the point and its predecessor to dirtyRects and returns 1. When
     * dirtyRects is null it computes nothing and returns 0.
     */
    public int getDrawPointRects(PWInputPoint curpoint, RectArray dirtyRects) {
        int rectCount = 0;
        if (dirtyRects != null) {
            Rect rectDirty = new Rect();
            getPointsRect(curpoint, rectDirty);
            dirtyRects.addRect(rectDirty);
            rectCount += 1;
        }

        return rectCount;
    }

    /**
     * Sets a square centred on the point whose half-side is the radius: x 100, y 50 and radius 3
     * give left 97, top 47, right 103, bottom 53. An unset radius of -1 gives an inverted
     * rectangle, with left greater than right.
     */
    public static void getPointRect(PWInputPoint curpoint, Rect rectDirty) {
        // 计算实际的rect大小
        final int nag_radus = curpoint.getRadus();
        rectDirty.left = curpoint.x - nag_radus;
        rectDirty.top = curpoint.y - nag_radus;
        rectDirty.right = curpoint.x + nag_radus;
        rectDirty.bottom = curpoint.y + nag_radus;
    }

    /**
     * With a predecessor, the result is the union of both squares, so the segment between the two
     * points is covered. The predecessor's square is held in mTempRect, so passing mTempRect
     * itself as rectDirty would overwrite it before the union. The base PWInputPoint's getPrev
     * returns null, so with it only the current square is used.
     */
    public static void getPointsRect(PWInputPoint curPoint, Rect rectDirty) {
        PWInputPoint prevPoint = curPoint.getPrev();
        if (prevPoint != null) {
            getPointRect(prevPoint, mTempRect);

            getPointRect(curPoint, rectDirty);

            rectDirty.union(mTempRect);
        } else {
            getPointRect(curPoint, rectDirty);
        }
    }
}
