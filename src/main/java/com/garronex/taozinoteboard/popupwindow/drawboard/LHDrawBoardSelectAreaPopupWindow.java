/*
 * Shows a small select-area panel with two icon buttons, an eraser and a selection icon, plus
 * cancel and OK. The two icons act as a single choice: ivOnClickListener moves the selected state
 * between them through selectIV. Cancel and OK both just hide the panel.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;

public class LHDrawBoardSelectAreaPopupWindow extends BasePopupWindow{

    /**
     * selectIV stays null until the first icon tap, so neither icon starts out selected.
     */
    private ImageView selectIV, delectIv, moveIV;
    private Context context;
    private BasePoputWindowListen poputWindowListen;

    public LHDrawBoardSelectAreaPopupWindow(Context context, BasePoputWindowListen poputWindowListen){
        this.context = context;
        this.poputWindowListen = poputWindowListen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_lh_draw_board_select_draw;
    }

    @Override
    protected void initView(View view) {

        delectIv = (ImageView)view.findViewById(R.id.iv_delect);
        moveIV = (ImageView)view.findViewById(R.id.iv_move);
        delectIv.setImageResource(R.drawable.lh_eraser);
        moveIV.setImageResource(R.drawable.lh_draw_select);
        delectIv.setOnClickListener(ivOnClickListener);
        moveIV.setOnClickListener(ivOnClickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(otherOnClickListener);
        view.findViewById(R.id.tv_ok).setOnClickListener(otherOnClickListener);

    }

    private View.OnClickListener ivOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unmarks the previous icon first, so at most one icon shows as selected.
            if(null != selectIV){
                selectIV.setSelected(false);
            }
            // The cast holds because this listener is set only on the two ImageViews.
            selectIV = (ImageView)v;
            selectIV.setSelected(true);
        }
    };

    private View.OnClickListener otherOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both cases are empty, so every button on this listener simply reaches hide.
            switch (view.getId()){
                case R.id.tv_cancel:
                    break;
                case R.id.tv_ok:
                    break;
            }
            hide();
        }
    };

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

}
