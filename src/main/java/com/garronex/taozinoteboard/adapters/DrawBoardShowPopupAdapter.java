/*
 * Lists drawing functions as icons for one popup and reports taps together with the popup's kind.
 * Each row's icon comes from DrawFunctionUtil and is set synchronously with setImageResource. The
 * listener then sends the showType fixed at construction, the icon id and the function type to
 * ItemClick. This lets one receiver serve several popups built from this adapter.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.notebook.R;

import java.util.List;

public class DrawBoardShowPopupAdapter extends RecyclerView.Adapter {

    private List<DrawFunctionType> functionTypeList;
    private LayoutInflater layoutInflater;
    private ItemClick itemClick;
    /**
     * Fixed for the adapter's lifetime and echoed with every tap, so a shared callback can tell
     * which of PEN, SHAPE or MORE was used.
     */
    private DrawBoardShowPopupAdapterEnum showType;

    public DrawBoardShowPopupAdapter(Context context, List<DrawFunctionType> functionTypeList, ItemClick itemClick, DrawBoardShowPopupAdapterEnum showType) {
        layoutInflater = LayoutInflater.from(context);
        this.functionTypeList = functionTypeList;
        this.itemClick = itemClick;
        this.showType = showType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the item root's size attributes are dropped and RecyclerView's
        // defaults apply.
        View view = layoutInflater.inflate(R.layout.adapter_draw_board_show_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawFunctionType functionType = functionTypeList.get(position);
        int rs = DrawFunctionUtil.useFunctionTypeGetImgRs(functionType);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon is set directly on the main thread instead of through MyGlide as the background
        // and face adapters do.
        viewHolder.penIV.setImageResource(rs);
        // Rebound on each bind so a recycled view reports the function at its current position.
        viewHolder.penIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.clickPenRs(showType, rs, functionType);
            }
        });

    }

    @Override
    public int getItemCount() {
        return functionTypeList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView penIV;

        public ViewHolder(View itemView) {
            super(itemView);
            penIV = (ImageView) itemView.findViewById(R.id.iv_pen_item);
        }
    }

    /**
     * The receiver gets the popup kind first, then the icon id that was shown and the function
     * type that was tapped.
     */
    public interface ItemClick {
        void clickPenRs(DrawBoardShowPopupAdapterEnum showType, int rsId, DrawFunctionType drawFunctionType);
    }

}
