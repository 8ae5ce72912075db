/*
 * Holds the current drawing settings (tool type, color, pen size, dash style and board size) and
 * turns them into a new TaoZiDraw object for each stroke through createTaoziDraw. The setters only
 * change fields, and each draw object is built from whatever values are current when
 * createTaoziDraw is called. For the image tool, the file path must be supplied through
 * setNowTaoZiDrawType before the draw is created.
 */
package com.garronex.taozinoteboard.draw;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.Rect;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.bean.TaoZIFillRectuDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZIRectuDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiBallPenDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiBrushPenDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiCircleDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiDrawType;
import com.garronex.taozinoteboard.draw.bean.TaoZiEraserDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiFillCircleDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiFillOvaluDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiImgDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiLineDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiOvaluDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiPenDraw;
import com.garronex.taozinoteboard.draw.bean.TaoZiPencilDraw;

public class TaoZIDrawViewConfig {

    private final String tag = this.getClass().getName() + ">>>>";


    /**
     * Dash effect passed to the stroke and outline tools; null means solid lines. Only
     * setNowIsDotted sets it.
     */
    private PathEffect pe;

    private boolean nowIsDotted;
    private TaoZiDrawType nowTaoZiDrawType;

    /**
     * These defaults (red, size 5) apply until setColor or setPenSize is called.
     */
    private int color = Color.RED;
    private int penSize = 5;

    /**
     * Both stay 0 until setWAndH is called; in that case an image draw gets an empty destination
     * rectangle.
     */
    private int viewW;
    private int viewH;


    //add
    private String addImgFilePath;

    /**
     * 设置画板宽高（用于图片绘制区域）
     * @param viewW
     * @param viewH
     */
    public void setWAndH(int viewW, int viewH) {
        this.viewW = viewW;
        this.viewH = viewH;
    }


    /**
     * 设置当前绘制类型
     * @param nowTaoZiDrawType
     * @param needAttr
     */
    public void setNowTaoZiDrawType(TaoZiDrawType nowTaoZiDrawType, Object ... needAttr) {
        this.nowTaoZiDrawType = nowTaoZiDrawType;

        LG.i(tag, "---------shezhidesha:0" + nowTaoZiDrawType +"---"+hashCode());
        // Only IMG reads an extra argument, and needAttr[0] must be a String file path. A
        // non-String throws ClassCastException, and passing no arguments throws
        // ArrayIndexOutOfBoundsException. Other types ignore needAttr and keep the previous path.
        switch (nowTaoZiDrawType){
            case IMG:
                addImgFilePath = ((String) needAttr[0]);
                break;
        }
    }

    public TaoZiDrawType getNowTaoZiDrawType(){
        return this.nowTaoZiDrawType;
    }

    public TaoZiDraw createTaoziDraw(){
        LG.i(tag, "---------shezhidesha:1" + nowTaoZiDrawType + "---" + hashCode());

        // A missing type falls back to PEN and is stored, so getNowTaoZiDrawType reports PEN
        // afterwards.
        if (nowTaoZiDrawType == null) {
            nowTaoZiDrawType = TaoZiDrawType.PEN;
        }

        LG.i(tag, "---------shezhidesha:2" + nowTaoZiDrawType);

        switch (nowTaoZiDrawType){
            case PEN:
                return new TaoZiPenDraw(color, penSize, pe);


            case BALL_PEN:
                return new TaoZiBallPenDraw(color, penSize, pe);

            case PENCIL:
                return new TaoZiPencilDraw(color, penSize, pe);

            case BRUSH_PEN:
                return new TaoZiBrushPenDraw(color, penSize, pe);

            // The eraser uses a fixed width of 100 and ignores the current color, size and dash
            // settings.
            case ERASER:
                return new TaoZiEraserDraw(100);
            case LINE:
                return new TaoZiLineDraw(penSize, color, pe);

            case OVAL:
                return new TaoZiOvaluDraw(penSize, color, pe);

            // Filled shapes get no dash effect; only the outlined ones receive pe.
            case FILL_OVAL:
                return new TaoZiFillOvaluDraw(penSize, color);
            case RECT:
                return new TaoZIRectuDraw(penSize, color, pe);
            case FILL_RECT:
                return new TaoZIFillRectuDraw(penSize, color);


            case CIRCLE:
                return new TaoZiCircleDraw(penSize, color, pe);
            case FILL_CIRCLE:
                return new TaoZiFillCircleDraw(penSize, color);


            case IMG:
                // The image is fitted to the whole board. For example, a 1080x1920 board gives
                // Rect(0,0,1080,1920).
                Rect destRect = new Rect(0,0,viewW,viewH);
                return new TaoZiImgDraw(addImgFilePath, destRect);


            // Any type not handled above yields a black pen of size 100 with the current dash
            // effect.
            default:
                return new TaoZiPenDraw(Color.BLACK, 100, pe);

        }
    }

    /**
     * 设置当前的画笔风格是点画线，还是实线
     *
     * @param nowIsDotted
     */
    public void setNowIsDotted(boolean nowIsDotted) {
        this.nowIsDotted = nowIsDotted;

        if (nowIsDotted) {
            // The intervals alternate on and off, giving 20px dashes separated by 20px gaps. The
            // phase of 20 shifts the pattern by one interval, so each line starts with a gap.
            float[] pes = {20, 20, 20, 20};

            pe = new DashPathEffect(pes, 20);

        } else {
            pe = null;
        }
    }

    public boolean getNowIsDotted() {
        return nowIsDotted;
    }

    /**
     * 获取当前画笔颜色
     */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 获取画笔大小
     */
    public int getPenSize() {
        return penSize;
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }


}
