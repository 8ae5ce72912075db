/*
 * Provides a View that implements the EinkPWInterface contract but draws nothing: drawing is
 * switched off in the constructor and draw only writes a log line. Each instance takes a sequence
 * id from a process-wide counter, and the constructor then calls the onInit hook. The only state
 * kept across calls is the touch dispatch type, which disableTouchInput saves and restores around
 * type 4. All other interface methods ignore their arguments and return a fixed value, such as
 * null, false, true, zero, -1 or the value passed in.
 */
package android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;

public class EinkSurfaceView extends View implements EinkPWInterface {

	private static final boolean DEBUG = true;
	
	public static final String TAG = "EinkSurfaceView-1.1.0";

	public static int RP_DEFAULT_DELAY_MS = 2018;
	/**
	 * Not final, so any code may reassign it at run time; Integer.MAX_VALUE is the largest delay
	 * an int millisecond field can hold.
	 */
	public static int RK_UNLIMIT_DELAY_MS = Integer.MAX_VALUE; //max:24.8d

	/**
	 * Logs at info level under TAG; when printStack is set, a new RuntimeException is attached
	 * only so that Log.i prints the current call stack, and it is never thrown.
	 */
	@Override
	public void OSULOG(String logs,boolean printStack){
		if(printStack){
			RuntimeException stack = new RuntimeException("HSL-ADD");
			stack.fillInStackTrace();
			Log.i(TAG,logs,stack);
		}else{
			Log.i(TAG,logs);
		}
	}

	/**
	 * Shared by every instance in the process: each constructor copies the current value into mId
	 * and then increments it, so the first view gets id 0, the next 1, and so on.
	 */
	static int mInstanceCount = 0;
	/**
	 * Holds whatever int enableTouchDispatch last stored, with no range check; getTouchDispatch
	 * returns it unchanged.
	 */
	protected int mDispathTouchToHostView = 0;
	
	int mId = 0;

	/**
	 * Written only by disableTouchInput(true) and read only when disableTouchInput(false) restores
	 * the type.
	 */
	protected int mDispathTouchTypeBakeup = 0;

	/**
	 * Every shorter constructor chains here, so the id and onInit run exactly once per instance;
	 * setWillNotDraw and setWillNotCacheDrawing tell the View framework that this view neither
	 * draws itself nor needs a drawing cache.
	 */
	public EinkSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		setWillNotDraw(true);
		setWillNotCacheDrawing(true);

		mId = mInstanceCount++;

