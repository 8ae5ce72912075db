// Stand-in for android.view.EinkPWInterface, the Rockchip e-ink "pen write" interface of the device framework
// (the tree's EinkSurfaceView implements it; the device hands it out through the hidden View.getPWInterFace()).
// Declarations only: the members EinkSurfaceView overrides and the member types the code names.
package android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;

public interface EinkPWInterface {
    void OSULOG(String logs,boolean printStack);
    int getSeqId();
    void enableTouchDispatch(int dispatchType);
    int getTouchDispatch();
    void disableTouchInput(boolean disable);
    void enablePenClick(boolean enable);
    void enablePenClick(boolean enable, PWEventClickCallback eventClickCallback);
    void setPenClickMoveOutMM(float a0MMMoveOut);
    void setOneWordDelayMs(int msOneDelay);
    Canvas lockCanvasFast();
    void postCanvasFast(Canvas canvas, Rect postDirtyRect, boolean eraseMode);
    void postCanvas(Canvas canvas, boolean resolvePWList);
    void syncSurfaceDisplay();
    void setEinkFCMode(boolean enable);
    boolean addOneDirtyRect(Rect dirty, boolean keepCanvas, int postMode);
    boolean addDirtyRects(RectArray rects, int postMode);
    void invalidateHost(Rect postDirtyRect);
    ArrayList<Rect> getHostViewDirty();
    void setEinkPWMode(short updateMode);
    void setEinkEraseMode(short updateMode);
    void setEinkA2Gate(int gateThreshold);
    void setEinkEraseA2Gate(int gateThreshold);
    void setGrayEraseRect(Rect grayEraseRect);
    void setHostView(View hostView);
    View getHostView();
    void onHostViewEnableChanged(boolean selfEnabled);
    void onHostViewVisibleChanged(boolean selfVisibled);
    void onHostViewAttachedToWindow();
    void onHostViewDetachedFromWindow();
    Rect getWinFrame();
    void setScrollView(View scollHostView);
    void setScrollRect(Rect scrollRect);
    Rect getScrollRect();
    void setLoadFilePath(String sleepBmpFile, boolean checkBitmapSize);
    void setLoadFilePathWithListener(String sleepBmpFile, boolean checkBitmapSize, PWLSBitmapListener bitmapListener);
    boolean freeCachePWBitmapFilePath(String filePath);
    String getPWTouchFilePath();
    String getPWBitmapFilePath();
    void setNeedSaveFiles(boolean enable);
    boolean getNeedSaveFiles();
    void disablePenErase(boolean disable);
    boolean isPenEraseDisable();
    void dispalyPWBitmapOnGone(boolean enable);
    float setPenSettingWidthExt(int baseWidth);
    int setPenSettingWidth(int baseWidth);
    int getPenSettingWidth();
    float setPenEraseWidthExt(int baseWdith);
    int setPenEraseWidth(int baseWidth);
    int getPenEraseWidth();
    int setPenColor(int penColor);
    int getPenColor();
    float getPenAdjRate();
    void registerDrawObjectHandler(PWDrawObjectHandler objectHandler);
    void unRegisterDrawObjectHandler(PWDrawObjectHandler objectHandler);
    void setDrawEventListener(PWDrawEvent drawListener);
    void setDrawEventListener(PWDrawEventWithPoint drawListener);
    void setEraseEventListener(PWEraseEventListener drawListener);
    void setPWTouchEventListener(PWTouchEventListener touchListener);
    void clearContent(Rect clearRect, boolean postForce, boolean copyBmp);
    void clearContent(Rect clearRect, boolean forceClear, boolean forcePost, boolean clearMode);
    void clearPWRect(Rect clearRect);
    void setPWEnabled(boolean isOpen);
    void disablePWInput(boolean disable);
    Bitmap getPureWriteBitmap();
    Bitmap getPureWriteBitmapRef();
    void freePureWriteBitmap(Bitmap pureBmp);
    void setPWBitmap(Bitmap newPWBitmap, Rect src, Rect dst, boolean recycle);
    void setPWBitmap(Bitmap newPWBitmap);
    void saveBitmap(boolean needPostUI, PWSaveBitmapListener listener);
    void saveBitmap(PWLSBitmapListener saveLsn);
    void setDrawObjectType(int drawType);
    int getDrawObjectType();
    Canvas getFloatBitmapCanvas();
    void postDrawObjectCallback(PWDrawObjectHandler drawHandler, Object callbackMsg, int delayMillis);
    void setDrawObjectPaintFill(boolean fillType);
    void setBgMatts(BackGroundMatts backGroundMatts);
    BackGroundMatts getBgMatts();
    void registerBgMatts(BackGroundMatts backGroundMatts);
    void setBackGroupMatts(int background, int bgGroupSize);
    int getBackGroundMattsType();
    int getAvailableUndo();
    boolean unDo();
    boolean unDo(boolean clearRedo);
    boolean unDoByXY(int x, int y);
    int getAvailableRedo();
    boolean reDo();
    boolean reDo(int steps, int speed);
    int getAvailableRepaintStep();
    ArrayList<PWInputPoint> getStepPointArray(int step);
    boolean repaintStep(int flag, int startStep, int endStep, int speed, RepaintListener listener);
    void stopRepaint();
    boolean isRepainting();
    boolean repaintOnePoint();
    boolean emulateLastTouchInput();
    void addUnWriteRect(Rect unWriteRect);
    ArrayList<Rect> getUnWriteRectList();
    void clearUnWriteRectList();
    boolean addWritableRects(ArrayList<Rect> rectList);
    boolean rmAllWritableRects();
    Rect getAllPWListDrawRect();
    Rect getCurPWListDrawRect();
    void addGrayRect(Rect gRect);
    ArrayList<Rect> getGrayRectList();
    void clearGrayRectList();
    void sendBackEvent(MotionEvent event, boolean enableInput);
    void addOnTopView(View onTopView);
    boolean removeOnTopViewX(View onTopView);
    void removeOnTopView(View onTopView);
    boolean setCurrentPWBmpAsSleepBmp();
    boolean setCurrentPWBmpAsSleepBmp(Bitmap backGroudBmp);
    void setWritableWhenImeInput(boolean enableWhenImeInput);
    void setPenType(int penTypeFlag);
    int getPenType();
    void setCustomerPenType(int customerType, float referPress, int levelType, float maxLevelType);
    boolean isPenTypeValid(int penType);
    void setSelectPixelDistance(int distance);
    int getSelectPixelDistance();
    void registerPointWidthCallBack(int drawObj, OnUpdatePointWidthCallBack callback);
    void unregisterPointWidthCallBack(int drawObj);
    void sendBackEventXY(MotionEvent event, int x, int y, boolean writeOnly);
    boolean isErasing();
    void updateSufaceVisible(boolean isSurfaceVisible);
    void setPWBitmapInVisible(boolean bInvisible);
    void DrawPWBitmapInternal(Canvas sleepCanvas);
    void onWindowChanged();
    void setVriSurface(Surface vriSurface);
    void dumpPointLists(String tag);
    Bitmap getFloatBitmap();
    void setFlyBlossEnable(boolean flyBloss);
    Paint getDrawingPaint();
    Paint getErasingPaint();
    Paint getUndoPaint();
    void setCpuFreqLevel(int speedLevel);
    void restoreCpuFreq();
    int addSelectObj(int selType, Bitmap SelObjbitmap, Rect dstRect, Object tag, PWSelectObjStatusListener l, boolean isAutoScale);
    void removeSelectObj(int selType, Object tag);
    void setCurSelObjInVisible(boolean bInvisible);

    interface PWLSBitmapListener {
        void loadPngDone(String path, boolean ok);

        void loadTchDone(String path, boolean ok);

        void saveAllDone(String pngPath, String tchPath);

        void saveDone(String path);
    }

    interface PWDrawEvent {
        void onTouchDrawStart(Bitmap bitmap, boolean bottom);

        void onTouchDrawEnd(Bitmap bitmap, Rect area, ArrayList<Point> points);

        void onOneWordDone(Bitmap bitmap, Rect addRect);
    }

    interface PWEventClickCallback {
    }

    interface PWDrawEventWithPoint {
    }

    interface PWEraseEventListener {
    }

    interface PWTouchEventListener {
    }

    interface PWSaveBitmapListener {
    }

    interface RepaintListener {
    }

    interface OnUpdatePointWidthCallBack {
    }

    interface PWSelectObjStatusListener {
    }

    class BackGroundMatts {
    }
}
