/*
 * Shows a four-column grid of draw-board background choices inside a titled dialog. The list built
 * here fixes the order of the cells. Taps are handled by the ItemClick the caller supplied, which
 * is handed through to DrawBoardShowBgAdapter untouched. The dialog itself keeps no selection
 * state.
 */
package com.garronex.taozinoteboard.dialog.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter;
import com.garronex.taozinoteboard.adapters.DrawBoardShowBgAdapter.ItemClick;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.draw.bean.background.DrawViewBackGroundType;

import java.util.ArrayList;
import java.util.List;

public class DrawBoardSelectBgDialog extends BaseDialog {
    private Context context;
    /**
     * Caller-supplied tap handler; this dialog only forwards it, so the caller decides what a
     * chosen background does.
     */
    private ItemClick itemClick;
    private TextView titleTV;
    private RecyclerView recyclerView;
    public DrawBoardSelectBgDialog(Context context, ItemClick itemClick){
        this.context = context;
        this.itemClick = itemClick;

    }
    @Override
    protected int bindView() {
        return R.layout.dialog_draw_view_show_item;
    }

    @Override
    protected void initView(View view) {
        titleTV = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.rv_show);
        titleTV.setText(MyApplication.getRsString(R.string.draw_board_dialog_show_bg_title));
        // Four columns, so the 12 entries below fill three rows (4 + 4 + 4).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Insertion order is grid order, so bg0 to bg3 form the first row and none lands in the
        // last cell.
        List<DrawViewBackGroundType> bgList = new ArrayList<>();
        bgList.add(DrawViewBackGroundType.bg0);
        bgList.add(DrawViewBackGroundType.bg1);
        bgList.add(DrawViewBackGroundType.bg2);
        bgList.add(DrawViewBackGroundType.bg3);
        bgList.add(DrawViewBackGroundType.bg4);
        bgList.add(DrawViewBackGroundType.bg5);

        bgList.add(DrawViewBackGroundType.bg6);
        bgList.add(DrawViewBackGroundType.bg7);
        bgList.add(DrawViewBackGroundType.bg8);
        bgList.add(DrawViewBackGroundType.bg9);
        bgList.add(DrawViewBackGroundType.bg10);
        // none comes last, after the ten numbered backgrounds that follow bg0.
        bgList.add(DrawViewBackGroundType.none);

        // The adapter receives the context, the list and the tap handler; rendering and click
        // dispatch happen there.
        DrawBoardShowBgAdapter drawBoardShowBgAdapter = new DrawBoardShowBgAdapter(context, bgList, itemClick);
        recyclerView.setAdapter(drawBoardShowBgAdapter);
    }

    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * Nothing to release on close; the context and handler references are kept.
     */
    @Override
    protected void closeNeedDo() {

    }
}
