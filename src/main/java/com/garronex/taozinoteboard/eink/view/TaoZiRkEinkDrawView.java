/*
 * Wraps an e-ink handwriting interface fetched for this view, and passes undo, redo, clear, enable
 * state, pen width and drawing mode on to it. init must run first: it fetches the interface and
 * then calls managerInitOk synchronously, and every other method uses that interface. canWrite and
 * drawType mirror the last values sent.
 */
package com.garronex.taozinoteboard.eink.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.EinkPWInterface;
import android.view.PWDrawObjectHandler;
import android.view.View;

import com.synero.eink.EinkUtils;
import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;

import java.util.ArrayList;

/**
 * @describe:
 */
public class TaoZiRkEinkDrawView extends View {

    private String tag = this.getClass().getName() + ">>>>";

    //墨水屏API
    private EinkPWInterface einkPWInterface;

    //监听
    private Listen listen;


    /**
     * Each callback only logs its flag, point list or added area; none changes any state here.
     */
    private EinkPWInterface.PWDrawEvent pwDrawEvent = new EinkPWInterface.PWDrawEvent() {//这里是一些监听

        //当绘制开始的时候
        @Override
        public void onTouchDrawStart(Bitmap bitmap, boolean bottom) {
            Log.i(tag,"-------kankantype:1--"+bottom);
        }

        //手写结束，在这里返回笔迹点集合
        @Override
        public void onTouchDrawEnd(Bitmap bitmap, Rect area, ArrayList<Point> points) {
            Log.i(tag,"-------kankantype:2--"+points);
        }

        //手写一个文字结束
        @Override
        public void onOneWordDone(Bitmap bitmap, Rect addRec) {
            Log.i(tag,"-------kankantype:3--"+addRec);
        }

    };


    public TaoZiRkEinkDrawView(Context context) {
        super(context);
    }

    public TaoZiRkEinkDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoZiRkEinkDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaoZiRkEinkDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //初始化，完成后回调 managerInitOk
    public void init(Listen listen) {
        this.listen = listen;
        // The interface is assigned before managerInitOk runs, so the listener may call the other
        // methods from inside that callback.
        einkPWInterface = EinkUtils.getEinkPWInterfaceWithView(this);

        listen.managerInitOk();
    }

    public void unDo() {
        // Before init, einkPWInterface is null, so this and the other forwarding methods would
        // throw.
        einkPWInterface.unDo();
    }

    public void reDo() {
        einkPWInterface.reDo();
    }

    //获取板子类
    public EinkPWInterface getEinkInf() {
        return einkPWInterface;
    }

    /**
     * Starts true. The no-argument overload flips it, so both overloads write it to keep the
     * toggle in step.
     */
    private boolean canWrite = true;

    //设置是否可写
    public void setCanWrite() {
        // Toggles rather than sets: from the initial true, the first call disables writing and the
        // second re-enables it.
        canWrite = !canWrite;
        einkPWInterface.setPWEnabled(canWrite);
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
        einkPWInterface.setPWEnabled(canWrite);
    }

    private TaoZiDrawType drawType;

    //设置画板类型
    //0对应手写笔迹、5对应橡皮
    //6对应直线、7对应折线、8对应圆、9对应矩形、10椭圆
    public void setDrawType(TaoZiDrawType newDrawType) {
        if (newDrawType == null) {
            return;
        }
        // An unchanged type returns early, so selecting the same tool again sends nothing to the
        // interface.
        if (drawType != null && drawType == newDrawType) {
            return;
        }
        // Stored before the switch, so a type with no case below, such as an image or fill type,
        // is remembered but leaves the interface's mode as it was.
        drawType = newDrawType;
        switch (drawType) {
            // Each pen kind sets the freehand object type and then its own pen type number. Shapes
            // and eraser set only the object type and leave the pen type untouched.
            case PEN:
                LG.i(tag, "----shezhihuabi1:");

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_RANDOM);//手写笔迹

                einkPWInterface.setPenType(3);//画笔

            break;
            case PENCIL:
                LG.i(tag, "----shezhihuabi1:");

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_RANDOM);//手写笔迹

                einkPWInterface.setPenType(1);//画笔

                break;
            case BRUSH_PEN:
                LG.i(tag, "----shezhihuabi1:");

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_RANDOM);//手写笔迹

                einkPWInterface.setPenType(7);//画笔

                break;
            case BALL_PEN:
                LG.i(tag, "----shezhihuabi1:");

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_RANDOM);//手写笔迹

                einkPWInterface.setPenType(9);//画笔

                break;

            case LINE:

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_LINE);//直线

                break;
            case OVAL:

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_OVAL);//椭圆

                break;
            case RECT:

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_RECTANGLE);//矩形

                break;
            case CIRCLE:

                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_CIRCLE);//圆

                break;
            case PLYGON:

                einkPWInterface.setDrawObjectType(7);//折现

                break;
            case ERASER:
                einkPWInterface.setDrawObjectType(PWDrawObjectHandler.DRAW_OBJ_ERASE);//橡皮擦
                break;
        }


    }

    //设置笔画大小
    public void setPenSize(int penSize) {
        LG.i(tag, "----shezhihuabi2:" + penSize);
        // The width goes straight through with no range check.
        einkPWInterface.setPenSettingWidth(penSize);
    }

    public void clearAll() {
        einkPWInterface.clearContent(null, true, false);
    }


    /**
     * Of these callbacks, only managerInitOk is invoked in this class, from init.
     */
    public interface Listen {

        void err(String err);

        void managerInitOk();

        void save(String path, boolean saveSuccess, String fileName, SaveBitMapType type);

    }

}
