/*
 * Shows a pick list of drawing tools for one toolbar group, chosen by typeEnum. initView fills a
 * list of DrawFunctionType values for that group and picks the list layout. It then hands the
 * list, the click callback and the group to DrawBoardShowPopupAdapter, which draws the items and
 * reports taps through itemClick. PEN and SHAPE each show four entries in a vertical list. MORE
 * shows nine entries in a three-column grid, which fills three rows.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.DrawBoardShowPopupAdapter;
import com.garronex.taozinoteboard.adapters.DrawBoardShowPopupAdapterEnum;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DrawBoardShowPopupWindow extends BasePopupWindow{

    private Context context;
    /**
     * Selects both the item set and the layout manager in initView; a null value would throw at
     * the switch.
     */
    private DrawBoardShowPopupAdapterEnum typeEnum;
    /**
     * Passed through to the adapter unchanged; the popup itself does not react to item taps.
     */
    private DrawBoardShowPopupAdapter.ItemClick itemClick;

    public DrawBoardShowPopupWindow(Context context, DrawBoardShowPopupAdapter.ItemClick itemClick,
                                    DrawBoardShowPopupAdapterEnum typeEnum){
        this.context = context;
        this.itemClick = itemClick;
        this.typeEnum = typeEnum;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_draw_view_show_item;
    }

    @Override
    protected void initView(View view) {
        RecyclerView showItemRV = (RecyclerView)view.findViewById(R.id.rv_show_pen);
        GridLayoutManager gridLayoutManager = null;
        LinearLayoutManager linearLayoutManager = null;
        List<DrawFunctionType> functionTypeList = new ArrayList<>();
        // A constant with no case here leaves the list empty and sets no layout manager, and a
        // RecyclerView with no layout manager lays out nothing.
        switch (typeEnum){
            case PEN:
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                showItemRV.setLayoutManager(linearLayoutManager);
                // Items appear in the order they are added.
                functionTypeList.add(DrawFunctionType.PENCIL);
                functionTypeList.add(DrawFunctionType.PEN);
                functionTypeList.add(DrawFunctionType.BALL_PEN);
                functionTypeList.add(DrawFunctionType.BRUSH_PEN);
                break;
            case SHAPE:
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                showItemRV.setLayoutManager(linearLayoutManager);
                functionTypeList.add(DrawFunctionType.LINE);
                functionTypeList.add(DrawFunctionType.RECT);
                functionTypeList.add(DrawFunctionType.CIRCLE);
                functionTypeList.add(DrawFunctionType.OVAL);
                break;
            case MORE:
                // With three columns the nine MORE entries fill exactly three rows; a tenth entry
                // would start a fourth row.
                gridLayoutManager = new GridLayoutManager(getContext(), 3);
                showItemRV.setLayoutManager(gridLayoutManager);
                functionTypeList.add(DrawFunctionType.RESET_DRAW_IMG);
                functionTypeList.add(DrawFunctionType.ADD_IMG);
                functionTypeList.add(DrawFunctionType.SET_BACKGOUND);
                functionTypeList.add(DrawFunctionType.SETTING);
                functionTypeList.add(DrawFunctionType.SCAN_RQ);
                functionTypeList.add(DrawFunctionType.SEND_EMAIL);
                functionTypeList.add(DrawFunctionType.USER);
                functionTypeList.add(DrawFunctionType.TO_MAIN);
                functionTypeList.add(DrawFunctionType.QUIE);
                break;
        }
        // The adapter also gets typeEnum, so it can tell which group it is drawing.
        DrawBoardShowPopupAdapter showPenAdapter = new DrawBoardShowPopupAdapter(context, functionTypeList,
                itemClick, typeEnum);
        showItemRV.setAdapter(showPenAdapter);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

}
