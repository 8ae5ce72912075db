/*
 * Lists one icon per drawing function type and keeps a single one highlighted with a coloured
 * background. Each type's image comes from DrawFunctionUtil at bind time. `selectPosition` keeps
 * the choice across rebinding, and `selectFunctionView` holds the view whose highlight the next
 * click must clear. Each click moves the highlight and reports the image resource, position, type
 * and item view to the ItemClick callback given at construction.
 */
package com.beldator.drawui.activity.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.notebook.R;

import java.util.List;

public class DrawBoardLauncherIconAdapter extends RecyclerView.Adapter {

    private String tag = getClass().getName() + ">>>>";


    private LayoutInflater layoutInflater;
    private List<DrawFunctionType> titleFunctionList;
    private ImageView selectFunctionView;
    /**
     * -1 means no selection: no position matches, so every icon binds without a background.
     */
    private int selectPosition = -1;

    public DrawBoardLauncherIconAdapter(Context context, List<DrawFunctionType> titleFunctionList, ItemClick itemClick) {
        layoutInflater = LayoutInflater.from(context);
        this.titleFunctionList = titleFunctionList;
        this.itemClick = itemClick;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_draw_board_icon, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LG.i(tag, "on bing view " + position);
        final ViewHodler viewHodler = (ViewHodler) holder;
        final DrawFunctionType drawFunctionType = titleFunctionList.get(position);
        final int showRsId = DrawFunctionUtil.useFunctionTypeGetImgRs(drawFunctionType);

        viewHodler.titltIV.setImageResource(showRsId);
        // A recycled view shows the highlight only when bound to the selected position.
        viewHodler.titltIV.setBackgroundResource(position == selectPosition ? R.color.bule : 0);
        // Rebinding the selected position refreshes `selectFunctionView`, so the next click clears
        // the view that now shows that item.
        if (position == selectPosition) {
            selectFunctionView = viewHodler.titltIV;
        }
        //highlight the clicked icon and clear the previous one
        viewHodler.titltIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectFunctionView != null) {
                    selectFunctionView.setBackgroundResource(0);
                }

                selectFunctionView=viewHodler.titltIV;
                // `position` is the value captured at bind time, so the listener reports the
                // position the view had when it was last bound.
                selectPosition = position;
                selectFunctionView.setBackgroundResource(R.color.bule);
                // `showRsId` was resolved once during binding and is reused here instead of
                // looking it up again.
                itemClick.itemClick(showRsId, position, drawFunctionType, holder.itemView);
            }
        });


    }

    @Override
    public int getItemCount() {
        return titleFunctionList.size();
    }


    class ViewHodler extends RecyclerView.ViewHolder {
        ImageView titltIV;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            titltIV = itemView.findViewById(R.id.iv_drawing_title);
        }
    }


    public interface ItemClick {
        void itemClick(int imgRsId, int position, DrawFunctionType drawFunctionType, View view);
    }

    private ItemClick itemClick;

}
