/*
 * Shows a popup for choosing an eraser type and an eraser size from two rows of image buttons,
 * each row keeping one button highlighted at a time. Clicking a type button maps its view id to
 * the ordinal of an EraserDraw.Type value and reports it to the listener given at construction as
 * a SELECT_ERASER event. The size row only moves its own highlight. initView wires the listeners
 * and then calls them directly, so the first type and the middle size start highlighted, and one
 * SELECT_ERASER event goes out while the view is built. Cancel and OK both just hide the popup.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garronex.draw.type.child.EraserDraw;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

public class LHDrawBoardSelectEraserPopupWindow extends BasePopupWindow {
    private Context context;
    private BasePoputWindowListen poputWindowListen;

    /**
     * Keeps the context for getContext and the listener that receives every selection event;
     * neither is checked for null, so a null listener fails on the first type click that initView
     * makes.
     */
    public LHDrawBoardSelectEraserPopupWindow(Context context, BasePoputWindowListen poputWindowListen) {
        super();
        this.context = context;
        this.poputWindowListen = poputWindowListen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_lh_draw_board_select_eraser;
    }

    private ImageView type1IV, type2IV, type3IV;
    private ImageView smallIV, middleIV, bigIV;

    @Override
    protected void initView(View view) {
        type1IV = (ImageView) view.findViewById(R.id.iv_type1);
        type2IV = (ImageView) view.findViewById(R.id.iv_type2);
        type3IV = (ImageView) view.findViewById(R.id.iv_type3);
        type1IV.setImageResource(R.drawable.icon_eraser_type_1);
        type2IV.setImageResource(R.drawable.icon_eraser_type_2);
        type3IV.setImageResource(R.drawable.icon_eraser_type_3);
        //控制选择状态
        type1IV.setOnClickListener(typeIvOnClickListener);
        type2IV.setOnClickListener(typeIvOnClickListener);
        type3IV.setOnClickListener(typeIvOnClickListener);
        // Called by hand so type 1 starts highlighted and its ordinal is reported once as the
        // starting eraser type.
        typeIvOnClickListener.onClick(type1IV);

        smallIV = (ImageView) view.findViewById(R.id.iv_small);
        middleIV = (ImageView) view.findViewById(R.id.iv_middle);
        bigIV = (ImageView) view.findViewById(R.id.iv_big);
        smallIV.setImageResource(R.drawable.icon_small);
        middleIV.setImageResource(R.drawable.icon_middle);
        bigIV.setImageResource(R.drawable.icon_big);
        //控制选择状态
        smallIV.setOnClickListener(sizeIvOnClickListener);
        middleIV.setOnClickListener(sizeIvOnClickListener);
        bigIV.setOnClickListener(sizeIvOnClickListener);
        // Called by hand so the middle size starts highlighted.
        sizeIvOnClickListener.onClick(middleIV);

        view.findViewById(R.id.tv_cancel).setOnClickListener(otherOnClickListener);
        view.findViewById(R.id.tv_ok).setOnClickListener(otherOnClickListener);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    //--------------------------------------------------------------------------------

    private ImageView selectTypeIV, selectSizeIV;

    /**
     * Single selection: the previous button is unselected before the clicked one is selected, then
     * the matching Type ordinal is sent as an int; an id with no case sends 0.
     */
    private View.OnClickListener typeIvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectTypeIV != null) selectTypeIV.setSelected(false);
            selectTypeIV = (ImageView) view;
            selectTypeIV.setSelected(true);
            int type = 0;
            switch (selectTypeIV.getId()) {
                case R.id.iv_type1:
                    type = EraserDraw.Type.type_1.ordinal();
                    break;
                case R.id.iv_type2:
                    type = EraserDraw.Type.type_2.ordinal();
                    break;
                case R.id.iv_type3:
                    type = EraserDraw.Type.type_3.ordinal();
                    break;
            }
            poputWindowListen.event(PoputWindowEventType.SELECT_ERASER, type);
        }
    };


    private View.OnClickListener sizeIvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectSizeIV != null) selectSizeIV.setSelected(false);
            selectSizeIV = (ImageView) view;
            selectSizeIV.setSelected(true);
        }
    };

    /**
     * Shared by Cancel and OK; the switch has no cases, so both buttons only hide the popup.
     */
    private View.OnClickListener otherOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
            hide();
        }
    };
}
