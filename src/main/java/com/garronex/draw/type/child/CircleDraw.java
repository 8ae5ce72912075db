/*
 * Draws a stroked circle whose diameter runs from the touch-down point to the latest move point.
 * The circle is painted only by redrawAll, using the stored end points and radius.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class CircleDraw implements GarroNexDraw {
	private float startx, starty;// 圆的起始点
	private float endx, endy; // 圆的结束点
	private float radius;// 绘制圆的半径
	private Paint mPaint;// 画笔

	public CircleDraw(int penSize, int penColor, PathEffect effects) {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(penColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(penSize);
		mPaint.setPathEffect(effects);
	}

	@Override
	public void down(float x, float y, float press, Canvas mCanvas) {
		startx = x;
		starty = y;
		endx = x;
		endy = y;
		// The start and end points coincide here, so the radius stays zero until the first move.
		radius = 0;
	}

	/**
	 * Has no distance threshold and always returns true; for example, start (0,0) and a move to
	 * (6,8) give a distance of 10, a radius of 5 and a center of (3,4) in redrawAll.
	 */
	@Override
	public boolean move(float x, float y, float press, Canvas mCanvas) {
		endx = x;
		endy = y;
		radius = (float) (Math.sqrt((x - startx) * (x - startx) + (y - starty) * (y - starty)) / 2);
		return true;
	}

	@Override
	public void up() {

	}

	@Override
	public void showMove(Canvas mCanvas) {}

	@Override
	public void redrawAll(Canvas mCanvas) {
		mCanvas.drawCircle((startx + endx) / 2, (starty + endy) / 2, radius, mPaint);
	}

	@Override
	public GarroNexDrawType getDrawType() {
		return GarroNexDrawType.CIRCLE;
	}
}
