// Stand-in for com.dingmouren.colorpicker.OnColorPickerListener: what a ColorPickerDialog reports.
package com.dingmouren.colorpicker;

public interface OnColorPickerListener {
    void onColorCancel(ColorPickerDialog dialog);

    void onColorChange(ColorPickerDialog dialog, int color);

    void onColorConfirm(ColorPickerDialog dialog, int color);
}
