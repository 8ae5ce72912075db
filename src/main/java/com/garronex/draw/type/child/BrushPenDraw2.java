/*
 * Builds a pressure-width brush stroke as the other brush drawers do, with a filled circle per
 * accepted touch point joined to the previous one by a tangent quadrilateral, but its link edges
 * are written as quadratic curves. Each accepted point adds one Path that is drawn right away onto
 * the supplied canvas and stored. redrawAll repaints them all through onDraw, and showMove draws
 * nothing.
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

public class BrushPenDraw2 implements GarroNexDraw{

	private String tag = this.getClass().getName() + ">>>>";
	
	private Paint paint;

	/**
	 * The last accepted point is null until down runs, and move reads it without a check, so down
	 * must come first.
	 */
	private TaoZiPoint lastPoiner;

	private List<TaoZiPoint> pointerList;
	private List<Path> pathList;

	private float factor;

	public BrushPenDraw2(int penColor, int mPenSize, PathEffect effects) {
		lastPoiner = null;
		pointerList = new ArrayList<TaoZiPoint>();
		pathList = new ArrayList<Path>();

		// The int division truncates first, so a pen size of 9 gives a factor of 4.0.
		factor = mPenSize / 2;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(PAINT_STYLE);
		paint.setStrokeCap(PAINT_CAP);
		paint.setColor(penColor);
		paint.setStrokeWidth(PAINT_STROKE_WIDTH);
	}
	/**
	 * Zero stroke width with fill style fills every circle and link shape instead of outlining it.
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

		float dx = Math.abs(x - lastPoiner.x);
		float dy = Math.abs(y - lastPoiner.y);

		// Only a move of one pixel or more on either axis is recorded; otherwise the false result
		// reports that nothing changed.
		if (dx >= 1.0F || dy >= 1.0F) {

			TaoZiPoint nowpointer = new TaoZiPoint(x, y, press);

			Path mPath = new Path();
			// The radii come from the two points' pressures, so a pressure rise from 0.2 to 0.6
			// with factor 10 widens the step from radius 2 to 6.
			addLine(mPath, lastPoiner.x, lastPoiner.y, calculate(lastPoiner.p), nowpointer.x, nowpointer.y,
					calculate(nowpointer.p));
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
	public void up() {}

	@Override
	public void showMove(Canvas mCanvas) {}

	@Override
	public void redrawAll(Canvas mCanvas) {
		onDraw(mCanvas);
	}

	/**
	 * Paints the stored paths in the order they were added, so later segments land on top of
	 * earlier ones.
	 */
	public void onDraw(Canvas canvas) {
		for (Path path : pathList) {
			canvas.drawPath(path, paint);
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
		// m ≤ 0 means the distance between the centers is at most the radius difference, so there
		// is no outer tangent and only the end circle is added.
		float m = l - (r0 - r1) * (r0 - r1);
		if (m <= 0) {
			return;
		}
		m = (float) Math.sqrt(m);

		// 为方便记录，令 k = (r1 - r0) / l;
		float k = (r1 - r0) / l;
		// 令 h = sqrt(m) / l
		float h = m / l;
		// For centers (0,0) and (10,0) with radius 2, k is 0 and h is 0.1, giving corners (0,-2),
		// (0,2), (10,2), (10,-2) in the CCW order.
		switch (dir) {
		case CW: {
			float cx = x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0;
			float cy = y0 - (k * (y1 - y0) - -(x1 - x0) * h) * r0;
			float cx1 = x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1;
			float cy1 = y1 - (k * (y1 - y0) - -(x1 - x0) * h) * r1;
			float cx2 = x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1;
			float cy2 = y1 - (k * (y1 - y0) + -(x1 - x0) * h) * r1;
			float cx3 = x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0;
			float cy3 = y0 - (k * (y1 - y0) + -(x1 - x0) * h) * r0;

			path.moveTo(cx, cy);
			// Each quadTo uses its start point as the control point, which makes every edge a
			// straight segment, the same shape lineTo would give.
			path.quadTo(cx, cy, cx1, cy1);
			path.quadTo(cx1, cy1, cx2, cy2);
			path.quadTo(cx2, cy2, cx3, cy3);
			path.close();
		}
			break;
		case CCW: {
			float ccx = x0 - (k * (x1 - x0) - h * (y1 - y0)) * r0;
			float ccy = y0 - (k * (y1 - y0) - -(x1 - x0) * h) * r0;
			float ccx1 = x0 - (k * (x1 - x0) + h * (y1 - y0)) * r0;
			float ccy1 = y0 - (k * (y1 - y0) + -(x1 - x0) * h) * r0;
			float ccx2 = x1 - (k * (x1 - x0) + h * (y1 - y0)) * r1;
			float ccy2 = y1 - (k * (y1 - y0) + -(x1 - x0) * h) * r1;
			float ccx3 = x1 - (k * (x1 - x0) - h * (y1 - y0)) * r1;
			float ccy3 = y1 - (k * (y1 - y0) - -(x1 - x0) * h) * r1;

			path.moveTo(ccx, ccy);
			path.quadTo(ccx, ccy, ccx1, ccy1);
			path.quadTo(ccx1, ccy1, ccx2, ccy2);
			path.quadTo(ccx2, ccy2, ccx3, ccy3);
			path.close();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Radius for a pressure; for example, factor 4 and pressure 0.75 give 3.
	 */
	float calculate(float pressure) {
		return factor * pressure;
	}

}
