/*
 * Adapter that backs a RecyclerView list of drawing boards, with one item for each entry in the
 * init bean's list. Each row inflates the same item layout, and the holder caches the board view
 * found in it. Binding attaches the single listener given to the constructor to that board. The
 * bean's list only supplies the count, and every position is bound the same way.
 */
package com.garronex.taozinoteboard.draw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.draw.bean.init.ResultTaoZiDrawViewInItBean;

/**
 * 显示多个画板的列表适配器
 */
public class TaoZiDrawViewListAdapter extends RecyclerView.Adapter {

    private ResultTaoZiDrawViewInItBean listInitBean;
    private Context context;
    private LayoutInflater layoutInflater;
    private TaoZiDrawView.Listen taoZiDrawViewListen;

    /**
     * Holds the bean, the inflater built from the context, and the listener for the adapter's
     * lifetime; the inflater is made once here rather than once per row.
     */
    public TaoZiDrawViewListAdapter(ResultTaoZiDrawViewInItBean initList, Context context, TaoZiDrawView.Listen taoZiDrawViewListen){
        this.listInitBean = initList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.taoZiDrawViewListen = taoZiDrawViewListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the item's layout params apply and the RecyclerView attaches
        // the returned view itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_taozi_draw_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        TaoZiDrawView taoZiDrawView = viewHolder.taoZiDrawView;
        taoZiDrawView.setListen(this.taoZiDrawViewListen);
    }

    @Override
    public int getItemCount() {
        // The item count equals the size of the bean's list; for example, a list of three entries
        // shows three boards.
        return listInitBean.getList().size();
    }


    /**
     * Looks up the board view once, when the holder is created, so a recycled row is rebound
     * without another findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        private TaoZiDrawView taoZiDrawView;

        public ViewHolder(View itemView) {
            super(itemView);
            taoZiDrawView = itemView.findViewById(R.id.tdv_item);
        }
    }


}
