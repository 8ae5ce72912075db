/*
 * Shows background types as image tiles in a RecyclerView and reports taps to a callback. For each
 * row, onBindViewHolder asks DrawViewBackGroundUtil for the type's drawable id and loads it into
 * the row's ImageView through MyGlide. It then attaches a listener that hands that same id and
 * type to ItemClick. The adapter keeps the caller's list reference, so getItemCount reflects the
 * list's current size.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundUtil;
import com.garronex.taozinoteboard.glide.MyGlide;

import java.util.List;

public class DrawBoardShowBgAdapter extends RecyclerView.Adapter {

    private List<DrawViewBackGroundType> showRsList;
    private LayoutInflater layoutInflater;
    private ItemClick itemClick;
    private Context context;

    public DrawBoardShowBgAdapter(Context context, List<DrawViewBackGroundType> showRsList, ItemClick itemClick) {
        layoutInflater = LayoutInflater.from(context);
        this.showRsList = showRsList;
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes are not turned into
        // layout params, and RecyclerView gives the view its own default params.
        View view = layoutInflater.inflate(R.layout.adapter_draw_board_show_item_bg, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawViewBackGroundType backGroundType = showRsList.get(position);
        int rs = DrawViewBackGroundUtil.getBgRsId(backGroundType);
        ViewHolder viewHolder = (ViewHolder) holder;
        MyGlide.getInstance().setBitMap(context, viewHolder.penIV, rs);
        // A new listener replaces the old one on every bind, so a recycled view reports the id and
        // type of the position it now shows, not the one it showed before.
        viewHolder.penIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.clickPenRs(rs, backGroundType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return showRsList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView penIV;

        public ViewHolder(View itemView) {
            super(itemView);
            penIV = (ImageView) itemView.findViewById(R.id.iv_pen_item);
        }
    }

    /**
     * Receives the drawable id already resolved for the tile together with its background type, so
     * the receiver does not need to look the id up again.
     */
    public interface ItemClick {
        void clickPenRs(int rsId, DrawViewBackGroundType backGroundType);
    }

}
