/*
 * Activity screen for the drawing board that wires a row of toolbar icons and three popup menus to
 * drawing actions. Icons that act directly call the inherited drawFunctionSlect with a
 * DrawFunctionType. The pen, shape and more icons instead open popups, and item clicks from all
 * three go through one shared callback. That callback hides the popup, updates the matching icon
 * and then applies the chosen function. initView looks up the views, initData sets their images
 * and builds the popups, initControl attaches the click listener, and closeActivity closes the
 * popups.
 */
package com.garronex.taozinoteboard.activtys;

import android.view.View;
import android.widget.ImageView;

import com.beldator.drawui.activity.base.BaseDrawViewActivity;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowPopupAdapter;
import com.garronex.taozinoteboard.adapters.DrawBoardShowPopupAdapterEnum;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;
import com.garronex.taozinoteboard.popupwindow.drawboard.DrawBoardShowPopupWindow;

/**
 * The taoZiDrawView and context fields come from BaseDrawViewActivity; this class assigns the view
 * and only sets its layer type and background.
 */
public class TaoZiDrawViewActivity extends BaseDrawViewActivity {

    private ImageView showPenIV;//显示当前的画笔
    private DrawBoardShowPopupWindow showPenPopupWindow;//画笔的窗口

    private ImageView selectColorIV;//选中颜色
    private ImageView eraserIV;//橡皮檫
    private ImageView shapeIV;//显示的绘制的形状,矩形，圆形这些
    private DrawBoardShowPopupWindow showShapePopupWindow;//形状的窗口
    private ImageView areaSelectionIV;
    private ImageView moreIV;

    private DrawBoardShowPopupWindow showMorePopupWindow;//更多的窗口

    private ImageView changeLineIV;//改变虚线和实线

    private ImageView unDoIV;//撤销
    private ImageView reDoIV;//重做
    private ImageView saveIV;//保存
    private ImageView clearAllIV;//清除所有

    /*******************************************************************子item的回调事件******************************************************/
    private BasePoputWindowListen baseShowShapeListn = new BasePoputWindowListen() {
        @Override
        public void getWAndH(int w, int h) {

        }

        @Override
        public void event(PoputWindowEventType eventType, Object... objects) {

        }
    };

    /**
     * Shared by all three popups, with showType telling which popup the click came from. rs is the
     * icon to show in the toolbar; for MORE, only the popup is hidden and no icon changes.
     */
    private DrawBoardShowPopupAdapter.ItemClick showPenItemClick = new DrawBoardShowPopupAdapter.ItemClick() {
        @Override
        public void clickPenRs(DrawBoardShowPopupAdapterEnum showType, int rs, DrawFunctionType drawFunctionType) {
            // The function is applied after the switch, so every popup item triggers
            // drawFunctionSlect whichever menu it came from.
            switch (showType) {
                case PEN:
                    showPenIV.setImageResource(rs);
                    showPenPopupWindow.hide();
                    break;
                case SHAPE:
                    showShapePopupWindow.hide();
                    shapeIV.setImageResource(rs);
                    break;
                case MORE:
                    showMorePopupWindow.hide();
                    break;
            }
            /**设置一个功能点**/
            drawFunctionSlect(drawFunctionType);
        }
    };

