/*
 * Queries the system package manager through the application context. It lists launcher activities
 * and publishes them to PackageManagerSubscriptionSubject, checks whether a package is installed,
 * and loads an app icon. The list runs on the caller's thread and is delivered through update, not
 * returned. The check and the icon lookup turn a missing package into false or null.
 */
package com.garronex.taozinoteboard.utils.packager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.beldator.build.mybase.appliction.BaseApplication;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerSubscriptionSubject;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerType;
import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

import java.util.List;

/**
 * 本地APP获取管理器: 可启动的APP列表, 是否安装, 图标
 */
public class PackageManagerUtil {
    private static PackageManagerUtil packageManagerUtil;

    private PackageManagerUtil() {
    }

    public static synchronized PackageManagerUtil getInstance() {
        if (packageManagerUtil == null) {
            packageManagerUtil = new PackageManagerUtil();
        }
        return packageManagerUtil;
    }

    private PackageManager getPm() {
        return BaseApplication.getContext().getPackageManager();
    }

    /**
     * 获取桌面可启动的APP, 结果通过PackageManagerSubscriptionSubject发出(GET_SYSTEM_APPS)
     */
    public void toGetSystemApps() {
        PackageManager pm = getPm();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag 0 returns every activity that matches MAIN plus LAUNCHER, so an app with two
        // launcher entries appears twice, once per activity.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        ResultSystemAppInfoBean result = new ResultSystemAppInfoBean();
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            // Each entry keeps the label, the package, the activity class name and i, its position
            // in the returned list counting from 0.
            result.getAppList().add(new SystemAppInfoBean(String.valueOf(info.loadLabel(pm)),
                    info.activityInfo.packageName, info.activityInfo.name, i));
        }
        PackageManagerSubscriptionSubject.getInstance().update(PackageManagerType.GET_SYSTEM_APPS, result);
    }

    public boolean checkAppIsInstalled(String pakeageName) {
        try {
            // Only NameNotFoundException decides the answer, so a package with no launcher
            // activity still returns true.
            getPm().getPackageInfo(pakeageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Drawable getIcon(String pakeageName) {
        try {
            // An unknown package gives null here, not a default icon.
            return getPm().getApplicationIcon(pakeageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
