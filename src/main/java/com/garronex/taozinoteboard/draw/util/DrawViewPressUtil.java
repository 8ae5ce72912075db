/*
 * Clamps each pressure step to at most maxChangePress. A lastPress of 0 means no prior sample.
 * Example: max 0.1, last 0.5, now 0.8 gives 0.6.
 */
package com.garronex.taozinoteboard.draw.util;

/**
 * @describe:
 */
public class DrawViewPressUtil {
    public static float getNeedPress(float maxChangePress,float nowPress,float lastPress){

        if(lastPress==0){
            return nowPress;
        }
        float checkP = Math.abs(nowPress-lastPress);
        if(checkP>maxChangePress){
            //现在的压力大于上一点的压力-即压力是变大的
            if(nowPress>lastPress){
                nowPress = lastPress+maxChangePress;
            }else {
                //压力变小
                nowPress = lastPress-maxChangePress;
            }
        }
        return nowPress;

    }
}
