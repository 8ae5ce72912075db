/*
 * Singleton that hands intents to the system, either to open another app's launcher activity or to
 * ask to uninstall a package. Both methods start activities from whatever Context is passed in.
 */
package com.garronex.taozinoteboard.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 启动, 卸载其他APP
 */
public class StartOtherApkUtil {
    private static StartOtherApkUtil startOtherApkUtil;

    private StartOtherApkUtil() {
    }

    public static synchronized StartOtherApkUtil getInstance() {
        if (startOtherApkUtil == null) {
            startOtherApkUtil = new StartOtherApkUtil();
        }
        return startOtherApkUtil;
    }

    /**
     * 启动pakeageName的activityClass(桌面入口)
     */
    public void doStartApk(Context context, String pakeageName, String activityClass) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(pakeageName, activityClass));
        // NEW_TASK lets a non-Activity context start the activity. An unknown component makes
        // startActivity throw ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 请求系统卸载pakeageName(系统会让用户确认)
     */
    public void uninstall(Context context, String pakeageName) {
        // The package: scheme names the package to remove; for example, a.b becomes package:a.b.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pakeageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
