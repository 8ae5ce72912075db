/*
 * Limits how far pen pressure can change between successive points, smoothing sudden jumps.
 */
package com.garronex.taozinoteboard.draw.bean.util;

public class DrawViewPressUtil {
    /**
     * A last value of 0 counts as no previous point, so nowPress passes through. Otherwise the
     * change is clamped: with max 0.1, last 0.5 and now 0.9, the result is 0.6.
     */
    public static float getNeedPress(float drawMaxChangePress, float nowPress, float lastDrawPoint) {
        if (lastDrawPoint == 0) { //第一次记住当前压力
            return nowPress;
        } else {
            float needPress;
            if (Math.abs(nowPress - lastDrawPoint) > drawMaxChangePress) {
                if (nowPress > lastDrawPoint) {
                    needPress = lastDrawPoint + drawMaxChangePress;
                } else {
                    needPress = lastDrawPoint - drawMaxChangePress;
                }
            } else {
                needPress = nowPress;
            }
            return needPress;
        }
    }
}
