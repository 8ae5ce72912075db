/*
 * Records a pencil stroke like the pen variant, but in pressure mode it varies colour instead of
 * width. With a PathEffect, the points feed one Path that is stroked in the base colour. Without
 * one, they are kept with their pressure in parallel lists, with a NaN entry marking each down.
 * The constructor splits the base colour into alpha, red, green and blue fields. draw then adds an
 * amount derived from the computed pressure to each colour channel of every segment while keeping
 * the base alpha, so lighter pressure gives a paler line.
 */
package com.garronex.taozinoteboard.draw.bean;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.bean.util.DrawViewPressUtil;

import java.util.ArrayList;
import java.util.List;

public class TaoZiPencilDraw implements TaoZiDraw {
    private String tag = getClass().getName() + ">>>>";
    private Paint paint;
    private int penSizi;
    private Path path = new Path();
    private boolean usePath;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int color;
    /**
     * These hold the channels of the base colour, each 0 to 255. getRGB fills them in the
     * constructor and draw reads them.
     */
    int red;
    int blue;
    int green;
    int alpha;
    //一些数据值
    private List<Float> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();
    private List<Float> pressList = new ArrayList<>();
    private float mX = 0;
    private float mY = 0;
    private int maxAlpha;

    public TaoZiPencilDraw(int color, int penSize, PathEffect pe) {
        LG.i(tag, "kankancolor" + color);
        penSizi = penSize;
        this.color = color;
        getRGB(color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.BEVEL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);
        paint.setPathEffect(pe);
        maxAlpha = paint.getAlpha();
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
            // NaN marks the start of a sub-stroke so draw does not join it to the previous point.
            // The pressure entry keeps the three lists aligned.
            xList.add(Float.NaN);
            yList.add(Float.NaN);
            pressList.add(pressureLv);
        }
        mX = x;
        mY = y;
    }

    @Override
    public void move(float x, float y, float pressureLv) {
        // Points less than 1 px from the last accepted point on both axes are dropped, which keeps
        // near-duplicate points out of the path and lists.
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

    @Override
    public void up(float x, float y, float pressureLv) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (usePath) {
            canvas.drawPath(path, paint);
        } else {
            boolean nowCanDraw = true;
            // lastPress is not reset at stroke boundaries, so the pressure computation chains
            // across all recorded points.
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
                        // The limit here is a fixed 0.1, while the pen variant scales it by pen
                        // size. The stroke width stays at penSize throughout.
                        lastPress = DrawViewPressUtil.getNeedPress(0.1f, press, lastPress);

                        // The shortfall from full pressure is scaled to 0..100 when lastPress lies
                        // between 0 and 1, then added to each channel. E.g. lastPress 0.5 gives
                        // 50, so a base of red 200, green 230, blue 40 becomes 250, 255 after
                        // clamping, and 90.
                        float pressLack = 1 - lastPress;
                        int pressChange = (int) (pressLack * 100);
                        LG.i(tag, "----------kankancolor1:" + pressChange);
                        LG.i(tag, "----------kankancolor2:" + alpha + "-" + red + "-" + green + "-" + blue);
                        // Alpha comes straight from the base colour, so pressure never changes
                        // transparency here.
                        int nowAlpha = alpha;
                        int nowRed = red + pressChange;
                        if (nowRed > 255) {
                            nowRed = 255;
                        }
                        int nowGreen = green + pressChange;
                        if (nowGreen > 255) {
                            nowGreen = 255;
                        }
                        int nowBlue = blue + pressChange;
                        if (nowBlue > 255) {
                            nowBlue = 255;
                        }
                        LG.i(tag, "----------kankancolor3:" + nowAlpha + "-" + nowRed + "-" + nowGreen + "-" + nowBlue);
                        int nowColor = Color.argb(nowAlpha, nowRed, nowGreen, nowBlue);
                        paint.setColor(nowColor);
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    lastX = x;
                    lastY = y;
                    nowCanDraw = true;

                }
            }
        }
    }

    /**
     * Reads the color field, which the constructor assigns just before calling this, and splits it
     * into channels. The unsigned shift keeps alpha in 0..255 when the top bit is set; e.g.
     * 0x80FF2010 gives alpha 128, red 255, green 32, blue 16.
     */
    public void getRGB(int rgbColor) {
        int color = this.color;
        alpha = (color & 0xff000000) >>> 24;
        red = (color & 0x00ff0000) >> 16;
        green = (color & 0x0000ff00) >> 8;
        blue = (color & 0x000000ff);
    }

    /**
     * Clamps alpha*255 into 0..255, so values above 1 give 255 and negatives give 0, then puts it
     * in the top byte over the RGB bits of baseColor. Adding is enough because the masked RGB
     * never reaches the top byte; e.g. alpha 0.5 gives (int) 127.5 = 127, so the result is
     * 0x7F000000 plus the base RGB.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    @Override
    public TaoZiDrawType getDrawType() {
        return TaoZiDrawType.PENCIL;
    }
}
