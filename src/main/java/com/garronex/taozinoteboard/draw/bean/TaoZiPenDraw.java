/*
 * Records a freehand pen stroke and replays it onto a canvas. When a PathEffect is given, the
 * points go into one Path that is stroked at the fixed pen width. Otherwise each point is stored
 * with its pressure in three parallel lists, and draw joins them with separate lines whose width
 * follows the pressure. down starts a new sub-stroke and move appends points, so one instance can
 * hold several strokes. draw only reads the recorded data, so it can be called repeatedly.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.bean.util.DrawViewPressUtil;

import java.util.ArrayList;
import java.util.List;

public class TaoZiPenDraw implements TaoZiDraw {
    private String tag = getClass().getName() + ">>>>";
    private Paint paint;
    private int penSizi;
    private Path path = new Path();
    private boolean usePath;
    private float maxChangePress;

    //一些数据值
    private List<Float> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();
    private List<Float> pressList = new ArrayList<>();
    private float mX = 0;
    private float mY = 0;

    public TaoZiPenDraw(int color, int penSize, PathEffect pe) {
        penSizi = penSize;
        // Thicker pens get a smaller value: a pen size of 6 gives 0.1 and a size of 3 gives 0.2.
        // It is passed to the pressure helper for every segment.
        maxChangePress = 0.6f / penSize;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);
        paint.setPathEffect(pe);
        if (pe == null) {
            usePath = false;
        } else {
            usePath = true;
        }
        LG.i(tag, "--------usePath" + usePath);
    }

    @Override
    public void down(float x, float y, float pressureLv) {
        LG.i(tag, "------设置开始位置" + x + "-" + y);
        if (usePath) {
            path.moveTo(x, y);
        } else {
            // A NaN entry marks the start of a sub-stroke, and draw skips the line into the next
            // point, so no segment joins two strokes or starts from the origin. Its pressure is
            // stored only to keep the three lists the same length; draw does not read it.
            xList.add(Float.NaN);
            yList.add(Float.NaN);
            pressList.add(pressureLv);
        }
        mX = x;
        mY = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        // mX and mY hold the last accepted point, so points within 1 px of it on both axes are
        // dropped.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= 1 || dy >= 1) {
            if (usePath) {
                path.lineTo(x, y);
            } else {
                xList.add(Float.valueOf(x));
                yList.add(Float.valueOf(y));
                pressList.add(pressureLv);
            }
            mX = x;
            mY = y;
        }
    }

    /**
     * Records nothing, so the stroke ends at the last point that move accepted.
     */
    @Override
    public void up(float x, float y, float pressureLv) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (usePath) {
            canvas.drawPath(path, paint);
        } else {
            // lastX and lastY start at 0. Because every down writes a NaN first, the first real
            // point after it only sets the start position and draws nothing.
            boolean nowCanDraw = true;
            float lastPress = 0;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < xList.size(); i++) {
                float x = xList.get(i);
                float y = yList.get(i);
                float press = pressList.get(i);
                if (Float.isNaN(x)) {
                    nowCanDraw = false;
                } else {
                    if (nowCanDraw) {
                        // lastPress carries from segment to segment, so each value is computed
                        // from the new reading and the previous result. It starts at 0 and is not
                        // reset at a NaN marker, so it also carries across strokes.
                        lastPress = DrawViewPressUtil.getNeedPress(maxChangePress, press, lastPress);
                        float nowPenSize = penSizi * lastPress;
                        // Width scales with pressure; e.g. pen size 10 and a computed pressure of
                        // 0.5 give a 5 px line. The width is set on the shared paint for each
                        // segment, so the paint keeps the last width after draw.
                        paint.setStrokeWidth(nowPenSize);
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    lastX = x;
                    lastY = y;
                    nowCanDraw = true;

                }
            }
        }
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.PEN;
    }
}
