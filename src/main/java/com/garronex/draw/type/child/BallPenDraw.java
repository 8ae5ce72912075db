/*
 * Records one smoothed stroke as a single Path: down starts it, each move that travels at least a
 * pixel appends a quadratic curve, and both repaint calls draw the whole accumulated path with a
 * round-capped stroke paint.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

public class BallPenDraw implements GarroNexDraw {

	private String tag = this.getClass().getName() + ">>>>";

	private Paint paint;
	private Path path = new Path();
	private int penSizi;
	/**
	 * Last accepted touch point, which becomes the control point of the next curve.
	 */
	private float mX = 0, mY = 0;

	public BallPenDraw(int penColor, int mPenSize, PathEffect effects) {
		this.penSizi = mPenSize;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setDither(true);
		this.paint.setColor(penColor);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeJoin(Paint.Join.ROUND);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		this.paint.setStrokeWidth(mPenSize);
		this.paint.setPathEffect(effects);
	}

	@Override
	public void down(float x, float y, float press, Canvas mCanvas) {
		LG.i(tag, "down");
		mX = x;
		mY = y;
		path.moveTo(x, y);
	}

	/**
	 * Curves from the previous midpoint through the last point to the new midpoint; for example,
	 * last (10,10) and new (14,12) give quadTo(10,10,12,11). Moves under one pixel on both axes
	 * return false and leave the path unchanged.
	 */
	@Override
	public boolean move(float x, float y, float press, Canvas mCanvas) {
		LG.i(tag, "move");
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= 1.0F || dy >= 1.0F) {
			path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
			return true;
		}
		return false;
	}

	@Override
	public void up() {
		LG.i(tag, "up");
	}

	@Override
	public void showMove(Canvas mCanvas) {
		mCanvas.drawPath(path, paint);
	}

	@Override
	public void redrawAll(Canvas mCanvas) {
		mCanvas.drawPath(path, paint);
	}

	@Override
	public GarroNexDrawType getDrawType() {
		return GarroNexDrawType.BALL_PEN;
	}

}
