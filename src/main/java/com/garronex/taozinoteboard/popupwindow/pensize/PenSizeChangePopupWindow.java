/*
 * Shows a popup with a seek bar and passes its progress straight to the caller's Listen as the pen
 * size. The base popup supplies the layout through bindView and hands the inflated view to
 * initView, which wires up the seek bar. Tapping outside closes the popup, and nothing extra
 * happens on close.
 */
package com.garronex.taozinoteboard.popupwindow.pensize;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

public class PenSizeChangePopupWindow extends BasePopupWindow {

    private Context context;

    private Listen listen;
    private SeekBar seekBar;

    public PenSizeChangePopupWindow(Context context, Listen listen) {
        this.context = context;
        this.listen = listen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_pen_size_change;
    }

    @Override
    protected void initView(View v) {
        seekBar = v.findViewById(R.id.sb_pen_size);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for programmatic progress changes as well as drags, because fromUser
                // is ignored, and the raw progress value is passed on without scaling.
                listen.sizeChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    public interface Listen {
        void sizeChange(int size);
    }
}
