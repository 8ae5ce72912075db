/*
 * Shows a colour picker with ten fixed swatches, an advanced-picker button, a colour-wheel button
 * and cancel. A swatch tap moves the selected mark to it, records the swatch's colour resource id
 * in color, and then sends the resolved colour value as SELECT_COLOR before hiding. The advanced
 * button instead sends SELECT_COLOR_USE_SENIOR with the stored field as is, and the wheel and
 * cancel buttons only hide. selectIV and color stay on the instance between taps. The advanced
 * event therefore carries the last swatch's resource id, or 0 if no swatch has been tapped yet.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

public class LHDrawBoardSelectColorPopupWindow extends BasePopupWindow{

    /**
     * selectIV is the swatch currently shown as selected; the others hold the views found in
     * initView.
     */
    private ImageView selectIV, selectColorSeniorIV, selectColorCircleIV, whiteIV, blackIV, grayIV, redIV,
            orangeIV, yellowIV, greenIV, chingIV, blueIV, purpleIV;
    /**
     * Holds an R.color resource id, not a colour value; it is 0 until a swatch is tapped.
     */
    private int color;
    private Context context;
    /**
     * Receives every event this popup sends.
     */
    private BasePoputWindowListen poputWindowListen;

    public LHDrawBoardSelectColorPopupWindow(Context context, BasePoputWindowListen poputWindowListen){
        this.context = context;
        this.poputWindowListen = poputWindowListen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_lh_draw_board_select_color;
    }

    @Override
    protected void initView(View view) {

        whiteIV = (ImageView)view.findViewById(R.id.iv_white);
        blackIV = (ImageView)view.findViewById(R.id.iv_black);
        grayIV = (ImageView)view.findViewById(R.id.iv_gray);
        redIV = (ImageView)view.findViewById(R.id.iv_red);
        orangeIV = (ImageView)view.findViewById(R.id.iv_orange);
        yellowIV = (ImageView)view.findViewById(R.id.iv_yellow);
        greenIV = (ImageView)view.findViewById(R.id.iv_green);
        chingIV = (ImageView)view.findViewById(R.id.iv_ching);
        blueIV = (ImageView)view.findViewById(R.id.iv_blue);
        purpleIV = (ImageView)view.findViewById(R.id.iv_purple);
        whiteIV.setImageResource(R.drawable.icon_color_white);
        blackIV.setImageResource(R.drawable.icon_color_black);
        grayIV.setImageResource(R.drawable.icon_color_gray);
        redIV.setImageResource(R.drawable.icon_color_red);
        orangeIV.setImageResource(R.drawable.icon_color_orange);
        yellowIV.setImageResource(R.drawable.icon_color_yellow);
        greenIV.setImageResource(R.drawable.icon_color_green);
        chingIV.setImageResource(R.drawable.icon_color_ching);
        blueIV.setImageResource(R.drawable.icon_color_blue);
        purpleIV.setImageResource(R.drawable.icon_color_purple);
        // All ten swatches share one listener, which tells them apart by view id.
        whiteIV.setOnClickListener(ivOnClickListener);
        blackIV.setOnClickListener(ivOnClickListener);
        grayIV.setOnClickListener(ivOnClickListener);
        redIV.setOnClickListener(ivOnClickListener);
        orangeIV.setOnClickListener(ivOnClickListener);
        yellowIV.setOnClickListener(ivOnClickListener);
        greenIV.setOnClickListener(ivOnClickListener);
        chingIV.setOnClickListener(ivOnClickListener);
        blueIV.setOnClickListener(ivOnClickListener);
        purpleIV.setOnClickListener(ivOnClickListener);

        selectColorSeniorIV = (ImageView)view.findViewById(R.id.iv_select_color_senior);
        selectColorCircleIV = (ImageView)view.findViewById(R.id.iv_select_color_circle);
        selectColorSeniorIV.setImageResource(R.drawable.icon_select_color_senior);
        selectColorCircleIV.setImageResource(R.drawable.icon_select_color_circle);
        // The advanced and wheel buttons share otherOnClickListener with cancel; only the advanced
        // button sends an event.
        selectColorSeniorIV.setOnClickListener(otherOnClickListener);
        selectColorCircleIV.setOnClickListener(otherOnClickListener);

        view.findViewById(R.id.tv_cancel).setOnClickListener(otherOnClickListener);

        // Black is marked selected; nothing is sent, so the board keeps its current colour.
        selectIV = blackIV;
        selectIV.setSelected(true);
    }

    private View.OnClickListener ivOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unmarks the previous swatch first, so exactly one swatch shows as selected after
            // each tap.
            if(null != selectIV){
                selectIV.setSelected(false);
            }
            selectIV = (ImageView)v;
            selectIV.setSelected(true);
            // Tapping iv_red, for example, sets color to R.color.color_red; an id with no case
            // here leaves color at its previous value.
            switch (v.getId()){
                case R.id.iv_white:
                    color = R.color.white;
                    break;
                case R.id.iv_black:
                    color = R.color.black;
                    break;
                case R.id.iv_gray:
                    color = R.color.color_gray;
                    break;
                case R.id.iv_red:
                    color = R.color.color_red;
                    break;
                case R.id.iv_orange:
                    color = R.color.color_orange;
                    break;
                case R.id.iv_yellow:
                    color = R.color.color_yellow;
                    break;
                case R.id.iv_green:
                    color = R.color.color_green;
                    break;
                case R.id.iv_ching:
                    color = R.color.color_ching;
                    break;
                case R.id.iv_blue:
                    color = R.color.color_blue;
                    break;
                case R.id.iv_purple:
                    color = R.color.color_purple;
                    break;
            }
            // color stays 0 only when no listed swatch has ever matched; in that case nothing is
            // sent and the popup stays open. getColor resolves the resource to a packed ARGB int,
            // so the listener gets a colour value rather than an id.
            if(color != 0){
                LG.i("devkankanshezhi","----------yanseshizhi:" + color);
                poputWindowListen.event(PoputWindowEventType.SELECT_COLOR, context.getResources().getColor(color));
                hide();
            }
        }
    };

    private View.OnClickListener otherOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.iv_select_color_senior){
                // Unlike the swatch path, this sends the field without resolving it, so the value
                // is a resource id or 0.
                poputWindowListen.event(PoputWindowEventType.SELECT_COLOR_USE_SENIOR, color);
            }
            // Every button on this listener hides the popup, whether or not an event was sent.
            hide();
        }
    };

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    /**
     * Nothing to release on close; selectIV and color keep their last values.
     */
    @Override
    protected void closeNeedDo() {

    }

}
