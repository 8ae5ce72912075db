/*
 * Describes one launchable app whose sort position is read from CanNotDelectShare when it is built
 * and written back there on every setIndex, so a reordering outlives the object.
 */
package com.garronex.taozinoteboard.utils.packager.systemapp;

import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

/**
 * 一个可启动的本地APP: 名称, 包名, 启动Activity, 排序位置(存在CanNotDelectShare)
 */
public class SystemAppInfoBean {
    private final String name;
    private final String pakeageName;
    private final String indexActivityClass;
    private int index;

    /**
     * defIndex: 没有存过位置的APP用的位置(查询结果中的序号)
     */
    public SystemAppInfoBean(String name, String pakeageName, String indexActivityClass, int defIndex) {
        this.name = name;
        this.pakeageName = pakeageName;
        this.indexActivityClass = indexActivityClass;
        int saved = CanNotDelectShare.getInstance().getAppIndex(pakeageName);
        // A negative stored value means no position was kept: saved -1 with defIndex 5 gives 5,
        // and saved 0 gives 0. The default is not written back; only setIndex stores a position.
        this.index = saved < 0 ? defIndex : saved;
    }

    public String getName() {
        return name;
    }

    public String getPakeageName() {
        return pakeageName;
    }

    public String getIndexActivityClass() {
        return indexActivityClass;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Updates the field and the stored position together, keyed by the package name that the
     * constructor reads back.
     */
    public void setIndex(int index) {
        this.index = index;
        CanNotDelectShare.getInstance().putAppIndex(pakeageName, index);
    }

    @Override
    public String toString() {
        return "SystemAppInfoBean{" + pakeageName + "/" + indexActivityClass + ", index=" + index + '}';
    }
}
