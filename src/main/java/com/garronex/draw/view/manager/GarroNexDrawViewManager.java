/*
 * Maps toolbar actions, named by DrawFunctionType values, onto the drawing view's manager and its
 * config. The constructor hands the listener to the view's init, so the view's manager appears
 * only once its posted init step has run. Every branch except SET_BACKGOUND reaches that manager
 * through getManager. Extra arguments travel in the objects varargs and are cast by position for
 * each action. A color picker dialog is built lazily and feeds its confirmed color back through
 * SET_COLOR.
 */
package com.garronex.draw.view.manager;

import com.dingmouren.colorpicker.ColorPickerDialog;
import com.dingmouren.colorpicker.OnColorPickerListener;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.draw.type.child.EraserDraw;
import com.garronex.draw.view.imp.GarroNexDrawViewImp;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.draw.util.TaoZiDrawViewDataUtil;

public class GarroNexDrawViewManager {
    private GarroNexDrawViewImp drawView;
    private GarroNexDrawViewListen garroNexDrawViewListen;

    public GarroNexDrawViewManager(GarroNexDrawViewImp garroNexDrawViewImp, GarroNexDrawViewListen garroNexDrawViewListen) {
        this.drawView = garroNexDrawViewImp;
        this.garroNexDrawViewListen = garroNexDrawViewListen;
        this.drawView.init(garroNexDrawViewListen);
    }

    public void close() {
        drawView.close();
    }