		// Runs inside the superclass constructor, so a subclass override of onInit executes before
		// that subclass's field initializers and constructor body, and must not rely on them.
		onInit(context);
	}

	public EinkSurfaceView(Context context) {
		this(context, null);
	}

	public EinkSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EinkSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	/**
	 * Empty hook for subclasses; it receives the same Context that was passed to the constructor.
	 */
	public void onInit(Context context) { }
	
	@Override
	public String toString(){
		// Combines the identity hash, the sequence id and View's own description, for example
		// "EinkSurfaceView@1a2b,Id=0-...".
		return "EinkSurfaceView@" + Integer.toHexString(hashCode()) + ",Id=" + mId + "-" + super.toString();
	}

	/**
	 * Does not call super.draw, so neither the background, onDraw nor any child is drawn; each
	 * call only logs.
	 */
	@Override
	public void draw(Canvas canvas) {
		OSULOG("draw -- call drawBackGround,do Nothing!!",false);
	}

	//*System Host interface
	@Override
	public int getSeqId() { return mId; }

	@Override
	public void enableTouchDispatch(int dispatchType) {
		mDispathTouchToHostView = dispatchType;
	}

	@Override
	public int getTouchDispatch() {
		return mDispathTouchToHostView;
	}

	/** Dispatch type 4 blocks touch input; the previous type is restored when enabled again. */
	@Override
	public void disableTouchInput(boolean disable) {
		// Worked case: with type 1, disable(true) saves 1 and sets 4, and disable(false) then sees
		// 4 and restores 1. A second disable(true) in a row saves 4 as the backup, so the later
		// restore leaves the type at 4.
		if (disable){
			mDispathTouchTypeBakeup = mDispathTouchToHostView;
			enableTouchDispatch(4);
		} else {
			// If the type was changed away from 4 in the meantime, enabling leaves the current
			// type untouched.
			if(mDispathTouchToHostView == 4)
				enableTouchDispatch(mDispathTouchTypeBakeup);
		}
	}

	@Override
	public void enablePenClick(boolean enable) { }
	@Override
	public void enablePenClick(boolean enable, PWEventClickCallback eventClickCallback) { }
	@Override
	public void setPenClickMoveOutMM(float a0MMMoveOut) { }
	@Override
	public void setOneWordDelayMs(int msOneDelay) { }
	/**
	 * Not part of the interface; it always reports white whatever the view's actual background is.
	 */
	public int getBackGroudColor() {
		return Color.WHITE;
	}

	/**
	 * Returns null, so a caller must check the result before drawing on it.
	 */
	@Override
	public Canvas lockCanvasFast() { return null; }
	@Override
	public void postCanvasFast(Canvas canvas, final Rect postDirtyRect, boolean eraseMode) { }
	@Override
	public void postCanvas(Canvas canvas, boolean resolvePWList) { }
	@Override
	public void syncSurfaceDisplay()  { }
	
	@Override
	public void setEinkFCMode(boolean enable) { }

	@Override
	public boolean addOneDirtyRect(final Rect dirty, boolean keepCanvas, int postMode) { return false; }
	@Override
	@Deprecated
	public boolean addDirtyRects(RectArray rects, final int postMode) { return false; }
	@Override
	public void invalidateHost(Rect postDirtyRect) {
		//do nothing
	}
	@Override
	public ArrayList<Rect> getHostViewDirty() { return null; }
	
	@Override
	public void setEinkPWMode(short updateMode) { }
	@Override
	public void setEinkEraseMode(short updateMode) { }
	@Override
	public void setEinkA2Gate(int gateThreshold) { }
	@Override
	public void setEinkEraseA2Gate(int gateThreshold) { }
	@Override
	public void setGrayEraseRect(Rect grayEraseRect) {}
	@Override
	public void setHostView(View hostView) { }
	@Override
	public View getHostView() { return null; }
	@Override
	public void onHostViewEnableChanged(boolean selfEnabled) { }
	@Override
	public void onHostViewVisibleChanged(boolean selfVisibled) { }
	@Override
	public void onHostViewAttachedToWindow() { }
	@Override
	public void onHostViewDetachedFromWindow() { }
	/**
	 * Passes true so the log carries a stack trace that identifies the caller, and then returns
	 * null.
	 */
	@Override
	@Deprecated
	public Rect getWinFrame() { OSULOG("getWinFrame: already Deprecated,Don't use it!",true);return null; }
	@Override
	public void setScrollView(View scollHostView) { }
	@Override
	public void setScrollRect(Rect scrollRect) { }
	@Override
	public Rect getScrollRect () {return null;}
	public void updateSurfaceOffset() { }

	@Override 
	public void setLoadFilePath(String sleepBmpFile, boolean checkBitmapSize) { }
	@Override
	public void setLoadFilePathWithListener(String sleepBmpFile, boolean checkBitmapSize, PWLSBitmapListener bitmapListener) {

	}
	@Override
	public boolean freeCachePWBitmapFilePath(String filePath) { return false; }
	@Override
	public String getPWTouchFilePath() { return null; }
	@Override
	public String getPWBitmapFilePath() { return null; }
	@Override
	public void setNeedSaveFiles(boolean enable) { }
	/**
	 * Returns true no matter what setNeedSaveFiles was given.
	 */
	@Override
	public boolean getNeedSaveFiles() {return true;}
	
	@Override
	public void disablePenErase(boolean disable) { }
	@Override
	public boolean isPenEraseDisable() { return false; }
	@Override
	public void dispalyPWBitmapOnGone(boolean enable) { }
	/**
	 * Converts the base width to float unchanged, for example 3 becomes 3.0f.
	 */
	@Override
	public float setPenSettingWidthExt(int baseWidth){return baseWidth * 1.0f;}
	@Override
	public int setPenSettingWidth(int baseWidth){return baseWidth;}
	@Override
	public int getPenSettingWidth(){return 0;}
	/**
	 * Scales the base width by five, so a base of 4 gives an erase width of 20.0f.
	 */
	@Override
	public float setPenEraseWidthExt(int baseWdith){return baseWdith * 5.0f;}
	@Override
	public int setPenEraseWidth(int baseWidth){return baseWidth;}
	@Override
	public int getPenEraseWidth(){return 0;}

	/**
	 * Returns the requested color as given, while getPenColor still reports black.
	 */
	@Override
	public int setPenColor(int penColor){ return penColor;}
	@Override
	public int getPenColor(){return Color.BLACK;}

	@Override
	public float getPenAdjRate() {
		return 1.0f;
	}
	
	@Override
	public void registerDrawObjectHandler(PWDrawObjectHandler objectHandler) { }
	@Override
	public void unRegisterDrawObjectHandler(PWDrawObjectHandler objectHandler) { }
	@Override
	public void setDrawEventListener(PWDrawEvent drawListener) { }
	@Override
	public void setDrawEventListener(PWDrawEventWithPoint drawListener) { }
	@Override
	public void setEraseEventListener(PWEraseEventListener drawListener) { }
	@Override
	public void setPWTouchEventListener(PWTouchEventListener touchListener) { }
	@Override
	public void clearContent(Rect clearRect, boolean postForce, boolean copyBmp) { }
	@Override
	public void clearContent(Rect clearRect, boolean forceClear, boolean forcePost, boolean clearMode) { }
	@Override
	public void clearPWRect(Rect clearRect) { }
	@Override
	public void setPWEnabled(boolean isOpen) { }
	@Override
	public void disablePWInput(boolean disable) { }
	@Override
	public Bitmap getPureWriteBitmap() { return null; }
	@Override
	public Bitmap getPureWriteBitmapRef() { return null; }
	@Override
	public void freePureWriteBitmap(Bitmap pureBmp) { }
	@Override
	public void setPWBitmap(Bitmap newPWBitmap, Rect src, Rect dst, boolean recycle) {}
	@Override
	public void setPWBitmap(Bitmap newPWBitmap) { }
	@Override
	public void saveBitmap(boolean needPostUI, PWSaveBitmapListener listener) { }

	@Override
	public void saveBitmap(PWLSBitmapListener saveLsn){}
	
	@Override
	public void setDrawObjectType(int drawType) { }
	/**
	 * -1 lies outside the DRAW_OBJ_ ids 0..13 in PWDrawObjectHandler, so it names no draw object
	 * type.
	 */
	@Override
	public int getDrawObjectType() { return -1; }
	@Override
	public Canvas getFloatBitmapCanvas() {return null; }
	@Override
	public void postDrawObjectCallback(PWDrawObjectHandler drawHandler, Object callbackMsg, int delayMillis) { }
	@Override
	public void setDrawObjectPaintFill(boolean fillType) { }
	@Override
	@Deprecated
	public void setBgMatts(BackGroundMatts backGroundMatts) { }
	@Override
	@Deprecated
	public BackGroundMatts getBgMatts() { return null; }
	@Override
	@Deprecated
	public void registerBgMatts(BackGroundMatts backGroundMatts) { }
	@Override
	@Deprecated
	public void setBackGroupMatts(int background, int bgGroupSize) { }
	@Override
	@Deprecated
	public int  getBackGroundMattsType() {return -1; }
	/**
	 * Reports no undo steps; unDo and unDoByXY return false, while reDo returns true even though
	 * getAvailableRedo reports 0.
	 */
	@Override
	public int getAvailableUndo() { return 0; }
	@Override
	public boolean unDo() { return false; }
	@Override
	public boolean unDo(boolean clearRedo) { return false; }
	@Override
	public boolean unDoByXY(int x, int y) { return false; }
	@Override
	public int getAvailableRedo() { return 0; }
	@Override
	public boolean reDo() { return true; }
	@Override
	public boolean reDo(int steps, int speed) { return true; }
	@Override
	public int getAvailableRepaintStep() { return 0; }
	@Override
	public ArrayList<PWInputPoint> getStepPointArray(int step) { return null; }
	@Override
	public boolean repaintStep(int flag, int startStep, int endStep, int speed, RepaintListener listener) { return true; }

	@Override
	public void stopRepaint() { }
	@Override
	public boolean isRepainting() { return false; }
	@Override
	public boolean repaintOnePoint() { return true; }
	@Override
	public boolean emulateLastTouchInput() { return true; }
	@Override
	public void addUnWriteRect(Rect unWriteRect) { }
	@Override
	public ArrayList<Rect> getUnWriteRectList() { return null; }
	@Override
	public void clearUnWriteRectList() { }
	@Override
	public boolean addWritableRects(ArrayList<Rect> rectList) { return true; }
	@Override
	public boolean rmAllWritableRects() { return true; }
	@Override
	public Rect getAllPWListDrawRect() { return null; }
	/**
	 * Unlike getAllPWListDrawRect, this returns a new empty Rect rather than null, so callers can
	 * use it without a null check.
	 */
	@Override
	public Rect getCurPWListDrawRect() { return new Rect(); }
	@Override
	public void addGrayRect(Rect gRect) { }
	@Override
	public ArrayList<Rect> getGrayRectList() { return null; }
	@Override
	public void clearGrayRectList() { }
	@Override
	public void sendBackEvent(MotionEvent event, boolean enableInput) { }
	
	/**
	 * Not an interface override; an empty hook that receives pen MotionEvents.
	 */
	public void onPWTouchEvent(MotionEvent event) { }
	@Override
	public void addOnTopView(View onTopView) { }
	@Override
	public boolean removeOnTopViewX(View onTopView){ return false;}
	@Override
	public void removeOnTopView(View onTopView){ }
	@Override
	public boolean setCurrentPWBmpAsSleepBmp() { return false; }
	@Override
	public boolean setCurrentPWBmpAsSleepBmp(Bitmap backGroudBmp) { return false; }
	@Override
	public void setWritableWhenImeInput(boolean enableWhenImeInput) { }
	@Override
	public void setPenType(int penTypeFlag) { }
	/**
	 * Always reports pen type 2, and setPenType does not change that.
	 */
	@Override
	public int getPenType(){return 2;}
	@Override
	public void setCustomerPenType(int customerType, float referPress, int levelType, float maxLevelType) { }
	@Override
	public boolean isPenTypeValid(int penType) {return false; }
	@Override
	public void setSelectPixelDistance(int distance) { }
	@Override
	public int getSelectPixelDistance(){return 0; }
	@Override
	public void registerPointWidthCallBack(int drawObj, OnUpdatePointWidthCallBack callback) { }
	@Override
	public void unregisterPointWidthCallBack(int drawObj) { }
	@Override
	public void sendBackEventXY(MotionEvent event, int x, int y, boolean writeOnly) { }
	@Override
	public boolean isErasing() { return false; }
	@Override
	public void updateSufaceVisible(boolean isSurfaceVisible){}
	@Override
	public void setPWBitmapInVisible(boolean bInvisible) { }
	@Override
	public void DrawPWBitmapInternal(Canvas sleepCanvas) { }
	@Override
	public void onWindowChanged() { }
	@Override
	public void setVriSurface(Surface vriSurface) { }
	@Override
	public void dumpPointLists(String tag) { }
	@Override
	public Bitmap getFloatBitmap(){return null;}
	@Override
	public void setFlyBlossEnable(boolean flyBloss) { }
	@Override
	public Paint getDrawingPaint() {return null;}
	@Override
	public Paint getErasingPaint() {return null;}
	@Override
	public Paint getUndoPaint() {return null;}
	@Override
	public void setCpuFreqLevel(int speedLevel) { }
	@Override
	public void restoreCpuFreq() { }
	/**
	 * Returns -1 so that no select object is ever reported as added.
	 */
	@Override
	public int addSelectObj(int selType, Bitmap SelObjbitmap, Rect dstRect, Object tag, PWSelectObjStatusListener l , boolean isAutoScale){ return -1;}
	@Override
	public void removeSelectObj(int selType, Object tag){};
	@Override
	public void setCurSelObjInVisible(boolean bInvisible){};

}
