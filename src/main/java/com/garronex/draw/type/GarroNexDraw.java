/*
 * Contract for one drawn stroke or shape: down, move and up feed it touch points, and it paints
 * itself onto a canvas.
 */
package com.garronex.draw.type;

import android.graphics.Canvas;

public interface GarroNexDraw {

	void down(float x, float y, float press, Canvas mCanvas);

	boolean move(float x, float y, float press, Canvas mCanvas);

	void up();

	void showMove(Canvas mCanvas);

	void redrawAll(Canvas mCanvas);

	GarroNexDrawType getDrawType();

}
