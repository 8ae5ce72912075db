/*
 * Serializable wrapper around a list of board settings beans, handed whole to the list adapter by
 * TaoZiDrawViewLayout.
 */
package com.garronex.taozinoteboard.draw.bean.init;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultTaoZiDrawViewInItBean implements Serializable {

    /**
     * Starts empty rather than null, but setList can replace it with null;
     * TaoZiDrawViewLayout.initSet checks for that case.
     */
    private List<TaoZiDrawViewInItBean> list = new ArrayList<>();

    public List<TaoZiDrawViewInItBean> getList() {
        return list;
    }

    public void setList(List<TaoZiDrawViewInItBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ResultTaoZiDrawViewInItBean{" +
                "list=" + list +
                '}';
    }
}
