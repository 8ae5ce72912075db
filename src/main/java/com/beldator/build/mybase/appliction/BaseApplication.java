/*
 * Base application that stores the application context in a static field before calling init.
 * Because of that order, init and all later code can use getContext and getRsString without a
 * Context at hand.
 */
package com.beldator.build.mybase.appliction;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类: onCreate 先存 context 再 init
 */
public abstract class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so the static helpers are only for use after application start.
     */
    private static Context context;

    protected abstract void init();

    protected abstract void needClear(String s);

    protected abstract void close();

    public static Context getContext() {
        return context;
    }

    public static String getRsString(int resId) {
        return context.getString(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        init();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        needClear("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is appended to the reason text, so needClear can tell trim calls apart
        // from low-memory calls.
        needClear("onTrimMemory:" + level);
    }

    @Override
    public void onTerminate() {
        close();
        super.onTerminate();
    }
}
