/*
 * A serializable pair holding one tool's own colour and size, where -1 in either field means the
 * tool has no value of its own.
 */
package com.garronex.taozinoteboard.draw.bean.init;

import java.io.Serializable;

/**
 * 某绘制类型使用的颜色和大小; -1 means not set.
 */
public class DrawTypeUseInfoBean implements Serializable {
    private int color = -1;
    private int size = -1;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "DrawTypeUseInfoBean{color=" + color + ", size=" + size + '}';
    }
}
