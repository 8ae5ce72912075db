/*
 * Wires the soft-settings page. The constructor finds rv_soft_set in the given view and gives it a
 * vertical LinearLayoutManager and a LauncherSoftSetAdapter that reports taps to the listener. All
 * work happens in the constructor, and the fields only hold references.
 */
package com.garronex.taozinoteboard.popupwindow.launcher;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;

/**
 * 应用设置
 */

public class LauncherSoftSetView {

    private RecyclerView rv;

    private View view;


    private LauncherSoftSetAdapter adapter;

    /**
     * Fills the first page with a vertical list of SoftSetType rows. Callers do not keep the
     * instance, only the inflated view.
     */
    public LauncherSoftSetView(View view, LauncherSetPopupWindow.SetAdapterListen setAdapterListen) {
        this.view = view;

        rv = (RecyclerView) view.findViewById(R.id.rv_soft_set);

        adapter = new LauncherSoftSetAdapter(view.getContext(), setAdapterListen);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
    }


}
