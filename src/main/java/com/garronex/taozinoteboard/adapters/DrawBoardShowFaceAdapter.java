/*
 * Shows face types as image tiles from a fixed array and reports taps to a callback.
 * onBindViewHolder resolves each type to a drawable id through DrawViewFaceTypeUtil and loads it
 * with MyGlide. It then wires a listener that returns that id and type through ItemClick. The
 * array is read at each call, so the item count follows its length.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceType;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceTypeUtil;
import com.garronex.taozinoteboard.glide.MyGlide;

public class DrawBoardShowFaceAdapter extends RecyclerView.Adapter {

    private DrawViewFaceType[] showRsList;
    private LayoutInflater layoutInflater;
    private ItemClick itemClick;
    private Context context;

    public DrawBoardShowFaceAdapter(Context context, DrawViewFaceType[] showRsList, ItemClick itemClick) {
        layoutInflater = LayoutInflater.from(context);
        this.showRsList = showRsList;
        this.itemClick = itemClick;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so RecyclerView supplies default layout params rather than
        // the item layout's own ones.
        View view = layoutInflater.inflate(R.layout.adapter_draw_board_show_item_face, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each position is below the array length because getItemCount reports that length, so
        // this index stays in range.
        DrawViewFaceType faceType = showRsList[position];
        int rs = DrawViewFaceTypeUtil.getRsId(faceType);
        ViewHolder viewHolder = (ViewHolder) holder;
        MyGlide.getInstance().setBitMap(context, viewHolder.penIV, rs);
        // The listener is reset on every bind, so recycled views report their current item; rs and
        // faceType are captured per bind.
        viewHolder.penIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.clickPenRs(rs, faceType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return showRsList.length;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView penIV;

        public ViewHolder(View itemView) {
            super(itemView);
            penIV = (ImageView) itemView.findViewById(R.id.iv_pen_item);
        }
    }

    public interface ItemClick {
        void clickPenRs(int rsId, DrawViewFaceType faceType);
    }

}
