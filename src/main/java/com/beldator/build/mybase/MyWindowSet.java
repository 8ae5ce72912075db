/*
 * Sets window flags on the one activity given to the constructor and reads that activity's current
 * orientation.
 */
package com.beldator.build.mybase;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * 窗口设置: 常亮 全屏 横竖屏
 */
public class MyWindowSet {
    private final Activity activity;

    public MyWindowSet(Activity activity) {
        this.activity = activity;
    }

    public boolean screenIsLandscape() {
        // Reads the live resource configuration, so after a rotation it reports the new
        // orientation.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setKeepScreenOn() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setScreenFull() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
