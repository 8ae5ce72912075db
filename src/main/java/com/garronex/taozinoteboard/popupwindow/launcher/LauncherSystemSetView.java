/*
 * Wires the system-settings page by giving the view's RecyclerView a vertical LinearLayoutManager
 * and a LauncherSystemSetAdapter bound to the listener. The view must already be inflated and
 * contain rv_soft_set. Otherwise findViewById returns null and the setLayoutManager call throws
 * NullPointerException.
 */
package com.garronex.taozinoteboard.popupwindow.launcher;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;

public class LauncherSystemSetView {

    private RecyclerView rv;

    private View view;


    private LauncherSystemSetAdapter adapter;

    /**
     * Fills the second page with a vertical list of SystemSetType rows. Callers do not keep the
     * instance, only the view.
     */
    public LauncherSystemSetView(View view, LauncherSetPopupWindow.SetAdapterListen setAdapterListen) {
        this.view = view;

        // The second page layout reuses the rv_soft_set id, and the lookup is scoped to this view.
        rv = (RecyclerView) view.findViewById(R.id.rv_soft_set);

        adapter = new LauncherSystemSetAdapter(view.getContext(),setAdapterListen);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
    }
}
