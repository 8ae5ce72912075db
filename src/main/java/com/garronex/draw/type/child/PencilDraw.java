/*
 * Records pencil strokes as three parallel lists of x, y and pressure, and replays them in draw by
 * joining each point to the one before with a line. Each line's color is the base color lightened
 * by smoothed pressure. down appends a NaN position with its pressure to mark where a stroke
 * begins. move appends a point only if it lies at least one pixel away in x or y from the down
 * position. draw reads the lists in order, skips the segment leading into the first point after a
 * marker, and resets the shared paint color for every segment; up, showMove and redrawAll do
 * nothing.
 */
package com.garronex.draw.type.child;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.beldator.build.mybase.LG;
import com.garronex.draw.type.GarroNexDraw;
import com.garronex.draw.type.GarroNexDrawType;
import com.garronex.taozinoteboard.draw.bean.util.DrawViewPressUtil;

import java.util.ArrayList;
import java.util.List;

/*
    **************************************************
    * 铅笔画笔
    **************************************************
 */
public class PencilDraw implements GarroNexDraw{
    /**
     * Log prefix built from the runtime class name.
     */
    private String tag = getClass().getName() + ">>>>";

    private Paint paint;

    /*
        **************************************************
        * 移动+恢复数据
        **************************************************
     */
    private List<Float> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();
    /**
     * Kept the same length as xList and yList, since down and move always append to all three
     * together; draw reads them with one shared index.
     */
    private List<Float> pressList = new ArrayList<>();

    /*
        **************************************************
        * 画笔
        **************************************************
     */
    private int color;
    /**
     * Stroke width given to the constructor, also set on the paint.
     */
    private int penSizi;

    //按下时的点
    private float mX = 0;
    /**
     * mX and mY hold only the position from the last down; move measures its one-pixel threshold
     * against it, not against the last stored point.
     */
    private float mY = 0;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public PencilDraw(int color,int penSized,PathEffect pe) {
        LG.i(tag,"kankancolor"+color);

        penSizi = penSized;
        // The field must be set before getRGB, which reads this field rather than its argument.
        this.color = color;
        getRGB(color);

        //创建画笔
        paint = new Paint();
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setDither(true);// 设置防抖动
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);// 设置为描边样式
        paint.setStrokeJoin(Paint.Join.BEVEL);  // 衔接样式，在拐角处的衔接法
        paint.setStrokeCap(Paint.Cap.ROUND);// 设置笔头
        paint.setStrokeWidth(penSized);// 设置笔的粗细
        paint.setPathEffect(pe);// 路径效果

        maxAlpha = paint.getAlpha();

    }

    public void draw(Canvas canvas) {
        float nowX = 0;
        float nowY = 0;
        float nowPress = 0;

        //上一个点
        float lastX = 0;
        float lastY = 0;

        // Set to false right after a NaN marker, so the first real point of a stroke is not joined
        // to the end of the previous stroke.
        boolean nowCanDraw = true;

        for (int i = 0; i < xList.size(); i++) {
            nowX = xList.get(i);
            nowY = yList.get(i);

            float press = pressList.get(i);

            //如果这个值为NaN，则表示这画笔画完了
            if(Float.isNaN(nowX)){
                nowCanDraw = false;
            }else{

                if(nowCanDraw){
                    //重新计算一下旧的值
                    nowPress = DrawViewPressUtil.getNeedPress(0.1f,press,nowPress);

                    //第二次计算颜色
                    float nowAlphaF = 1 - nowPress;


                    // Alpha is kept from the base color; only the RGB channels are lightened.
                    int nowAlpha = alpha;
                    // Lower pressure gives a larger offset added to each channel; for nowPress 0.3
                    // the offset is (int)(0.7*100) = 70, so a red of 200 becomes 270 and is capped
                    // at 255.
                    int lightenBy = (int) (nowAlphaF * 100);


                    LG.i(tag,"----------kankancolor1:"+lightenBy);

                    LG.i(tag,"----------kankancolor2:"+alpha+"-"+red+"-"+green+"-"+blue);
                    int nowRed = red + lightenBy;

                    nowRed = nowRed>255?255:nowRed;
                    int nowGreen = green + lightenBy;
                    nowGreen = nowGreen>255?255:nowGreen;
                    int nowBlue = blue + lightenBy;
                    nowBlue = nowBlue>255?255:nowBlue;

                    LG.i(tag,"----------kankancolor3:"+nowAlpha+"-"+nowRed+"-"+nowGreen+"-"+nowBlue);

                    //最后生成的颜色
                    int lastColor = Color.argb(nowAlpha,nowRed,nowGreen,nowBlue);
                    paint.setColor(lastColor);

                    // For the first point after a marker no line is drawn, but lastX and lastY are
                    // still updated below.
                    canvas.drawLine(lastX, lastY, nowX, nowY, paint);
                }


                lastX = nowX;
                lastY = nowY;

                // Re-enabled after every real point, so only one segment per marker is skipped.
                nowCanDraw = true;

            }






        }



    }

    //透明度
    private int alpha;
    //红色
    private int red;
    //绿色
    private int green;
    //蓝色
    private int blue;


    private int maxAlpha;//最大alpha

    /**
     * 获取RGB值（取自当前画笔颜色）
     *
     * @param rgbColor
     */
    public void getRGB(int rgbColor) {
        //通过位运算算出RGB
        alpha = (color & 0xff000000) >>> 24;// 求出颜色的透明度
        // alpha uses the unsigned >>> because its mask keeps the sign bit; the other masks clear
        // it, so the signed >> gives the same result.
        red = (color & 0xff0000) >> 16;// 求出颜色中红色的色值
        green = (color & 0x00ff00) >> 8;// 求出颜色中绿色的色值
        blue = color & 0x0000ff;// 求出颜色中蓝色的色值
    }


    /*****************************************************
     * ①根据传进来的透明度计算出新的颜色，透明度范围0~255
     * ②如果透明度大于255则赋值为255
     * ③如果透明度小于0则赋值为0
     * 思路：
     * ①首先传过来的透明度需要转华为整数 (int) (255 * alpha)
     * ②将透明度扩大在高位，所以位操作的位数为3*8=24 <<24
     * ③覆盖原有颜色的前8位，所以需在前8位补0 二进制为 111111111111111111111111
     * 然后转换为十 进制 16777215 &color
     *****************************************************/
    public int getColorWithAlpha(float alpha, int baseColor) {
        // Clamps alpha*255 into 0..255 and moves it to the top byte; alpha 0.5 gives 127 << 24.
        // From 128 up the int is negative, but adding an rgb below 2^24 still yields the intended
        // bits, e.g. 0xFF000000 + 0x123456 = 0xFF123456.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }




    @Override
    public GarroNexDrawType getDrawType() {
        return GarroNexDrawType.PENCIL;
    }




    @Override
    public void down(float x, float y,float press, Canvas canvas) {
        LG.i(tag,"------设置开始位置"+x+"-"+y);
        xList.add(Float.NaN);
        yList.add(Float.NaN);
        pressList.add(press);
        mX = x;
        mY = y;
    }

    @Override
    public boolean move(float x, float y, float press, Canvas canvas) {

        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Points less than one pixel from the down position on both axes are not stored, and the
        // caller is told false.
        if (!(dx < 1 && dy < 1)) {

            xList.add(x);
            yList.add(y);
            pressList.add(press);

            return true;

        }

        return false;
    }

    @Override
    public void up() {

    }

    @Override
    public void showMove(Canvas canvas) {

    }

    @Override
    public void redrawAll(Canvas canvas) {

    }
}
