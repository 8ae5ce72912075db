/*
 * Lazily created, unsynchronized singleton that reports Build.DISPLAY, the firmware's display
 * build string, as the version name.
 */
package com.garronex.taozinoteboard.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class PhoneUtil {
    private static PhoneUtil phoneUtil;

    public static PhoneUtil getInstance() {
        if (phoneUtil == null) phoneUtil = new PhoneUtil();
        return phoneUtil;
    }

    /**
     * 当前系统版本(固件显示版本号), 与服务器的 versionCode 比较
     */
    public String getVersionName() {
        return Build.DISPLAY;
    }
}
