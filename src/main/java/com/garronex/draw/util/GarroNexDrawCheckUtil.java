/*
 * Decides whether a draw type should be shown, returning true only for the types listed in one
 * switch.
 */
package com.garronex.draw.util;

import com.garronex.draw.type.GarroNexDrawType;

public class GarroNexDrawCheckUtil {




    /**
     * Unlisted types, PENCIL among them, return false; a null type makes the enum switch throw a
     * NullPointerException, which the catch also turns into false.
     */
    public static boolean nowDrawTypeNeedShow(GarroNexDrawType nowDrawType){
        try {
            //判断该绘制类型是否需要显示
            switch (nowDrawType){
                case IMG_RS:
                case ERASER:
                case LINE:
                case OVAL:
                case FILL_OVAL:
                case CIRCLE:
                case FILL_CIRCLE:
                case RECT:
                case FILL_RECT:
                case PEN:
                case BALL_PEN:
                case BRUSH_PEN:
                    return true;
                default:
                    return false;
            }

        }catch (Exception e){
            return false;
        }
    }

    /**
     * Returns true on every call without checking anything.
     */
    public static boolean checkNowXAndYCanUse(){
        return true;
    }
}
