/*
 * Base activity that registers itself with ActivityManager, inflates the subclass layout, runs the
 * setup hooks, and then forces keep-screen-on and fullscreen. The fields tag, context, view and
 * myWindowSet are all assigned before initView, so every hook can use them.
 */
package com.beldator.build.mybase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.beldator.build.mybase.MyWindowSet;
import com.beldator.build.mybase.activity.util.ActivityManager;

/**
 * 界面基类, 次序同 BaseDrawViewActivity: onCreate 里 initView->initData->initControl,
 * onResume->viewIsShow, onPause->viewIsPause, 配置变化->changeConfig, onDestroy->closeActivity
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
    public abstract int getViewLayoutRsId();
    public abstract void initView();
    public abstract void initData();
    public abstract void initControl();
    public abstract void closeActivity();
    public abstract void viewIsShow();
    public abstract void viewIsPause();
    public abstract void changeConfig();

    protected String tag;
    protected Context context;
    protected View view;
    protected MyWindowSet myWindowSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first and removed in onDestroy, so ActivityManager holds each activity only
        // between these two calls.
        ActivityManager.getInstance().add(this);
        myWindowSet = new MyWindowSet(this);
        tag = getClass().getName() + ">>>";
        context = this;
        // The layout is inflated with a null parent, so layout_* attributes on the layout's root
        // are not applied. view is kept for subclasses.
        view = LayoutInflater.from(this).inflate(getViewLayoutRsId(), null);
        setContentView(view);
        initView();
        initData();
        initControl();
        // The flags are added after the hooks, so any flag a subclass clears during setup is put
        // back here.
        myWindowSet.setKeepScreenOn();
        myWindowSet.setScreenFull();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewIsShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewIsPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closeActivity runs after super.onDestroy, and deregistration comes last.
        closeActivity();
        ActivityManager.getInstance().delete(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeConfig();
    }

    /**
     * 可在非 UI 线程调用(保存线程的回调)
     */
    public void showToast(final String messge) {
        // Posting to the UI thread lets worker threads, such as OkHttpManager callbacks, show
        // toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, messge, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void toActivity(Class toClass) {
        startActivity(new Intent(this, toClass));
    }

    public String getIntentString() {
        // Reads the "tb" extra that BaseFragmen_v4.toActivity writes. It is null when the starter
        // did not put one, as with this class's own toActivity.
        return getIntent().getStringExtra("tb");
    }
}
