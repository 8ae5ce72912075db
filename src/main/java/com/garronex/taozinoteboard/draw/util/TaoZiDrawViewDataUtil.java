/*
 * Maps a pen kind to its starting width in two parallel overloads, one per enum. Pencil gives 1,
 * ball pen 2, pen 3 and brush 10.
 */
package com.garronex.taozinoteboard.draw.util;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.type.GarroNexDrawType;

/**
 * @describe:画板数据控制的工具类
 */
public class TaoZiDrawViewDataUtil {
    //画笔对应的起始宽度
    public static int getInitW(GarroNexDrawType type) {
        // Null and any type without a case both give 0, so callers see no starting width for
        // shapes, eraser or other tools.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case PENCIL:
                return 1;
            case PEN:
                return 3;
            case BALL_PEN:
                return 2;
            case BRUSH_PEN:
                return 10;
            default:
                return 0;
        }
    }

    //画笔对应的起始宽度
    public static int getInitW(DrawFunctionType type) {
        // Same mapping as the GarroNexDrawType overload; change both together.
        if (type == null) {
            return 0;
        }
        switch (type) {
            case PENCIL:
                return 1;
            case PEN:
                return 3;
            case BALL_PEN:
                return 2;
            case BRUSH_PEN:
                return 10;
            default:
                return 0;
        }
    }


}
