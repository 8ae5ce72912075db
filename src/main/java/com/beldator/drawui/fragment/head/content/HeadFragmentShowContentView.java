/*
 * Wires the RecyclerView in the given view to a ManuscriptsContentAdapter and owns the
 * ContentHeadBean list it shows. It subscribes to the event bus when constructed, so update and
 * delete events change that list in place. The grid or list choice is stored under the type name,
 * so each tab keeps its own mode across launches. Owners must call close when done; until then the
 * event bus keeps this object and keeps calling it.
 */
package com.beldator.drawui.fragment.head.content;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;
import com.garronex.taozinoteboard.eventbus.EventBusObserver;
import com.garronex.taozinoteboard.eventbus.EventBusSubscriptionSubject;
import com.garronex.taozinoteboard.eventbus.EventType;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

import java.util.List;

/**
 * 首页三个标签共用的内容列表: 网格/列表(按标签存于 CanNotDelectShare), 内容变更/删除时跟着刷新
 */
public class HeadFragmentShowContentView implements EventBusObserver {
    private final HeadFragmentShowContentType type;
    private final Activity activity;
    private final RecyclerView recyclerView;
    private final ManuscriptsContentAdapter adapter;
    /**
     * Never null after construction.
     */
    private ResultContentHeadBean resultContentHeadBean;

    public HeadFragmentShowContentView(View view, HeadFragmentShowContentType type, Activity activity,
                                       ManuscriptsContentAdapter.ItemClick itemClick, ResultContentHeadBean beans,
                                       boolean showAdd, boolean showReturn) {
        this.type = type;
        this.activity = activity;
        recyclerView = view.findViewById(R.id.rv_content_head);
        adapter = new ManuscriptsContentAdapter(activity, itemClick, showAdd);
        // The list is set before the adapter is attached, so the first layout already has data.
        setResultContentHeadBean(beans, showReturn);
        setLayoutManager();
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_show_model).setOnClickListener(v -> {
            // Toggles by storing the opposite of the current mode, then rebuilds the layout
            // manager from the stored value.
            CanNotDelectShare.getInstance().putShowModel(type.name(),
                    (isGrid() ? ManuscriptsContentShowModelType.LIST : ManuscriptsContentShowModelType.GRID).name());
            setLayoutManager();
        });
        EventBusSubscriptionSubject.getInstance().addObserver(this);
    }

    private boolean isGrid() {
        // Any value other than LIST counts as grid, so a tab with no stored mode starts in grid.
        return !ManuscriptsContentShowModelType.LIST.name().equals(CanNotDelectShare.getInstance().getShowModel(type.name()));
    }

    public void setLayoutManager() {
        boolean grid = isGrid();
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Grids use 6 columns in landscape and 4 in portrait; list mode uses one column. A new
        // manager is built each time so the column count follows the current orientation.
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(activity, landscape ? 6 : 4) : new LinearLayoutManager(activity));
        adapter.setGrid(grid);
    }

    /**
     * null 显示空列表
     */
    public void setResultContentHeadBean(ResultContentHeadBean beans, boolean showReturn) {
        resultContentHeadBean = beans == null ? new ResultContentHeadBean() : beans;
        adapter.setList(resultContentHeadBean.getContentHeadBeanList(), showReturn);
    }

    public void addContentHeadBean(ContentHeadBean bean) {
        // The new bean goes at the end of the list, after any head cells.
        resultContentHeadBean.getContentHeadBeanList().add(bean);
        adapterNotify();
    }

    public void adapterNotify() {
        adapter.notifyDataSetChanged();
    }

    public void close() {
        // Removes this view from the subject, so eventListen is no longer called after the screen
        // is gone.
        EventBusSubscriptionSubject.getInstance().delectObjserver(this);
    }

    @Override
    public void eventListen(EventType eventType, Object... objects) {
        // Expects a ContentHeadBean as the first argument. An update event replaces the matching
        // entry, and every other event type removes it.
        ContentHeadBean bean = (ContentHeadBean) objects[0];
        List<ContentHeadBean> list = resultContentHeadBean.getContentHeadBeanList();
        for (int i = 0; i < list.size(); i++) {
            // Matches by id, not by object, so an edited copy still finds its entry. Only the
            // first match is handled.
            if (list.get(i).getId() == bean.getId()) {
                if (eventType == EventType.ContentHeadBeanUpdate) list.set(i, bean);
                else list.remove(i);
                adapterNotify();
                // Returns right after the change, so the loop never continues over indexes shifted
                // by a removal.
                return;
            }
        }
    }
}
