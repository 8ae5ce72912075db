/*
 * Serializable settings for one board: a background, a colour, the last used drawing function, a
 * map of usage info keyed by type name, and a page count. Enum-like choices are kept as int
 * ordinals, with -1 meaning unset.
 */
package com.garronex.taozinoteboard.draw.bean.init;

import android.util.ArrayMap;

import com.garronex.draw.function.DrawFunctionType;

import java.io.Serializable;
import java.util.Map;

/**
 *    当前画板整合信息
 */
public class TaoZiDrawViewInItBean implements Serializable {
    /**
     * Background stored as an int ordinal; -1 is the unset default.
     */
    private int bgRsOrdinal = -1;//背景资源
    private int color = -1;
    private int lastFunctionTypeOrdinal = -1;//最后一次使用的功能
    /**
     * Android ArrayMap keeps small maps compact. Keys are whatever type-name strings callers pass
     * to addMap.
     */
    private Map<String, DrawTypeUseInfoBean> taoZiDrawTypeMap = new ArrayMap<>();
    private int showPagerNumb = 1;

    public int getBgRsOrdinal() {
        return bgRsOrdinal;
    }

    public void setBgRsOrdinal(int bgRsOrdinal) {
        this.bgRsOrdinal = bgRsOrdinal;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Replaces any earlier entry stored under the same key.
     */
    public void addMap(String taoZiDrawType, DrawTypeUseInfoBean drawTypeUseInfoBean) {
        taoZiDrawTypeMap.put(taoZiDrawType, drawTypeUseInfoBean);
    }

    /**
     * Returns null when nothing was added under this key.
     */
    public DrawTypeUseInfoBean useMapGetDrawTypeUseInfoBean(String taoziDrawType) {
        return taoZiDrawTypeMap.get(taoziDrawType);
    }

    public int getLastFunctionTypeOrdinal() {
        return lastFunctionTypeOrdinal;
    }

    /**
     * Maps the stored ordinal back through DrawFunctionType.values(). Reordering that enum changes
     * which function a saved ordinal means. -1 gives null, and any other out-of-range value throws
     * ArrayIndexOutOfBoundsException.
     */
    public DrawFunctionType getLastDrawFunctionType(){
        if (lastFunctionTypeOrdinal == -1) {
            return null;
        }
        return  DrawFunctionType.values()[lastFunctionTypeOrdinal];
    }

    /**
     * Throws NullPointerException on null. To clear back to unset, use
     * setLastFunctionTypeOrdinal(-1).
     */
    public void putLastDrawFunctionType(DrawFunctionType drawFunctionType) {
        this.lastFunctionTypeOrdinal = drawFunctionType.ordinal();
    }

    public void setLastFunctionTypeOrdinal(int lastFunctionTypeOrdinal) {
        this.lastFunctionTypeOrdinal = lastFunctionTypeOrdinal;
    }

    public Map<String, DrawTypeUseInfoBean> getTaoZiDrawTypeMap() {
        return taoZiDrawTypeMap;
    }

    public void setTaoZiDrawTypeMap(Map<String, DrawTypeUseInfoBean> taoZiDrawTypeMap) {
        this.taoZiDrawTypeMap = taoZiDrawTypeMap;
    }

    public int getShowPagerNumb() {
        return showPagerNumb;
    }

    public void setShowPagerNumb(int showPagerNumb) {
        this.showPagerNumb = showPagerNumb;
    }

    @Override
    public String toString() {
        return "TaoZiDrawViewInItBean{" +
                "bgRsOrdinal=" + bgRsOrdinal +
                ", color=" + color +
                ", lastFunctionTypeOrdinal=" + lastFunctionTypeOrdinal +
                ", taoZiDrawTypeMap=" + taoZiDrawTypeMap +
                ", showPagerNumb=" + showPagerNumb +
                '}';
    }
}
