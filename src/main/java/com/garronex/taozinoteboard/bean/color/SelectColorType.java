/*
 * Tells the colour picker whether the picked colour goes to the board-wide colour or to the
 * current tool.
 */
package com.garronex.taozinoteboard.bean.color;

/**
 * 选颜色的用途: MAIN 画板总的画笔颜色, TYPE 最后使用的工具的颜色
 */
public enum SelectColorType {
    MAIN,
    TYPE
}
