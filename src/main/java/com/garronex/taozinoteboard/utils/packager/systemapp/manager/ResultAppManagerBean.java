/*
 * Holds a serializable list of AppManagerBean entries that callers can read or replace as a whole.
 * setAppList walks the system-app entries inside a ResultSystemAppInfoBean and passes each one to
 * a private per-entry step.
 */
package com.garronex.taozinoteboard.utils.packager.systemapp.manager;

import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultAppManagerBean implements Serializable {

    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until the setter stores
     * something else, null included.
     */
    private List<AppManagerBean> appInfoManagerBeanList = new ArrayList<>();

    public List<AppManagerBean> getAppInfoManagerBeanList() {
        return appInfoManagerBeanList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setAppInfoManagerBeanList(List<AppManagerBean> appInfoManagerBeanList) {
        this.appInfoManagerBeanList = appInfoManagerBeanList;
    }

    @Override
    public String toString() {
        return "ResultAppManagerBean{" +
                "appInfoManagerBeanList=" + appInfoManagerBeanList +
                '}';
    }

    public void setAppList(ResultSystemAppInfoBean appList) {
        // A null wrapper or a null inner list returns at once, so the loop never dereferences
        // null.
        if (appList == null || appList.getAppList() == null) {
            return;
        }
        for (SystemAppInfoBean appInfoBean : appList.getAppList()) {
            reSet(appInfoBean);
        }
    }

    private boolean reSet(SystemAppInfoBean appInfoBean) {
        int size = appInfoManagerBeanList.size();
        return false;
    }

    private void toAddAppManager(SystemAppInfoBean appInfoBean) {
        AppManagerBean bean = new AppManagerBean();
    }
}