    private ColorPickerDialog mColorPickerDialog;//选择颜色
    /**
     * Only confirmation has an effect: the chosen color goes through SET_COLOR, so it lands in the
     * same config field as a direct color set. Live changes and cancel do nothing.
     */
    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickerDialog dialog, int newColor) {

        }

        @Override
        public void onColorConfirm(ColorPickerDialog dialog, int selectedColor) {
            drawFunctionSlect(DrawFunctionType.SET_COLOR, selectedColor);
        }

        @Override
        public void onColorCancel(ColorPickerDialog dialog) {

        }
    };

    /**
     * 设置绘制的属性
     */
    public void drawFunctionSlect(DrawFunctionType functionType, Object... objects) {
        // A null view or function type makes the call a silent no-op, and any value without a case
        // below also passes through without effect.
        if (drawView == null || functionType == null) {
            return;
        }
        switch (functionType) {
            // Expects objects[0] to hold a boxed int color, which the cast unboxes.
            case SET_COLOR:
                //设置画笔颜色
                int setColor = (int) objects[0];
                drawView.getManager().getConfig().setColor(setColor);
                break;
            // The dialog is created once, seeded with the manager's color at that moment, and then
            // reused; later opens show it without reseeding the color.
            case SELECT_COLOR:
                //选择一笔颜色
                if (mColorPickerDialog == null) {
                    mColorPickerDialog = new ColorPickerDialog(drawView.getView().getContext(), drawView.getManager().getColor(), false, mOnColorPickerListener);
                }
                mColorPickerDialog.show();
                break;
            // SET_SIZE and SET_PEN_NUMB likewise take a boxed int in objects[0] and write it
            // straight into the config.
            case SET_SIZE:
                //设置画笔粗细
                int setSize = (int) objects[0];
                drawView.getManager().getConfig().setPenSize(setSize);
                break;
            case SET_PEN_NUMB:
                //设置画笔序号
                int setNumb = (int) objects[0];
                drawView.getManager().getConfig().setPenNumb(setNumb);
                break;

            // Each pen choice also resets the pen size to TaoZiDrawViewDataUtil's initial width
            // for that type, so a size set earlier is overwritten when switching pens.
            case PEN:
                //画笔
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.PEN);
                drawView.getManager().getConfig().setPenSize(TaoZiDrawViewDataUtil.getInitW(GarroNexDrawType.PEN));
                break;
            case PENCIL:
                //铅笔
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.PENCIL);
                drawView.getManager().getConfig().setPenSize(TaoZiDrawViewDataUtil.getInitW(GarroNexDrawType.PENCIL));
                break;
            // SELECT_PEN shares this branch, so it selects the ball pen.
            case BALL_PEN:
            case SELECT_PEN:
                //圆珠笔
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.BALL_PEN);
                drawView.getManager().getConfig().setPenSize(TaoZiDrawViewDataUtil.getInitW(GarroNexDrawType.BALL_PEN));
                break;
            case BRUSH_PEN:
                //毛笔
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.BRUSH_PEN);
                drawView.getManager().getConfig().setPenSize(TaoZiDrawViewDataUtil.getInitW(GarroNexDrawType.BRUSH_PEN));
                break;
            // SELECT_ERASER shares this branch. The eraser type is optional: with no extra
            // argument it stays null, and null is what setNowDrawType receives.
            case ERASER:
            case SELECT_ERASER:
                //橡皮檫
                EraserDraw.Type eraserType = null;
                if (objects != null && objects.length > 0) {
                    eraserType = (EraserDraw.Type) objects[0];
                }
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.ERASER, eraserType);
                break;
            // The shape and tool branches from here on only switch the draw type and leave pen
            // size and color as they are.
            case LINE:
                //画直线
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.LINE);
                break;
            case RECT:
                //画矩形
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.RECT);
                break;
            case FILL_RECT:
                //画实心矩形
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.FILL_RECT);
                break;
            case CIRCLE:
                //画圆
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.CIRCLE);
                break;
            case FILL_CIRCLE:
                //实心圆
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.FILL_CIRCLE);
                break;
            case OVAL:
                //椭圆
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.OVAL);
                break;
            case FILL_OVAL:
                //实心椭圆
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.FILL_OVAL);
                break;
            case PLYGON:
                //画多边形
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.PLYGON);
                break;
            case SPRAYGUN:
                //喷枪
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.SPRAYGUN);
                break;
            case PAINTPOT:
                //颜料桶
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.PAINTPOT);
                break;
            // Inverts the current flag, so two calls in a row restore the original line style.
            case CHANGE_DOTTED_LINE:
                boolean isDotted = !drawView.getManager().getConfig().getNowIsDotted();
                drawView.getManager().getConfig().setNowIsDotted(isDotted);
                break;
            // objects[0] is an int resource id that is passed along with the IMG_RS draw type.
            case FACE_RS:
                //发送一个视图上的图片
                int imgRs = (int) objects[0];
                drawView.getManager().getConfig().setNowDrawType(GarroNexDrawType.IMG_RS, imgRs);
                break;
            // Sets a fixed drawable on the view itself without going through the manager.
            case SET_BACKGOUND:
                //设置背景图片
                drawView.getView().setBackgroundResource(R.drawable.lhcx_board_bg);
                break;
            // Undo, redo and clear change the drawing without any touch event, so they invalidate
            // the view themselves; otherwise the screen would keep showing the old strokes until
            // the next redraw.
            case UNDO:
                //撤销
                drawView.getManager().unDo();
                drawView.getView().invalidate();
                break;
            case REDO:
                //重做
                drawView.getManager().reDo();
                drawView.getView().invalidate();
                break;
            case CLEAR:
            case SELECT_CLEAR:
                //清除所有
                drawView.getManager().clearAll();
                drawView.getView().invalidate();
                break;
            // Expects a file name String at objects[0] and a SaveBitMapListen at objects[1]; the
            // save is tagged USER_DO_SAVE.
            case SAVE:
                String saveFileName = (String) objects[0];
                SavaBitMapThread.SaveBitMapListen saveBitMapListen = (SavaBitMapThread.SaveBitMapListen) objects[1];
                drawView.getManager().save(saveFileName, saveBitMapListen, SaveBitMapType.USER_DO_SAVE);
                break;
        }
    }


}
