/*
 * Drives the title bar of function icons and keeps up to two highlights: one drawing tool and one
 * other function. Positions are the source of truth and views are cached only as shortcuts.
 * Because of this, every bind recomputes the view fields and the selected state from the
 * positions. A tap updates both highlights before forwarding the icon id, position and type to
 * ItemClick. Picking a drawing tool clears the function highlight, while picking another function
 * leaves the drawing tool highlighted.
 */
package com.garronex.taozinoteboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.garronex.draw.function.DrawFunctionType;
import com.garronex.draw.function.DrawFunctionUtil;
import com.garronex.notebook.R;

import java.util.List;

public class DrawingTitleAdapter extends RecyclerView.Adapter {
    /**
     * Prefix for the bind log below, built from the runtime class name.
     */
    private String tag = getClass().getName() + ">>>>";
    private LayoutInflater layoutInflater;
    /**
     * Highlighted drawing tool. It is null until the first drawing tool is tapped, and after its
     * view is recycled for another row.
     */
    private ImageView selectDrawView;
    /**
     * Highlighted non-drawing function. It is cleared whenever a drawing tool is picked, and after its
     * view is recycled for another row.
     */
    private ImageView selectFunctionView;
    /**
     * Positions of the two highlights (-1 for none), so a recycled view shows its own position's
     * state.
     */
    private int selectDrawPosition = -1, selectFunctionPosition = -1;
    private List<DrawFunctionType> titleFunctionList;
    private ItemClick itemClick;

    public DrawingTitleAdapter(Context context, List<DrawFunctionType> titleFunctionList, ItemClick itemClick) {
        layoutInflater = LayoutInflater.from(context);
        this.titleFunctionList = titleFunctionList;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own params are kept
        // and RecyclerView attaches the view itself.
        return new ViewHodler(layoutInflater.inflate(R.layout.adapter_drawing_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LG.i(tag, "on bing view " + position);
        ViewHodler viewHodler = (ViewHodler) holder;
        DrawFunctionType drawFunctionType = titleFunctionList.get(position);
        int showRsId = DrawFunctionUtil.useFunctionTypeGetImgRs(drawFunctionType);
        viewHodler.titltIV.setImageResource(showRsId);
        // The view may have held another position's highlight before it was recycled.
        if (selectDrawView == viewHodler.titltIV) selectDrawView = null;
        if (selectFunctionView == viewHodler.titltIV) selectFunctionView = null;
        // If this view now shows a highlighted position, it becomes the cached view for that
        // highlight, so a later tap can unselect it directly.
        if (position == selectDrawPosition) selectDrawView = viewHodler.titltIV;
        if (position == selectFunctionPosition) selectFunctionView = viewHodler.titltIV;
        // Set on every bind because a recycled view could still carry another row's selected flag.
        // For example, with selectDrawPosition 2 and selectFunctionPosition 5, only rows 2 and 5
        // are shown selected.
        viewHodler.titltIV.setSelected(position == selectDrawPosition || position == selectFunctionPosition);
        //绘图工具和其他功能各自保留一个选中项，选中绘图工具时清除功能的选中
        viewHodler.titltIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listed case is a drawing tool; every other type falls to default and is
                // treated as a non-drawing function.
                switch (drawFunctionType) {
                    case BRUSH_PEN:
                    case BALL_PEN:
                    case PEN:
                    case PENCIL:
                    case ERASER:
                    case PLYGON:
                    case OVAL:
                    case FILL_OVAL:
                    case CIRCLE:
                    case FILL_CIRCLE:
                    case RECT:
                    case FILL_RECT:
                    case PAINTPOT:
                    case LINE:
                    case ADD_TEXT:
                    case SPRAYGUN:
                        // The old view is unselected but not cleared, because the field is
                        // overwritten a few lines down. Tapping the same tool twice unselects and
                        // then reselects the same view, so it stays highlighted.
                        if (selectDrawView != null) {
                            selectDrawView.setSelected(false);
                        }
                        if (selectFunctionView != null) {
                            selectFunctionView.setSelected(false);
                            selectFunctionView = null;
                        }
                        // The position is reset even when no function view was cached, which
                        // happens when its view was recycled. Without this, a later bind would
                        // bring the old highlight back.
                        selectFunctionPosition = -1;
                        selectDrawPosition = position;
                        selectDrawView = viewHodler.titltIV;
                        selectDrawView.setSelected(true);
                        break;
                    // Only the previous function highlight moves. For example, with pen at 2 and
                    // function at 5, tapping position 7 leaves 2 and moves 5 to 7.
                    default:
                        if (selectFunctionView != null) {
                            selectFunctionView.setSelected(false);
                        }
                        selectFunctionPosition = position;
                        selectFunctionView = viewHodler.titltIV;
                        selectFunctionView.setSelected(true);
                        break;
                }
                // Called after the highlight update, so the receiver sees the new selection
                // already drawn.
                itemClick.itemClick(showRsId, position, drawFunctionType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleFunctionList.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        ImageView titltIV;

        public ViewHodler(View itemView) {
            super(itemView);
            titltIV = (ImageView) itemView.findViewById(R.id.iv_drawing_title);
        }
    }

    public interface ItemClick {
        void itemClick(int showRsId, int position, DrawFunctionType drawFunctionType);
    }
}
