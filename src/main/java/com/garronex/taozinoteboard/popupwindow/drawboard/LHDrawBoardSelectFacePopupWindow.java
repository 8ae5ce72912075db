/*
 * Shows a popup with a ten-column grid of every DrawViewFaceType value so the user can pick one.
 * The adapter is given the enum values and the itemClick callback. A tap on a cell reports the
 * chosen value to the listener given at construction as a SELECT_FACE event and then closes the
 * popup. Cancel closes it without sending anything.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowFaceAdapter;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.draw.bean.face.DrawViewFaceType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

public class LHDrawBoardSelectFacePopupWindow extends BasePopupWindow {
    private Context context;
    private BasePoputWindowListen poputWindowListen;

    public LHDrawBoardSelectFacePopupWindow(Context context, BasePoputWindowListen poputWindowListen) {
        super();
        this.context = context;
        this.poputWindowListen = poputWindowListen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_lh_draw_board_select_face;
    }


    private TextView titleTV;
    private RecyclerView recyclerView;

    @Override
    protected void initView(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_show);
        titleTV.setText(MyApplication.getRsString(R.string.draw_board_dialog_show_bg_title));

        // Ten cells per row; because the adapter receives DrawViewFaceType.values(), cell order
        // follows the enum's declaration order and any value added to the enum shows up here.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 10);
        recyclerView.setLayoutManager(layoutManager);
        DrawBoardShowFaceAdapter myAdapter = new DrawBoardShowFaceAdapter(context, DrawViewFaceType.values(), itemClick);
        recyclerView.setAdapter(myAdapter);

        // Cancel only hides; no event reaches the listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    /**
     * Called by the adapter for a tapped cell; the popup hides right after the event, so there is
     * no separate confirm step.
     */
    private DrawBoardShowFaceAdapter.ItemClick itemClick = new DrawBoardShowFaceAdapter.ItemClick() {
        @Override
        public void clickPenRs(int rsId, DrawViewFaceType faceType) {
            // The enum value itself is sent, not the drawable id rsId.
            poputWindowListen.event(PoputWindowEventType.SELECT_FACE, faceType);
            hide();
        }
    };
}
