/*
 * Draws a freehand stroke of varying width as a list of short segments, each with its own width.
 * down only seeds the previous point. Each move farther than one pixel away then adds a segment
 * from that point, with a width from DrawCountUtil.countNeedW based on the new point, the previous
 * point and penSizi. draw replays every stored segment, switching the shared paint's stroke width
 * for each one.
 */
package com.garronex.draw.type.child;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.taozinoteboard.draw.point.TaoZiPoint;
import com.garronex.taozinoteboard.draw.util.DrawCountUtil;

import java.util.ArrayList;
import java.util.List;

public class PenDraw implements GarroNexDraw {
    private String tag = this.getClass().getName() + ">>>>";
    private Paint paint;
    private List<TaoZiPoint> pointList;
    private int penSizi;
    private TaoZiPoint lastP;
    private float maxChangePress;

    public PenDraw(int penColor, int _penSizi, PathEffect effects) {
        this.penSizi = _penSizi;
        this.maxChangePress = 0.6f / penSizi;
        paint = new Paint();
        pointList = new ArrayList<>();
        paint.setAntiAlias(true); // 是否消除边缘锯齿
        paint.setDither(true); // 当图片不同时，平滑过渡
        paint.setDither(true);
        paint.setColor(penColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(_penSizi);
        paint.setPathEffect(effects);
        paint.setColor(penColor);
        paint.setStrokeWidth(_penSizi);
    }

    public void draw(Canvas canvas) {
        for (TaoZiPoint t : pointList) {
            // The shared paint is changed per segment, so after draw it holds the width of the
            // last segment drawn.
            paint.setStrokeWidth(t.needW);
            canvas.drawPath(t.path, paint);
        }
    }

    @Override
    public void down(float x, float y, float press, Canvas canvas) {
        TaoZiPoint t = new TaoZiPoint(x, y, press);
        // The seed width is pen size times pressure: size 10 at pressure 0.5 gives 5. This point
        // is never added to pointList; it only feeds the width of the first segment.
        t.needW = penSizi * press;
        lastP = t;
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {
        LG.i(tag, "move：");
        // A move without a prior down seeds the start point and returns true without adding a
        // segment.
        if (lastP == null) {
            down(x, y, press, canvas);
            return true;
        }
        float dx = Math.abs(x - lastP.x);
        float dy = Math.abs(y - lastP.y);
        // A point less than 1 px away on both axes is dropped and false is returned. From (10,10),
        // (10.5,10.8) is ignored, but (11,10) adds a segment.
        if (dx < 1 && dy < 1) {
            return false;
        } else {
            TaoZiPoint nowP = new TaoZiPoint(x, y, press);
            nowP.needW = DrawCountUtil.countNeedW(nowP, lastP, penSizi);
            Path path = new Path();
            path.moveTo(lastP.x, lastP.y);
            // With the control point equal to the start, the quad is a straight segment from the
            // previous point to the new one.
            path.quadTo(lastP.x, lastP.y, x, y);
            nowP.path = path;
            pointList.add(nowP);
            lastP = nowP;
            return true;
        }
    }

    @Override
    public void up() {

    }

    @Override
    public void showMove(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public void redrawAll(Canvas canvas) {
        draw(canvas);
    }

    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.PEN;
    }
}
