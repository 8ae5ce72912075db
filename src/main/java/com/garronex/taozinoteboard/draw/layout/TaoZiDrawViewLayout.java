/*
 * RecyclerView that shows boards from a ResultTaoZiDrawViewInItBean through a
 * TaoZiDrawViewListAdapter. The constructors set no adapter, so initSet must be called before
 * anything appears.
 */
package com.garronex.taozinoteboard.draw.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.taozinoteboard.draw.TaoZiDrawView;
import com.garronex.taozinoteboard.draw.adapter.TaoZiDrawViewListAdapter;
import com.garronex.taozinoteboard.draw.bean.init.ResultTaoZiDrawViewInItBean;

public class TaoZiDrawViewLayout extends RecyclerView {

    private ResultTaoZiDrawViewInItBean listInitBean;
    private TaoZiDrawViewListAdapter adapter;


    public TaoZiDrawViewLayout(Context context) {
        super(context);
    }

    public TaoZiDrawViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaoZiDrawViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds and sets a fresh adapter, replacing the previous one. The listener is
     * passed straight to that adapter.
     */
    public void initSet(
            ResultTaoZiDrawViewInItBean resultTaoZiDrawViewInItBean,
            TaoZiDrawView.Listen listen
    ) {
        this.listInitBean = resultTaoZiDrawViewInItBean;
        // A null bean or a null list is swapped for an empty wrapper, so the adapter never
        // receives null. A bean with a non-null list is used as passed.
        if (this.listInitBean == null || this.listInitBean.getList() == null) {
            this.listInitBean = new ResultTaoZiDrawViewInItBean();
        }
        adapter = new TaoZiDrawViewListAdapter(listInitBean, getContext(), listen);
        setAdapter(adapter);
    }

}