    /**
     * One listener serves every toolbar icon and dispatches on the view id; the area selection
     * icon and any unlisted id do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_show_pen:
                    // The popups exist only after initData, hence the null checks; the two numbers
                    // are fixed x and y offsets handed to showByDown.
                    if (showPenPopupWindow != null) {
                        showPenPopupWindow.showByDown(showPenIV, 0, -333);
                    }
                    break;
                case R.id.iv_select_color:
                    drawFunctionSlect(DrawFunctionType.SELECT_COLOR);
                    break;
                case R.id.iv_eraser:
                    drawFunctionSlect(DrawFunctionType.ERASER);
                    break;
                case R.id.iv_shape:
                    if (showShapePopupWindow != null) {
                        showShapePopupWindow.showByDown(shapeIV, 0, -333);
                    }
                    break;
                case R.id.iv_area_selection:
                    break;
                case R.id.iv_more:
                    if (showMorePopupWindow != null) {
                        showMorePopupWindow.showByDown(moreIV, -65, -267);
                    }
                    break;
                case R.id.iv_line_change:
                    drawFunctionSlect(DrawFunctionType.CHANGE_DOTTED_LINE);
                    break;
                case R.id.iv_undo:
                    drawFunctionSlect(DrawFunctionType.UNDO);
                    break;
                case R.id.iv_redo:
                    drawFunctionSlect(DrawFunctionType.REDO);
                    break;
                case R.id.iv_save:
                    drawFunctionSlect(DrawFunctionType.SAVE);
                    break;
                case R.id.iv_clear_all:
                    drawFunctionSlect(DrawFunctionType.CLEAR);
                    break;
            }
        }
    };

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_taozi_draw;
    }

    @Override
    public void initView() {
        // The cast requires R.id.tdv in activity_taozi_draw to be a TaoZiDrawView; the result
        // fills the inherited taoZiDrawView field.
        taoZiDrawView = (TaoZiDrawView) findViewById(R.id.tdv);
        showPenIV = (ImageView) findViewById(R.id.iv_show_pen);
        selectColorIV = (ImageView) findViewById(R.id.iv_select_color);
        eraserIV = (ImageView) findViewById(R.id.iv_eraser);
        shapeIV = (ImageView) findViewById(R.id.iv_shape);
        areaSelectionIV = (ImageView) findViewById(R.id.iv_area_selection);
        moreIV = (ImageView) findViewById(R.id.iv_more);
        changeLineIV = (ImageView) findViewById(R.id.iv_line_change);

        unDoIV = (ImageView) findViewById(R.id.iv_undo);
        reDoIV = (ImageView) findViewById(R.id.iv_redo);
        saveIV = (ImageView) findViewById(R.id.iv_save);
        clearAllIV = (ImageView) findViewById(R.id.iv_clear_all);
    }

    @Override
    public void initData() {
        // Renders the board through a hardware layer; the null Paint means no extra paint is
        // applied when the layer is composited.
        taoZiDrawView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        taoZiDrawView.setBackgroundResource(R.drawable.draw_board_bg0);
        showPenIV.setImageResource(R.drawable.pen);
        selectColorIV.setImageResource(R.drawable.draw_color);
        eraserIV.setImageResource(R.drawable.draw_eraser);
        shapeIV.setImageResource(R.drawable.line);
        areaSelectionIV.setImageResource(R.drawable.draw_board_area_selection);
        moreIV.setImageResource(R.drawable.icon_more);
        changeLineIV.setImageResource(R.drawable.draw_dotted_line);
        unDoIV.setImageResource(R.drawable.icon_undo);
        reDoIV.setImageResource(R.drawable.icon_redo);
        saveIV.setImageResource(R.drawable.icon_save);
        clearAllIV.setImageResource(R.drawable.clear_all);

        // The three popups share one item-click callback and differ only in the
        // DrawBoardShowPopupAdapterEnum they are built with, which that callback switches on.
        showPenPopupWindow = new DrawBoardShowPopupWindow(context, showPenItemClick, DrawBoardShowPopupAdapterEnum.PEN);
        showShapePopupWindow = new DrawBoardShowPopupWindow(context, showPenItemClick, DrawBoardShowPopupAdapterEnum.SHAPE);
        showMorePopupWindow = new DrawBoardShowPopupWindow(context, showPenItemClick, DrawBoardShowPopupAdapterEnum.MORE);

    }

    @Override
    public void initControl() {
        // Every icon shares onClickListener, so a new icon added here also needs a matching id
        // case in its switch.
        showPenIV.setOnClickListener(onClickListener);
        selectColorIV.setOnClickListener(onClickListener);
        eraserIV.setOnClickListener(onClickListener);
        shapeIV.setOnClickListener(onClickListener);
        areaSelectionIV.setOnClickListener(onClickListener);
        moreIV.setOnClickListener(onClickListener);
        changeLineIV.setOnClickListener(onClickListener);
        unDoIV.setOnClickListener(onClickListener);
        reDoIV.setOnClickListener(onClickListener);
        saveIV.setOnClickListener(onClickListener);
        clearAllIV.setOnClickListener(onClickListener);
    }

    /**
     * Hooks required by the base class; nothing is done on show, pause or configuration change.
     */
    @Override
    public void viewIsShow() {

    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void closeActivity() {
        // Each popup is closed only if initData has created it, so an early close does not touch a
        // null popup.
        if (showPenPopupWindow != null) {
            showPenPopupWindow.close();
        }
        if (showShapePopupWindow != null) {
            showShapePopupWindow.close();
        }
        if (showMorePopupWindow != null) {
            showMorePopupWindow.close();
        }
    }
}
