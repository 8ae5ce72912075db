/*
 * A RecyclerView adapter for the tab strip of open contents. Only the first showNumb beans become
 * rows. Each row's tab click records the bean's id as selectId and calls ItemClick.itemClick; its
 * close button calls contentHeadClose. While binding, the row whose id equals selectId gets a
 * posted itemClick. If no visible row has that id, row 0 gets it instead. All other rows are
 * painted with the unselected colours. setList only swaps the list; a notify call must follow for
 * the rows to change.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;

import java.util.List;

/**
 * 打开的内容标签(最多 showNumb 个): 点击或关闭交给 ItemClick. 选中的标签(selectId, 不在列表时第一个)
 * 绑定后也算一次点击, 由界面高亮并翻到它的页面
 */
public class ContentHeadAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<ContentHeadBean> list;
    private final ItemClick itemClick;
    private final int showNumb;
    /**
     * Id of the selected tab. Both a tab click and binding can change it.
     */
    private long selectId;

    public ContentHeadAdapter(Context context, List<ContentHeadBean> list, ItemClick itemClick, int showNumb, long selectId) {
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;
        this.showNumb = showNumb;
        this.selectId = selectId;
    }

    public void setList(List<ContentHeadBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_content_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ContentHeadBean contentHeadBean = list.get(position);
        viewHolder.nameTV.setText(contentHeadBean.getName());
        viewHolder.tabRL.setOnClickListener(v -> {
            selectId = contentHeadBean.getId();
            itemClick.itemClick(viewHolder.nameTV, viewHolder.tabRL, contentHeadBean);
        });
        viewHolder.closeTV.setOnClickListener(v -> itemClick.contentHeadClose(contentHeadBean));
        // && binds before ||, so a row is selected if its id matches, or if it is row 0 and
        // selectId is not among the visible rows. Example: showNumb 3, ids [5,7,9,11], selectId
        // 11. Only 5, 7 and 9 are checked, so row 0 is chosen and selectId becomes 5.
        if (contentHeadBean.getId() == selectId || position == 0 && !isShown(selectId)) {
            // Storing the chosen id here means the later rows' isShown check succeeds, so they are
            // not picked as well.
            selectId = contentHeadBean.getId();
            // 界面的页面在标签之后才建好, 所以点击放到下一轮
            viewHolder.tabRL.post(() -> itemClick.itemClick(viewHolder.nameTV, viewHolder.tabRL, contentHeadBean));
        } else {
            // Only unselected rows are coloured here. The selected row gets no colours from this
            // branch; its highlight is left to the posted itemClick.
            viewHolder.tabRL.setBackgroundColor(context.getResources().getColor(R.color.gray));
            viewHolder.nameTV.setTextColor(context.getResources().getColor(R.color.draw_content_head_tv));
        }
    }

    /**
     * Scans only the first getItemCount() beans, so an id beyond showNumb counts as not shown.
     */
    private boolean isShown(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            if (list.get(i).getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Caps the rows at showNumb. For example, 10 beans with showNumb 4 give 4 rows.
        return Math.min(list.size(), showNumb);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout tabRL;
        private final TextView nameTV;
        private final TextView closeTV;

        ViewHolder(View itemView) {
            super(itemView);
            tabRL = itemView.findViewById(R.id.rl_content_head_tab);
            nameTV = itemView.findViewById(R.id.tv_content_head_tab);
            closeTV = itemView.findViewById(R.id.tv_content_head_close);
        }
    }

    public interface ItemClick {
        void itemClick(TextView contentHeadTV, RelativeLayout contentHeadRL, ContentHeadBean contentHeadBean);

        void contentHeadClose(ContentHeadBean contentHeadBean);
    }
}
