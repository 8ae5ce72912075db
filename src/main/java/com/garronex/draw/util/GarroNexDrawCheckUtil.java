package com.garronex.draw.util;

import com.garronex.draw.type.GarroNexDrawType;

public class GarroNexDrawCheckUtil {




    public static boolean nowDrawTypeNeedShow(GarroNexDrawType nowDrawType){
        try {
            //按枚举序号判断该绘制类型是否需要显示
            switch (nowDrawType.ordinal()){
                case 13:
                case 4:
                case 5:
                case 10:
                case 11:
                case 8:
                case 9:
                case 6:
                case 7:
                case 0:
                case 2:
                case 3:
                    return true;
                default:
                    return false;
            }

        }catch (Exception e){
            // A null type throws here and yields false.
            return false;
        }
    }

    public static boolean checkNowXAndYCanUse(){
        return true;
    }
}
