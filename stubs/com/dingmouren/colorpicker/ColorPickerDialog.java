// Stand-in for com.dingmouren.colorpicker.ColorPickerDialog: a dialog built in code whose hue, saturation, brightness (and alpha) bars pick a colour.
package com.dingmouren.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {
    private final AlertDialog dialog;
    private final View preview;
    private final SeekBar[] bars;
    private final OnColorPickerListener listener;
    private int color;

    public ColorPickerDialog(Context context, int initColor, boolean supportAlpha, OnColorPickerListener listener) {
        this.listener = listener;
        float[] hsv = new float[3];
        Color.colorToHSV(initColor, hsv);
        int[] max = {360, 100, 100, 255};
        int[] start = {Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100), supportAlpha ? Color.alpha(initColor) : 255};
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        root.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad);
        bars = new SeekBar[supportAlpha ? 4 : 3];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(max[i]);
            bars[i].setProgress(start[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    update();
                    ColorPickerDialog.this.listener.onColorChange(ColorPickerDialog.this, color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bars[i], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        update();
        dialog = new AlertDialog.Builder(context).setView(root)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onColorConfirm(this, color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onColorCancel(this))
                .setOnCancelListener(d -> listener.onColorCancel(this))
                .create();
    }

    private void update() {
        int alpha = bars.length > 3 ? bars[3].getProgress() : 255;
        color = Color.HSVToColor(alpha, new float[]{bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f});
        preview.setBackgroundColor(color);
    }

    public ColorPickerDialog show() {
        dialog.show();
        return this;
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
