package com.garronex.taozinoteboard.draw.bean;

/**
 * 画的几何图形
 */
public enum TaoZiDrawType {

    /**
     * 笔画(钢笔)
     */
    PEN,
    /**
     * 铅笔（软铅笔）
     */
    PENCIL,
    /**
     * 圆珠笔
     */
    BALL_PEN,
    /**
     * 毛笔
     */
    BRUSH_PEN,
    /***
     * 橡皮擦
     */
    ERASER,
    /***
     * 画直线
     */
    LINE,
    /***
     * 画矩形
     */
    RECT,
    /***
     * 填充的矩形
     */
    FILL_RECT,
    /***
     * 画圆
     */
    CIRCLE,
    /***
     * 画实心圆
     */
    FILL_CIRCLE,
    /***
     * 画椭圆
     */
    OVAL,
    /***
     * 画实心椭圆
     */
    FILL_OVAL,
    /***
     * 用bitmap 画图【需要提供绘制范围，也就是控制户的大小】
     */
    IMG,
    /**
     * 多边形
     */
    PLYGON,
    /**
     * 喷枪
     */
    SPRAYGUN,
    /**
     * 油漆桶
     */
    PAINTPOT

}
