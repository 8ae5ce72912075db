/*
 * Serializable base holding a line size and a colour for drawing tools.
 */
package com.garronex.taozinoteboard.draw.bean.config;

import java.io.Serializable;

public class TaoZiDrawConfig implements Serializable {
    //线条大小
    private int size;
    //颜色
    private int color;

}
