/*
 * Lays out positions as an optional return cell, then an optional add cell, then one cell per
 * ContentHeadBean. Binding and clicks map each position back to that kind. All cells share one
 * layout; the grid flag only flips the cell's LinearLayout orientation.
 */
package com.beldator.drawui.fragment.head.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;

import java.util.List;

/**
 * 首页内容格子: [返回][新建] + 内容, 网格时图在上字在下, 列表时横排
 */
public class ManuscriptsContentAdapter extends RecyclerView.Adapter {
    private final LayoutInflater layoutInflater;
    private final ItemClick itemClick;
    private final boolean showAdd;
    /**
     * Replaced on every setList call, unlike showAdd, which is fixed at construction.
     */
    private boolean showReturn;
    private boolean grid;
    /**
     * Null until setList is called, and getItemCount reads it, so setList must come first.
     */
    private List<ContentHeadBean> list;

    public ManuscriptsContentAdapter(Context context, ItemClick itemClick, boolean showAdd) {
        layoutInflater = LayoutInflater.from(context);
        this.itemClick = itemClick;
        this.showAdd = showAdd;
    }

    public void setList(List<ContentHeadBean> list, boolean showReturn) {
        this.list = list;
        this.showReturn = showReturn;
        notifyDataSetChanged();
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
        notifyDataSetChanged();
    }

    /**
     * Number of cells before the first content cell: 0, 1 or 2.
     */
    private int headCount() {
        return (showReturn ? 1 : 0) + (showAdd ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.adapter_manuscripts_content, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With both heads shown, position 0 is RETRUN, 1 is ADD, and 2 onward is CONTENT. With
        // only showAdd, position 0 is ADD.
        ItemClickType type = position < (showReturn ? 1 : 0) ? ItemClickType.RETRUN
                : position < headCount() ? ItemClickType.ADD : ItemClickType.CONTENT;
        // The head cells are subtracted first, so position 2 with two heads reads list item 0.
        // Head cells get a null bean.
        ContentHeadBean bean = type == ItemClickType.CONTENT ? list.get(position - headCount()) : null;
        ((LinearLayout) holder.itemView).setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ImageView iv = holder.itemView.findViewById(R.id.iv_content_head);
        TextView tv = holder.itemView.findViewById(R.id.tv_content_head_name);
        switch (type) {
            case RETRUN:
                iv.setImageResource(R.drawable.content_head_return);
                tv.setText(R.string.content_head_return);
                break;
            case ADD:
                iv.setImageResource(R.drawable.content_head_add);
                tv.setText(R.string.content_head_add);
                break;
            default:
                iv.setImageResource(ContentHeadRsType.getRs(bean.getEnumType(), bean.getBgType()));
                tv.setText(bean.getName());
        }
        // position is in adapter terms and includes the head cells.
        holder.itemView.setOnClickListener(v -> itemClick.itemClick(v, position, bean, type));
        holder.itemView.setOnLongClickListener(v -> {
            itemClick.itemLongClick(v, bean);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // For example, two head cells and five beans give 7 cells.
        return headCount() + list.size();
    }

    public interface ItemClick {
        void itemClick(View v, int position, ContentHeadBean contentHeadBean, ItemClickType type);

        /**
         * contentHeadBean 为 null: 新建或返回项
         */
        void itemLongClick(View v, ContentHeadBean contentHeadBean);
    }

    public enum ItemClickType {
        ADD, CONTENT, RETRUN
    }
}
