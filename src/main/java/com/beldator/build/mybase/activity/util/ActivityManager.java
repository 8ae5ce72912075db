/*
 * Keeps a process-wide list of live activities, filled by BaseCompatActivity.onCreate and emptied
 * by its onDestroy. Both methods are synchronized, so adds and removes from different threads
 * never interleave.
 */
package com.beldator.build.mybase.activity.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面
 */
public class ActivityManager {
    private static final ActivityManager activityManager = new ActivityManager();
    private final List<Activity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        return activityManager;
    }

    public synchronized void add(Activity activity) {
        activityList.add(activity);
    }

    public synchronized void delete(Activity activity) {
        // remove(Object) drops only the first matching entry.
        activityList.remove(activity);
    }
}
