/*
 * Draws a pressure-sensitive brush stroke as filled shapes: each touch point becomes a circle
 * whose radius is half the pen size times the pressure, and consecutive circles are joined by the
 * quadrilateral between their outer tangent lines. Every accepted point produces its own Path,
 * which is drawn at once onto the canvas passed in and kept in pathList so showMove and redrawAll
 * can repaint the whole stroke. move falls back to down when no point has been recorded yet.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.point.TaoZiPoint;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;

import java.util.ArrayList;
import java.util.List;

public class BrushPenDraw implements GarroNexDraw {

	private String tag = this.getClass().getName() + ">>>>";

	private Paint paint;

	private TaoZiPoint lastPoiner;

	/**
	 * Every accepted point in order; within this class it is only appended to.
	 */
	private List<TaoZiPoint> pointerList;
	private List<Path> pathList;

	private float factor;

	public BrushPenDraw(int penColor, int mPenSize, PathEffect effects) {
		lastPoiner = null;
		pointerList = new ArrayList<TaoZiPoint>();
		pathList = new ArrayList<Path>();

		// The integer division happens before the float conversion, so a pen size of 5 gives a
		// factor of 2, not 2.5.
		factor = mPenSize / 2;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(PAINT_STYLE);
		paint.setStrokeCap(PAINT_CAP);
		paint.setColor(penColor);
		paint.setStrokeWidth(PAINT_STROKE_WIDTH);
	}
	/**
	 * These static constants are set when the class loads, so they are ready for the constructor
	 * even though they are declared after it; fill style with zero stroke width fills the circles
	 * and quadrilaterals instead of outlining them.
	 */
	private static final float PAINT_STROKE_WIDTH = 0f;
	private static final Style PAINT_STYLE = Paint.Style.FILL;
	// 画笔笔刷类型
	private static final Cap PAINT_CAP = Cap.ROUND;

	@Override
	public void down(float x, float y, float press, Canvas mCanvas) {
		lastPoiner = new TaoZiPoint(x, y, press);
		pointerList.add(lastPoiner);

		Path mPath = new Path();
		addDot(mPath, lastPoiner.x, lastPoiner.y, calculate(lastPoiner.p));
		pathList.add(mPath);
		mCanvas.drawPath(mPath, paint);
	}

	@Override
	public boolean move(float x, float y, float press, Canvas mCanvas) {

		// A move without a prior down starts the stroke here instead of failing on the null last
		// point.
		if (lastPoiner == null) {
			down(x, y, press, mCanvas);
			return true;
		}

		float dx = Math.abs(x - lastPoiner.x);
		float dy = Math.abs(y - lastPoiner.y);

		// The one-pixel threshold is measured from the last accepted point, not the last event, so
		// slow drags accumulate until either axis moves a full pixel.
		if (dx >= 1.0F || dy >= 1.0F) {

			TaoZiPoint nowpointer = new TaoZiPoint(x, y, press);

			Path mPath = new Path();
			addLine(mPath, lastPoiner.x, lastPoiner.y, calculate(lastPoiner.p), nowpointer.x, nowpointer.y, calculate(nowpointer.p));
			pointerList.add(nowpointer);
			lastPoiner = nowpointer;
			pathList.add(mPath);
			mCanvas.drawPath(mPath, paint);
			LG.i(tag, "======move:" + lastPoiner.x + "---" + lastPoiner.y + "---" + calculate(lastPoiner.p));

			return true;
		}

		return false;
	}

	@Override
	public void up() {

	}

	@Override
	public void showMove(Canvas mCanvas) {
		for (Path path : pathList) {
			mCanvas.drawPath(path, paint);
		}
	}

	@Override
	public void redrawAll(Canvas mCanvas) {
		for (Path path : pathList) {
			mCanvas.drawPath(path, paint);
		}
	}
	
	@Override
	public GarroNexDrawType getDrawType() {
		return GarroNexDrawType.BRUSH_PEN;
	}

	/**
	 * 画点
	 */
	private void addDot(Path path, float x, float y, float radius) {
		path.addCircle(x, y, radius, Direction.CCW);
	}

	/**
	 * 画终点圆+绘制两圆之间的梯形
	 */
	private void addLine(Path path, float x0, float y0, float r0, float x1, float y1, float r1) {
		// 两圆之间的梯形
		linkCircle(path, x0, y0, r0, x1, y1, r1, Direction.CCW);
		// 终点圆
		path.addCircle(x1, y1, r1, Direction.CCW);
	}

	/**
	 * 绘制先后两个点间的边界
	 */
	private void linkCircle(Path path, float x0, float y0, float r0, float x1, float y1, float r1, Direction dir) {
		// 此处l本来应该为两个点的直线距离，为了方便后面的计算，取l的平方为两个点图形距离平方
		float l = (y1 - y0) * (y1 - y0) + (x1 - x0) * (x1 - x0);
		// This is the squared distance minus the squared radius difference; zero or less means one
		// circle lies inside the other, so no outer tangent exists and only the end circle is
		// added.
		float m = l - (r0 - r1) * (r0 - r1);
		if (m <= 0) {
			return;
		}
		m = (float) Math.sqrt(m);

		// 为方便记录，令 k = (r1 - r0) / l;
		float k = (r1 - r0) / l;
		// 令 h = sqrt(m) / l
		float h = m / l;
		// k and h make -(k·d + h·n) a unit vector, with d the center offset and n that offset
		// turned a quarter; scaled by each radius, it gives matching tangent points. For centers
		// (0,0) and (10,0), both radius 2, k is 0 and h is 0.1, and the CCW corners come out as
		// (0,-2), (0,2), (10,2), (10,-2).
		switch (dir) {
			case CW:
				path.moveTo(x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) - -(x1 - x0) * h)* r0);
				path.lineTo(x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) - -(x1 - x0) * h)* r1);
				path.lineTo(x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) + -(x1 - x0) * h)* r1);
				path.lineTo(x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) + -(x1 - x0) * h)* r0);
				path.close();
				break;
			case CCW:
				path.moveTo(x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) - -(x1 - x0) * h)* r0);
				path.lineTo(x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) + -(x1 - x0) * h)* r0);
				path.lineTo(x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) + -(x1 - x0) * h)* r1);
				path.lineTo(x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) - -(x1 - x0) * h)* r1);
				path.close();
				break;
			default:
				break;
		}
	}

	/**
	 * Circle radius for a pressure; for example, factor 5 and pressure 0.4 give 2.
	 */
	float calculate(float pressure) {
		return factor * pressure;
	}
}
