/*
 * One stroke sample: position, pressure and the system millisecond it was created, plus needW and
 * path, which later drawing code fills in. velocityFrom divides distanceTo by the time gap, giving
 * distance per millisecond.
 */
package com.garronex.taozinoteboard.draw.point;

import android.graphics.Path;

import java.io.Serializable;

/**
 * @describe:手迹坐标点类
 */
public class TaoZiPoint implements Serializable {

    public float x,y,p;//点压等数据
    public long t;//点创建的时间点
    public Path path;//可最终遍历出的结果
    public float needW;//计算出的最终需要的画笔宽

    public TaoZiPoint(float x, float y, float p) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.t = System.currentTimeMillis();//创建的时候当时手机时间

    }

    @Override
    public String toString() {
        return "TaoZiPoint{" +
                "x=" + x +
                ", y=" + y +
                ", p=" + p +
                ", t=" + t +
                ", needW=" + needW +
                '}';
    }

    //从起始点到当前点的移动速度
    public float velocityFrom(TaoZiPoint start) {
        // If both points share a millisecond the float division gives Infinity, or NaN when they
        // also coincide.
        return distanceTo(start) / (this.t - start.t);
    }

    //两点之间距离
    public float distanceTo(TaoZiPoint start) {
        return (float) Math.sqrt(Math.pow(start.x - this.x, 2) + Math.pow(start.y - this.y, 2));
    }
}
