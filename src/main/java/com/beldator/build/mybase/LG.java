/*
 * Static wrappers over android.util.Log for the info and debug levels.
 */
package com.beldator.build.mybase;

import android.util.Log;

/**
 * 日志
 */
public class LG {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
