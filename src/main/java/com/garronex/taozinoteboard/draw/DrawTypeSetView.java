/*
 * Inflates a panel with a color-picker icon and a pen-size slider, and forwards user actions to a
 * single Listen. A tap on the icon calls needSelectColor, and every slider progress change calls
 * sizeChange. The listener can be set or replaced at any time after construction; events that
 * arrive while it is null are dropped.
 */
package com.garronex.taozinoteboard.draw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.glide.MyGlide;

/**
 * 画笔颜色及大小设置View
 */

public class DrawTypeSetView extends LinearLayout {

    private Listen listen;
    private ImageView selectColorIV;
    private SeekBar selectSizeSB;

    public DrawTypeSetView(Context context) {
        super(context);
        init(context);
    }

    public DrawTypeSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawTypeSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DrawTypeSetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors share this, so the panel is built the same way whichever one the
     * layout inflater calls. The child views can only be looked up after the layout has been
     * inflated into this view.
     */
    private void init(Context context) {
        inflate(context, R.layout.draw_type_set, this);
        selectColorIV = findViewById(R.id.iv_select_color);
        selectSizeSB = findViewById(R.id.sb_pen_size);

        MyGlide.getInstance().setBitMap(context, selectColorIV, R.drawable.icon_select_color);

        selectColorIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listen != null) {
                    listen.needSelectColor();
                }
            }
        });

        selectSizeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every progress change, including ones made in code, because
                // fromUser is ignored. A programmatic setProgress therefore also reaches
                // sizeChange.
                if (listen != null) {
                    listen.sizeChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    public void setListen(Listen listen) {
        this.listen = listen;
    }

    /**
     * Callback implemented by the host. The progress value is the raw SeekBar value and is passed
     * on unscaled.
     */
    public interface Listen {
        void sizeChange(int progress);

        void needSelectColor();
    }
}
