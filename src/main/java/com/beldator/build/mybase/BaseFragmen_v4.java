package com.beldator.build.mybase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 碎片基类, 次序同 BaseDrawViewFragment: onCreateView 里 initView->initData->initControl,
 * onResume->viewIsShow, onPause->viewIsPause, onDestroy->close, 配置变化->changeConfig
 */
public abstract class BaseFragmen_v4 extends Fragment {
    public View view;

    protected abstract int initViewLayout();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initControl();
    protected abstract void viewIsShow();
    protected abstract void viewIsPause();
    protected abstract void close();
    protected abstract void changeConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(initViewLayout(), container, false);
        initView();
        initData();
        initControl();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewIsShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewIsPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeConfig();
    }

    public void toActivity(Class toclass) {
        startActivity(new Intent(getActivity(), toclass));
    }

    public void toActivity(Class toclass, String gsonString) {
        startActivity(new Intent(getActivity(), toclass).putExtra("tb", gsonString));
    }

    public void showToast(String mess) {
        ToastUtil.getInstance().showToast(mess);
    }
}
