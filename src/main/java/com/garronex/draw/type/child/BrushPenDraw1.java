/*
 * Builds a variable-width stroke from filled circles, one per accepted touch point, each sized by
 * pressure and joined to the previous circle by the quadrilateral along their outer tangents. down
 * records the first point and its dot, and move adds a path for each point at least a pixel away.
 * Each new path is painted immediately onto the given canvas and also kept for redrawAll. showMove
 * paints nothing, so repaints come only from redrawAll.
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

public class BrushPenDraw1 implements GarroNexDraw{

	private String tag = this.getClass().getName()+ ">>>>";
	
	private Paint paint;

	private TaoZiPoint lastPoiner;

	private List<TaoZiPoint> pointerList;
	private List<Path> pathList;

	private float factor;

	public BrushPenDraw1(int penColor,int mPenSize,PathEffect effects) {
		lastPoiner = null;
		pointerList = new ArrayList<TaoZiPoint>();
		pathList = new ArrayList<Path>();

		// The int division truncates first, so a pen size of 7 gives a factor of 3.0.
		factor = mPenSize / 2;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(PAINT_STYLE);
		paint.setStrokeCap(PAINT_CAP);
		paint.setColor(penColor);
		paint.setStrokeWidth(PAINT_STROKE_WIDTH);
	}
	/**
	 * Zero stroke width with fill style fills the circles and quadrilaterals instead of outlining
	 * them.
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

		// down must run first, because lastPoiner is read here with no null check and a move
		// before any down throws a NullPointerException.
		float dx = Math.abs(x - lastPoiner.x);
		float dy = Math.abs(y - lastPoiner.y);

		// The one-pixel threshold compares against the last accepted point, so slow drags
		// accumulate until either axis moves a full pixel.
		if (dx >= 1.0F || dy >= 1.0F) {

			TaoZiPoint nowpointer = new TaoZiPoint(x, y, press);

			Path mPath = new Path();
			// The start radius uses the previous point's pressure and the end radius the new
			// one's, so the width tapers between them.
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
	public void showMove(Canvas mCanvas) {}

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
		// When the centers are no farther apart than the radius difference, one circle contains
		// the other, so the link is skipped and the end circle alone covers the step; for example,
		// radii 1 and 4 with centers 2 apart give 4 - 9 = -5.
		float m = l - (r0 - r1) * (r0 - r1);
		if (m <= 0) {
			return;
		}
		m = (float) Math.sqrt(m);

		// 为方便记录，令 k = (r1 - r0) / l;
		float k = (r1 - r0) / l;
		// 令 h = sqrt(m) / l
		float h = m / l;
		// With k = (r1 - r0) / l and h = √m / l, -(k·d + h·n) is a unit vector toward a tangent
		// point, where d = (x1-x0, y1-y0) and n = (-(y1-y0), x1-x0); flipping the sign of h gives
		// the other side.
		switch (dir) {
		case CW:
			path.moveTo(x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) - -(x1 - x0) * h)
					* r0);
			path.lineTo(x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) - -(x1 - x0) * h)
					* r1);
			path.lineTo(x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) + -(x1 - x0) * h)
					* r1);
			path.lineTo(x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) + -(x1 - x0) * h)
					* r0);
			path.close();
			break;
		// The corners run along the start circle's first side, then its other side, then the end
		// circle's other side, then its first side, so the quadrilateral's edges follow its
		// outline in order.
		case CCW:
			path.moveTo(x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) - -(x1 - x0) * h)
					* r0);
			path.lineTo(x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0, y0 - (k * (y1 - y0) + -(x1 - x0) * h)
					* r0);
			path.lineTo(x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) + -(x1 - x0) * h)
					* r1);
			path.lineTo(x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1, y1 - (k * (y1 - y0) - -(x1 - x0) * h)
					* r1);
			path.close();
			break;
		default:
			break;
		}
	}

	/**
	 * Radius from pressure; for example, factor 3 and pressure 0.5 give 1.5.
	 */
	float calculate(float pressure) {
		return factor * pressure;
	}
}
