/*
 * Draws a gray dashed vertical line down the horizontal centre of the view, from the top edge to
 * the full height. Every constructor calls initView to set up the paint once. onDraw rebuilds one
 * reused Path on each draw, so the line follows the view's size at draw time.
 */
package com.garronex.taozinoteboard.rk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDottedLine extends View {
    private Paint mDotPaint;
    Path mPath = new Path();

    /**
     * Dash pattern in pixels: 8 drawn, then a 10 gap, repeated from phase 0.
     */
    DashPathEffect  mDashPathEffect = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);

    public VerticalDottedLine(Context context) {
        super(context);

        initView();
    }

    public VerticalDottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public VerticalDottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        mDotPaint = new Paint();
        mDotPaint.setColor(Color.GRAY);
        mDotPaint.setStrokeWidth(2);
        mDotPaint.setStyle(Paint.Style.STROKE);
        mDotPaint.setStrokeCap(Paint.Cap.ROUND);
        mDotPaint.setAntiAlias(true);
        mDotPaint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float y0 = 0;
        float y1 = this.getHeight();
        float x = this.getWidth() / 2.0f;

        mDotPaint.setPathEffect(mDashPathEffect);
        // Clearing the reused path first stops segments from earlier draws from piling up.
        mPath.reset();
        mPath.moveTo(x, y0);
        mPath.lineTo(x, y1);
        canvas.drawPath(mPath, mDotPaint);
    }
}
