/*
 * Shows a popup for picking a pen kind, a stroke width and the value of the sb_pen_numb slider,
 * reporting each choice to the listener given at construction. Picking a pen kind stores it in
 * functionType, resets the shared size field and the size slider to that kind's initial width from
 * TaoZiDrawViewDataUtil.getInitW, sends SELECT_PEN and hides. The small, middle and big buttons
 * multiply that initial width by 1, 2 or 3, and the size slider sets size directly; both send
 * SELECT_PEN_SIZE only for a size above zero. The sb_pen_numb slider sends SELECT_PEN_NUMB with
 * its last progress when a drag ends.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.util.TaoZiDrawViewDataUtil;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

public class LHDrawBoardSelectPenPopupWindow extends BasePopupWindow {
    private Context context;
    private BasePoputWindowListen poputWindowListen;

    /**
     * Null until a pen button is clicked; the size buttons read it and skip their work while it is
     * null.
     */
    private DrawFunctionType functionType = null;

    public LHDrawBoardSelectPenPopupWindow(Context context, BasePoputWindowListen poputWindowListen) {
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
        return R.layout.popupwindow_lh_draw_board_select_pen;
    }

    private SeekBar seekBarSize, seekBarNumb;
    private ImageView penIV, pencilIV, ballPenIV, brushPenIV;
    private ImageView smallIV, middleIV, bigIV;

    @Override
    protected void initView(View view) {
        penIV = (ImageView) view.findViewById(R.id.iv_pen);
        pencilIV = (ImageView) view.findViewById(R.id.iv_pencil);
        ballPenIV = (ImageView) view.findViewById(R.id.iv_ball_pen);
        brushPenIV = (ImageView) view.findViewById(R.id.iv_brush_pen);
        penIV.setImageResource(R.drawable.lh_pen);
        pencilIV.setImageResource(R.drawable.lh_pencil);
        ballPenIV.setImageResource(R.drawable.lh_ball_pen);
        brushPenIV.setImageResource(R.drawable.lh_brush_pen);
        //控制选择状态
        penIV.setOnClickListener(ivOnClickListener);
        pencilIV.setOnClickListener(ivOnClickListener);
        ballPenIV.setOnClickListener(ivOnClickListener);
        brushPenIV.setOnClickListener(ivOnClickListener);

        seekBarSize = (SeekBar) view.findViewById(R.id.sb_pen_size);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shared size field is also written by the pen and size buttons and read by
                // OK; setProgress calls from code arrive here too when the shown progress changes,
                // overwriting size with the slider's clamped progress.
                size = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sent once per drag, at release, and skipped for 0 so a zero width never reaches
                // the listener.
                if (size > 0) {
                    poputWindowListen.event(PoputWindowEventType.SELECT_PEN_SIZE, size);
                }
            }
        });
        seekBarNumb = (SeekBar) view.findViewById(R.id.sb_pen_numb);
        seekBarNumb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress of this slider only, not shared with other controls; it starts at 0
            // and is sent even when it is 0.
            int penNumb;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                penNumb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                poputWindowListen.event(PoputWindowEventType.SELECT_PEN_NUMB, penNumb);
            }
        });

        smallIV = (ImageView) view.findViewById(R.id.iv_small);
        middleIV = (ImageView) view.findViewById(R.id.iv_middle);
        bigIV = (ImageView) view.findViewById(R.id.iv_big);
        smallIV.setBackgroundResource(R.drawable.icon_small);
        middleIV.setBackgroundResource(R.drawable.icon_middle);
        bigIV.setBackgroundResource(R.drawable.icon_big);
        //控制选择状态
        smallIV.setOnClickListener(sizeIVOnClickListener);
        middleIV.setOnClickListener(sizeIVOnClickListener);
        bigIV.setOnClickListener(sizeIVOnClickListener);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // OK sends the current size again, under the same above-zero rule, and then hides.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size > 0) {
                    poputWindowListen.event(PoputWindowEventType.SELECT_PEN_SIZE, size);
                }
                hide();
            }
        });

        // Must come after seekBarSize is looked up, because the pen listener calls
        // seekBarSize.setProgress; it highlights the pen button, sets its initial width and sends
        // SELECT_PEN once during setup.
        ivOnClickListener.onClick(penIV);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    //--------------------------------------------------------------------------------

    private int size;
    private ImageView sizeSelectIV;

    private ImageView selectIV;
    /**
     * Single selection over the four pen buttons: the previous one is unselected before the
     * clicked one is selected.
     */
    private View.OnClickListener ivOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectIV != null) selectIV.setSelected(false);
            selectIV = (ImageView) view;
            selectIV.setSelected(true);
            switch (view.getId()) {
                case R.id.iv_pen:
                    functionType = DrawFunctionType.PEN;
                    break;
                case R.id.iv_pencil:
                    functionType = DrawFunctionType.PENCIL;
                    break;
                case R.id.iv_ball_pen:
                    functionType = DrawFunctionType.BALL_PEN;
                    break;
                case R.id.iv_brush_pen:
                    functionType = DrawFunctionType.BRUSH_PEN;
                    break;
            }

            // Each pen kind starts from its own initial width, and the slider is moved to the same
            // value so both agree.
            size = TaoZiDrawViewDataUtil.getInitW(functionType);
            seekBarSize.setProgress(size);

            poputWindowListen.event(PoputWindowEventType.SELECT_PEN, functionType);
            hide();
        }
    };

    /**
     * Example: if getInitW returns 4 for the current kind, small gives 4, middle 8 and big 12; the
     * value is put on the slider and sent as SELECT_PEN_SIZE.
     */
    private View.OnClickListener sizeIVOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sizeSelectIV != null) sizeSelectIV.setSelected(false);
            sizeSelectIV = (ImageView) view;
            sizeSelectIV.setSelected(true);
            // The highlight moves even when no pen kind is set yet; only the width change and the
            // event are skipped.
            if (null == functionType) return;

            // Stays 0 for an id without a case, which makes size 0 so no event is sent.
            int beilv = 0;
            switch (sizeSelectIV.getId()) {
                case R.id.iv_small:
                    beilv = 1;
                    break;
                case R.id.iv_middle:
                    beilv = 2;
                    break;
                case R.id.iv_big:
                    beilv = 3;
                    break;
            }

            size = TaoZiDrawViewDataUtil.getInitW(functionType);
            size = size * beilv;
            seekBarSize.setProgress(size);

            if (size > 0) {
                poputWindowListen.event(PoputWindowEventType.SELECT_PEN_SIZE, size);
            }
            hide();
        }
    };
}
