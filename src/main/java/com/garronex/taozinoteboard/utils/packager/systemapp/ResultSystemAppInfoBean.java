/*
 * Holds the launchable apps in a list that callers fill through getAppList and then order with
 * sort, after which a list position is the adapter position.
 */
package com.garronex.taozinoteboard.utils.packager.systemapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultSystemAppInfoBean {
    private final List<SystemAppInfoBean> appList = new ArrayList<>();

    public List<SystemAppInfoBean> getAppList() {
        return appList;
    }

    /**
     * 按index从小到大排序, 相同index保持原顺序
     */
    public void sort() {
        Collections.sort(appList, new Comparator<SystemAppInfoBean>() {
            @Override
            public int compare(SystemAppInfoBean a, SystemAppInfoBean b) {
                // Collections.sort is stable, so indexes 2, 0, 2 come out as 0 and then the two 2s
                // in their earlier order; Integer.compare cannot overflow the way subtracting
                // indexes could.
                return Integer.compare(a.getIndex(), b.getIndex());
            }
        });
    }

    /**
     * 列表第position个APP, 越界时抛出IndexOutOfBoundsException
     */
    public SystemAppInfoBean getAppByAdapterPosition(int position) {
        return appList.get(position);
    }
}
