package com.garronex.taozinoteboard.popupwindow;

/**
 * Describe: 笔记板的事件类型
 */

public enum PoputWindowEventType {
    /**
     * 选钢笔
     */
    SELECT_PEN,
    /**
     * 选颜色
     */
    SELECT_COLOR,
    /**
     * 使用高级调色盘
     */
    SELECT_COLOR_USE_SENIOR,

    /**
     * 选钢笔大小
     */
    SELECT_PEN_SIZE,
    /**
     * 选钢笔粗细
     */
    SELECT_PEN_NUMB,
    /**
     * 选形状
     */
    SELECT_SHAPE,
    /**
     * 选表情
     */
    SELECT_FACE,

    /**
     * 选择橡皮擦
     */
    SELECT_ERASER,

    /**
     * 软设置
     */
    SOFT_SET,
    /**
     * 系统设置
     */
    SYSTEM_SET,

}
