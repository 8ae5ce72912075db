/*
 * Popup listing the content types that can be created through ManuscriptsSelectAddTypeAdapter,
 * with clicks passed straight to the ItemClick given here. The list is built once, when
 * BasePopupWindow first inflates the layout, and the same adapter is reused on later shows until
 * close. An outside touch hides it, and closing does nothing extra.
 */
package com.garronex.taozinoteboard.popupwindow.selectaddcontentheadtype;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.ManuscriptsSelectAddTypeAdapter;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

/**
 * 文稿"新建"弹窗: 选择要新建的类型
 */
public class SelectAddContentHeadTypePopupWindow extends BasePopupWindow {
    private final Context context;
    private final ManuscriptsSelectAddTypeAdapter.ItemClick itemClick;

    public SelectAddContentHeadTypePopupWindow(Context context, ManuscriptsSelectAddTypeAdapter.ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_select_add_type;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_add_type);
        // A LinearLayoutManager with no orientation given lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ManuscriptsSelectAddTypeAdapter(context, itemClick));
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {
    }
}
