/*
 * Lazily created singleton over one private SharedPreferences file. BaseApplication.onCreate must
 * have stored the context before the first getInstance call.
 */
package com.beldator.build.mybase.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldator.build.mybase.appliction.BaseApplication;

/**
 * SharedPreferences 封装
 */
public class MyShare {
    private static MyShare myShare;
    private final SharedPreferences sp;

    private MyShare() {
        sp = BaseApplication.getContext().getSharedPreferences("my_share", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at the same time build only one instance.
     */
    public static synchronized MyShare getInstance() {
        if (myShare == null) {
            myShare = new MyShare();
        }
        return myShare;
    }

    public String getString(String k) {
        return sp.getString(k, "");
    }

    public void putString(String k, String v) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the new value.
        sp.edit().putString(k, v).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
