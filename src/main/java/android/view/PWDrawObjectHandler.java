/*
 * Defines an abstract base for draw-object strategies such as erasing, moving and drawing shapes,
 * each identified by a DRAW_OBJ_ type id and a DRAWOBJ_FLAG_ bit set. A subclass must implement
 * drawPoints, which returns an OR of DRAWOBJ_RET_ bits, and getDrawAffectRect. The base class
 * keeps the paint and the EinkPWInterface back-reference that callers assign through setters. It
 * also supplies dirty-rect helpers that cover a point and its predecessor, using a static scratch
 * Rect that all instances share.
 */
package android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class PWDrawObjectHandler {

	/**
	 * Type ids run from 0 to 13, and DRAW_OBJ_MAX equals the last id, DRAW_OBJ_HEXAGON.
	 */
	public static final int DRAW_OBJ_RANDOM		= 0;

	public static final int DRAW_OBJ_CHOICERASE = 1;
	public static final int DRAW_OBJ_CLICKERASE = 2;
	public static final int DRAW_OBJ_ADDOBJ		= 3;
	public static final int DRAW_OBJ_CHOICEMOVE	= 4;
	public static final int DRAW_OBJ_ERASE		= 5;
	public static final int DRAW_OBJ_LINE 		= 6;
	public static final int DRAW_OBJ_TRIANGLE 	= 7;
	public static final int DRAW_OBJ_CIRCLE 	= 8;
	public static final int DRAW_OBJ_RECTANGLE	= 9;
	public static final int DRAW_OBJ_OVAL 		= 10;
	public static final int DRAW_OBJ_REGTRIGLE 	= 11;
	public static final int DRAW_OBJ_ISOSTRIGLE	= 12;
	public static final int DRAW_OBJ_HEXAGON	= 13;
	public static final int DRAW_OBJ_MAX		= 13;

	/**
	 * The deprecated ids reuse current values (UNDO equals CHOICEMOVE, FLYBLOSSHOVER equals
	 * CLICKERASE, FLYBLOSSERASE equals ADDOBJ), so getObjTypeString reports them under the current
	 * names.
	 */
	@Deprecated
	public static final int DRAW_OBJ_UNDO		= 4;
	@Deprecated
	public static final int DRAW_OBJ_FLYBLOSSHOVER= 2;
	@Deprecated
	public static final int DRAW_OBJ_FLYBLOSSERASE= 3;

	/**
	 * Covers the low 12 bits, which hold every DRAWOBJ_RET_ bit defined below (the highest is
	 * 0x80).
	 */
	public static final int DRAWOBJ_RET_VALMASK			= 0x00000FFF;

	/**
	 * Result codes of getXYDistance for a point inside, on or outside the object; the base
	 * implementation always answers outside.
	 */
	public static final int XYDIFF_INSIDE				= -1;
	public static final int XYDIFF_ONLINE				= 0;
	public static final int XYDIFF_OUTSIDE				= 1;
	
	/**
	 * The return bits combine with OR; for example DRAWPW with DISPFAST gives 0x41.
	 */
	public static final int DRAWOBJ_RET_NODRAW			= 0x00000000;
	public static final int DRAWOBJ_RET_DRAWPW			= 0x00000001;
	
	public static final int DRAWOBJ_RET_ERASE			= 0x00000002;
	public static final int DRAWOBJ_RET_CHECKAFFECT		= 0x00000010;

	public static final int DRAWOBJ_RET_DRAWOBJ			= 0x00000008;
	
	public static final int DRAWOBJ_RET_DRAWFLOAT		= 0x00000004;
	
	public static final int DRAWOBJ_RET_DISPFULL		= 0x00000020;
	public static final int DRAWOBJ_RET_DISPFAST		= 0x00000040;
	public static final int DRAWOBJ_RET_DISPAUTO		= 0x00000080;
	
	//REDRAWOBJ_FLAG value
	public static final int DRAWOBJ_FLAG_RESETPOINTS	= 0x00000001;
	/**
	 * Flag bits passed as objFlag; toString prints the combined value in hex, so RESETPOINTS with
	 * ERASEPAINT shows as 0x101.
	 */
	public static final int DRAWOBJ_FLAG_PREPARE_HOSTPW	= 0x00000002;
	public static final int DRAWOBJ_FLAG_PREPARE_HOSTPURE=0x00000004;
	public static final int DRAWOBJ_FLAG_PREPARE_FLOATBMP=0x00000008;
	public static final int DRAWOBJ_FLAG_WORK_HEAVYX	= 0x00000010;
	public static final int DRAWOBJ_FLAG_WORK_HEAVYN	= 0x00000020;
	
	public static final int DRAWOBJ_FLAG_FREEPOINTS		= 0x00000040;
	public static final int DRAWOBJ_FLAG_FINEPOINTS		= 0x00000080;
	public static final int DRAWOBJ_FLAG_ERASEPAINT		= 0x00000100;

	/**
	 * Shared by every handler and overwritten by each getPointsRect call that has a previous
	 * point, so its contents are valid only during that call.
	 */
	protected static Rect mTempRect = new Rect();
	protected int mDrawObjectType = -1;
	protected int mDrawObjectFlag = 0;
	protected Paint mDrawObjectPaint;
	protected EinkPWInterface mEinkPWInterface;
	/**
	 * Per-instance scratch that getDrawPointRects refills and hands to dirtyRects on each call.
	 */
	protected Rect mPointsRect = new Rect();

	/**
	 * Any value outside 0..13, including the unset -1, falls to the default name.
	 */
	public static String getObjTypeString(int objType){
		switch(objType){
		case PWDrawObjectHandler.DRAW_OBJ_RANDOM:
			return "PW_OBJ_RANDOM";
		case PWDrawObjectHandler.DRAW_OBJ_CHOICERASE:
			return "DRAW_OBJ_CHOICERASE";
		case PWDrawObjectHandler.DRAW_OBJ_CLICKERASE:
			return "DRAW_OBJ_CLICKERASE";
		case PWDrawObjectHandler.DRAW_OBJ_ADDOBJ:
			return "DRAW_OBJ_ADDOBJ";
		case PWDrawObjectHandler.DRAW_OBJ_CHOICEMOVE:
			return "DRAW_OBJ_CHOICEMOVE";
		case PWDrawObjectHandler.DRAW_OBJ_ERASE:
			return "PW_OBJ_ERASE";
		case PWDrawObjectHandler.DRAW_OBJ_LINE:
			return "PW_OBJ_LINE";
		case PWDrawObjectHandler.DRAW_OBJ_TRIANGLE:
			return "PW_OBJ_TRIANGLE";
		case PWDrawObjectHandler.DRAW_OBJ_CIRCLE:
			return "PW_OBJ_CIRCLE";
		case PWDrawObjectHandler.DRAW_OBJ_RECTANGLE:
			return "PW_OBJ_RECTANGLE";
		case PWDrawObjectHandler.DRAW_OBJ_OVAL:
			return "DRAW_OBJ_OVAL";
		case PWDrawObjectHandler.DRAW_OBJ_REGTRIGLE:
			return "DRAW_OBJ_REGTRIGLE";
		case PWDrawObjectHandler.DRAW_OBJ_ISOSTRIGLE:
			return "DRAW_OBJ_ISOSTRIGLE";
		case PWDrawObjectHandler.DRAW_OBJ_HEXAGON:
			return "DRAW_OBJ_HEXAGON";
		default:
			return "PW_OJB_UNKNOW";
		}
	}

	public int getDrawObjectType() { return mDrawObjectType; }

	public int getDrawObjectFlag() { return mDrawObjectFlag; }

	public Paint getDrawObjectPaint() {
		return mDrawObjectPaint;
	}

	public void setDrawObjectPaint(Paint paint) {
		mDrawObjectPaint = paint;
	}

	public void setPWInterface(EinkPWInterface pwInterface) {
		mEinkPWInterface = pwInterface;
	}

	/**
	 * Stores the type and flags unvalidated; the paint and the EinkPWInterface start as null until
	 * their setters are called.
	 */
	public PWDrawObjectHandler(int objType, int objFlag) {
		mDrawObjectType = objType;
		mDrawObjectFlag = objFlag;
	}

	/**
	 * Rounds ms/4 up for non-negative input: 0 gives 0, 8 gives 2, 10 gives (13>>2)=3.
	 */
	public int getMsRepeatCnt(int ms) {
		return ((ms+3) >> 2);
	}

	public void onConfigChange() {

	}

	/**
	 * The default ignores the point, the erase radius and the pen type, and returns the pen width
	 * unchanged.
	 */
	public float calcPointRadus(PWInputPoint curPoint, float penWidth, float eraseRadus, int penType) { return penWidth; }

	public Bitmap getDrawObjectBitmap() { return null; }

	/**
	 * Draw a points or Bitmap Object.
	 * @note Subclasses can override.
	 * @param canvas Canvas which on this draw
	 * @param firstPoint first to draw point
	 * @param lastPoint last to draw point
	 * @param dirtyRects Save draw affected RectList
	 * @param fixPaint Paint object
	 * @return the return value (DRAWOBJ_RET_XXX)
	 */
	public abstract int drawPoints(Canvas canvas, PWInputPoint firstPoint, PWInputPoint lastPoint, RectArray dirtyRects, Paint fixPaint);

	/**
	 * Returns 0, which is DRAWOBJ_RET_NODRAW.
	 */
	public int drawSamePoint(Canvas canvas, PWInputPoint first, PWInputPoint lastPoint, RectArray dirtyRects, Paint penPaint) {
		return 0;
	}

	public int onDelayDraw(Canvas canvas, RectArray dirtyRects, Paint penPaint, Object param){
		return 0;
	}

	public boolean checkDrawAffective() {
		return true;
	}

	/**
	 * Calc the affect rect on thie drawObject.
	 * @note Subclasses can override.
	 * @param startPoint first to draw point
	 * @param lastPoint curent draw point
	 * @param affectRect affect rect
	 */
	public abstract void getDrawAffectRect(PWInputPoint startPoint, PWInputPoint lastPoint, Rect affectRect);

	public int getXYDistance(PWInputPoint first, PWInputPoint last, Rect curRect, int X, int Y) {
		return XYDIFF_OUTSIDE;
	}

	/**
	 * Returns how many rects it added, 1 or 0, and adds nothing when dirtyRects is null.
	 */
	public int getDrawPointRects(PWInputPoint curPoint, RectArray dirtyRects) {
		if (dirtyRects != null) {
			// Add the rect covering the previous and the current point
			getPointsRect(curPoint, mPointsRect);
			dirtyRects.addRect(mPointsRect);
			return 1;
		}
		return 0;
	}

	/**
	 * Builds a square of side twice the radius around the point; (100,50) with radius 3 gives
	 * 97,47,103,53. An unset radius of -1 gives an inverted rect, left 101 and right 99.
	 */
	public static void getPointRect(PWInputPoint curPoint, Rect result) {
		int nag_radus = curPoint.getRadus();
		result.left = curPoint.x - nag_radus;
		result.top = curPoint.y - nag_radus;
		result.right = curPoint.x + nag_radus;
		result.bottom = curPoint.y + nag_radus;
	}

	/**
	 * A plain PWInputPoint returns null from getPrev, so only the current point's rect is used
	 * unless a subclass links points together.
	 */
	public static void getPointsRect(PWInputPoint curPoint, Rect result) {
		PWInputPoint prevPoint = curPoint.getPrev();
		if (prevPoint != null) {
			getPointRect(prevPoint, mTempRect);
			getPointRect(curPoint, result);
			result.union(mTempRect);
		} else
			getPointRect(curPoint, result);
	}

	/**
	 * For type 6 with flags 0x11 this yields "ObjectHandle(PW_OBJ_LINE-0x11)".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append("ObjectHandle(")
		  .append(getObjTypeString(mDrawObjectType))
		  .append("-0x"+Integer.toHexString(mDrawObjectFlag))
		  .append(")");
		return sb.toString();
	}
}
