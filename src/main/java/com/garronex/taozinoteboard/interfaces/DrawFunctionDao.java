/*
 * Declares the operations a drawing canvas offers: clearing strokes, saving its bitmap with a
 * boolean result, setting background colour or bitmap, paint colour, size and line style, eraser
 * size, and choosing a drawing tool. It also holds integer stroke-type codes and a size constant.
 */
package com.garronex.taozinoteboard.interfaces;

import android.graphics.Bitmap;

public interface DrawFunctionDao
{
    void withdraw();
    void recall();
    void clearAllStroke();
    boolean saveBitmap();
    void setCanVasBackdropColor(int canVasBackdropColor);
    void setCanvasBitmap(Bitmap canvasBitmap);
    void setCanvasBackdropBitmap(Bitmap canvasBackdropBitmap);
    Bitmap getCanvasBitmap();
    void setTouchType(boolean touchType);
    void setPaintColor(int color);
    void setPaintSize(int size);
    void setPaintDottedLine();
    void setPaintFullLine();
    void setEraserSize(int size);
    void draw_Pen();
    void draw_Eraser();
    void draw_plygon();
    void draw_Circle();
    void draw_Rectu();
    void draw_line();
    void draw_Ovalu();
    void draw_Spraygun();
    /**
     * Stroke codes are distinct values from 1 to 9 but are not declared in numeric order, since
     * STROKE_PLYGON is 3 and STROKE_RECT is 4.
     */
    int STROKE_PEN = 0x01;
    int STROKE_ERASER = 0x02;
    int STROKE_RECT = 0x04;
    int STROKE_PLYGON = 0x03;
    int STROKE_CIRCLE = 0x05;
    int STROKE_OVAL = 0x06;
    int STROKE_LINE = 0x07;
    int STROKE_SPRAYGUN = 0x08;
    int STROKE_PAINTPOT = 0x09;
    int UNDO_SIZE = 10;
}
