package com.garronex.taozinoteboard.draw.bean;

import android.graphics.Canvas;

/**
 * 所有具备画图功能的工具的父类
 */
public interface TaoZiDraw {

    /***
     * 笔刷按下
     */
    void down(float x, float y, float pressureLv);

    /***
     * 笔刷移动
     */
    void move(float x, float y, float pressureLv);

    /**
     * 笔刷抬起
     */
    void up(float x, float y, float pressureLv);

    /**
     * 画操作，将要写的内容给写上去
     */
    void draw(Canvas canvas);

    /***
     * 获取画的类型
     */
    TaoZiDrawType getDrawType();
}
