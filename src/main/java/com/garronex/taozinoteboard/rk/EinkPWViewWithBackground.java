/*
 * Draws a ruled background of plain lines, dashed lines or dots, and can export a quarter-size
 * thumbnail of a drawing with the same pattern drawn onto it. onDraw and saveThumbnailWithBitmap
 * share the pattern, gap and margins. The thumbnail path copies them, scales them by
 * THUMB_SCALE_RATIO and hands the work to an IO thread. Dashes and dots come from a DashPathEffect
 * on the paint, so all three patterns reuse the same row path.
 */
package com.garronex.taozinoteboard.rk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garronex.taozinoteboard.rk.utils.ImageUtils;
import com.garronex.taozinoteboard.rk.utils.executor.AppExecutors;

/**
 * 带背景图案（横线、虚线、点）的画板视图
 */
public class EinkPWViewWithBackground extends View {

    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    private Paint thumbPaint = new Paint();

    /**
     * Thumbnails are a quarter of the source in each direction, and the gap, margins and stroke
     * width shrink by the same factor.
     */
    private final float THUMB_SCALE_RATIO = 0.25f;

    private BackgroundPatternEnum bgPattern = BackgroundPatternEnum.none;

    protected static final float DEFAULT_PATTERN_MARGIN_START = 10.f;
    protected static final float DEFAULT_PATTERN_MARGIN_END = 10.f;
    protected static final float DEFAULT_PATTERN_STOKE_WIDTH = 2.f;
    protected static final float DEFAULT_PATTERN_GAP = 80.f;  //每一行的间隔
    private float marginStart = DEFAULT_PATTERN_MARGIN_START;
    private float marginEnd = DEFAULT_PATTERN_MARGIN_END;
    private float strokeWidth = DEFAULT_PATTERN_STOKE_WIDTH;
    private float patternGap = DEFAULT_PATTERN_GAP;

    public EinkPWViewWithBackground(Context context) {
        super(context);
        init();
    }

    public EinkPWViewWithBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EinkPWViewWithBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EinkPWViewWithBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeWidth(strokeWidth);

        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        // The thumbnail stroke is the screen stroke times the ratio: 2 × 0.25 = 0.5 pixels by
        // default.
        thumbPaint.setStrokeWidth(strokeWidth * THUMB_SCALE_RATIO);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景图案
        if (bgPattern == BackgroundPatternEnum.none) {
            return;
        }
        // Rows start one gap below the top and stop before the bottom edge. With a height of 250
        // and a gap of 80, lines sit at 80, 160 and 240. patternGap must be positive for this loop
        // to end.
        mPath.reset();
        float start = 0;

        start += patternGap;

        while (start < getHeight()) {
            mPath.moveTo(marginStart, start);
            mPath.lineTo(getWidth() - marginEnd, start);
            start += patternGap;
        }
        canvas.drawPath(mPath, mPaint);
    }

    public float getPatternGap() {
        return patternGap;
    }

    /**
     * 横线之间的间距
     */
    public void setPatternGap(float gap) {
        patternGap = gap;
        // postInvalidate allows calls from a non-UI thread. The dot pattern's spacing is not
        // changed here; only setBgPattern sets it.
        postInvalidate();
    }

    public BackgroundPatternEnum getBgPattern() {
        return bgPattern;
    }

    public void setBgPattern(BackgroundPatternEnum bgPattern) {

        if (this.bgPattern == bgPattern) {
            return;
        }
        this.bgPattern = bgPattern;

        switch (bgPattern) {
            case none:
            case line:
                mPaint.setPathEffect(null);
                break;
            case dashed:
                // Dashes are 4 pixels on and 12 off. For dots, each 4-pixel mark is followed by a
                // blank of patternGap as it is at this call, so dots sit about as far apart across
                // a row as rows sit apart down the page.
                mPaint.setPathEffect(new DashPathEffect(new float[]{4, 12}, 0));
                break;
            case dot:
                mPaint.setPathEffect(new DashPathEffect(new float[]{4, patternGap}, 0));
                break;
        }
        postInvalidate();
    }

    /**
     * Unknown codes fall back to line here, whereas toBackgroundPatternEnum falls back to none.
     */
    public void setBgPattern(int value) {
        BackgroundPatternEnum pattern = BackgroundPatternEnum.line;
        for (BackgroundPatternEnum temp : BackgroundPatternEnum.values()) {
            if (temp.getPattern() == value) {
                pattern = temp;
                break;
            }
        }
        setBgPattern(pattern);
    }

    public void saveThumbnailWithBitmap(final Bitmap mutablePWBitmap, final String thumbnailPath, final OnSaveThumbnailCallback cb) {
        // Pattern, scaled sizes and paint are read before posting, so a later pattern or gap change,
        // or another save, does not affect this thumbnail.
        final BackgroundPatternEnum thumbBgPattern = bgPattern;
        final Paint thumbPaint = new Paint(this.thumbPaint);
        final float thumbPatternGap = patternGap * THUMB_SCALE_RATIO;
        final float thumbMarginStart = marginStart * THUMB_SCALE_RATIO;
        final float thumbMarginEnd = marginEnd * THUMB_SCALE_RATIO;

        switch (thumbBgPattern) {
            case none:
            case line:
                thumbPaint.setPathEffect(null);
                break;
            case dashed:
                // The thumbnail dashes use fixed lengths of 1 on and 3 off. Dots use a 1-pixel
                // mark and the scaled gap, which is 20 pixels for the default gap of 80.
                thumbPaint.setPathEffect(new DashPathEffect(new float[]{1, 3}, 0));
                break;
            case dot:
                thumbPaint.setPathEffect(new DashPathEffect(new float[]{1, thumbPatternGap}, 0));
                break;
        }
        AppExecutors.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                Bitmap scaleBmp = ImageUtils.scale(mutablePWBitmap, THUMB_SCALE_RATIO, THUMB_SCALE_RATIO, true);
                if (scaleBmp != null) {
                    Canvas thumbCanvas = new Canvas(scaleBmp);
                    if (thumbBgPattern != BackgroundPatternEnum.none) {
                        Path thumbPath = new Path();
                        float start = 0;
                        start += thumbPatternGap;
                        // The row layout matches onDraw but is measured against the scaled bitmap,
                        // so a 1000-pixel-tall source becomes 250 pixels with rows at 20, 40 and
                        // so on up to 240.
                        while (start < scaleBmp.getHeight()) {
                            thumbPath.moveTo(thumbMarginStart, start);
                            thumbPath.lineTo(scaleBmp.getWidth() - thumbMarginEnd, start);
                            start += thumbPatternGap;
                        }
                        thumbCanvas.drawPath(thumbPath, thumbPaint);
                    }

                    // 将结果存储
                    ImageUtils.save(scaleBmp, thumbnailPath, Bitmap.CompressFormat.PNG, true);
                }
                // The callback runs inside the posted task and fires even when scaling returned
                // null and nothing was saved, so callers should not assume the file exists.
                if (cb != null) {
                    cb.onSavedDoneCallback(thumbnailPath);
                }
            }
        });
    }

    public interface OnSaveThumbnailCallback {
        void onSavedDoneCallback(String path);
    }
}
