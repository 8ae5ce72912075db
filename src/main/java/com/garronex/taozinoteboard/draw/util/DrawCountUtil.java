/*
 * Turns pressure and speed between consecutive points into a stroke width. countNeedW reads the
 * previous point's needW, so points must get their widths in order. strokeWidth is a separate
 * weighted blend capped at the maximum.
 */
package com.garronex.taozinoteboard.draw.util;

import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.draw.point.TaoZiPoint;

/**
 * @describe:
 */
public class DrawCountUtil {
    public static float countNeedW(TaoZiPoint nowPoint, TaoZiPoint lastPoint, int maxStrokeWidth) {
        float velo = nowPoint.velocityFrom(lastPoint);

        // A faster movement picks a larger percent, which lets less of the gap through as
        // (1-percent). At velocity 0.15 the percent is 0.3, so 70% passes. An Infinity speed lands
        // on 0.8, and NaN falls through to 0.2.
        float percent = 0f;
        if(velo> 3f){

            percent = 0.8f;
        }else if(velo> 2f){

            percent = 0.7f;
        }else if(velo> 1f){

            percent = 0.6f;
        }else if(velo> 0.5f){

            percent = 0.5f;
        }else if(velo> 0.2){

            percent = 0.4f;
        }else if(velo> 0.1){

            percent = 0.3f;
        }else {
            percent = 0.2f;
        }
        float nowNeedW = maxStrokeWidth*nowPoint.p;

        float cha = Math.abs(nowNeedW-lastPoint.needW);

        float diffRatio = cha/maxStrokeWidth;
        if(nowNeedW>lastPoint.needW){

            // Example: max 10, p 0.5 gives target 5, previous width 2, so cha 3 and diffRatio 0.3; at
            // velocity 1.5 the percent is 0.6, and 2 + 0.7*3*0.4 = 2.84.
            float needW = lastPoint.needW +(1f-diffRatio)*cha*(1f-percent);
            LG.i("kankanjiasudu","kankanjiasuduba111:"+percent+"!!---"+nowPoint.p+"---"+needW+"!!!------"+lastPoint.p+"---"+lastPoint.needW);

            return needW;
        }else {

            // Equal widths also land here: cha is 0, so lastPoint.needW comes back unchanged.
            float needW = lastPoint.needW - (1f-diffRatio)*cha*(1f-percent);
            LG.i("kankanjiasudu","kankanjiasuduba222:"+percent+"!!---"+nowPoint.p+"---"+needW+"!!!------"+lastPoint.p+"---"+lastPoint.needW);

            return needW;
        }

    }



    public static float strokeWidth(float nowP,float speed,float lastW,int mMaxStrokeWidth){
        // Example: nowP 0.5, speed 0.5, lastW 4, max 10 gives 2 + 1.5 + 1.2 = 4.7, which is under
        // the cap.
        float needW = Math.min(mMaxStrokeWidth,0.4f*nowP*mMaxStrokeWidth+(1f-speed)*mMaxStrokeWidth*0.30f+0.30f*lastW);
        LG.i("kankanjiasudu","kankanjiasuduba:"+nowP+"---"+speed+"---"+lastW+"---"+needW);

        return needW;
    }

}
