/*
 * Shows a popup of eleven shape buttons and reports the chosen shape to the listener given at
 * construction as a SELECT_SHAPE event carrying a DrawFunctionType. A click highlights the button,
 * maps its view id to a shape kind stored in functionType, sends the event when a kind was found
 * and hides the popup. OK sends the stored kind again, and Cancel only hides. initView ends by
 * clicking the line button in code, so LINE starts highlighted and is sent once during setup.
 */
package com.garronex.taozinoteboard.popupwindow.drawboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garronex.draw.function.DrawFunctionType;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

public class LHDrawBoardSelectShapePopupWindow extends BasePopupWindow {
    private Context context;
    private BasePoputWindowListen poputWindowListen;

    public LHDrawBoardSelectShapePopupWindow(Context context, BasePoputWindowListen poputWindowListen) {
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
        return R.layout.popupwindow_lh_draw_board_select_shape;
    }

    /**
     * Used only in initView to set icons and listeners; the click handler works from view ids, not
     * from these fields.
     */
    private ImageView ovalIV, fillOvalIV, circleIV, fillCircleIV, triangleIV, fillTriangleIV, rectIV, fillRectIV, squareIV, fillSquAreIV, lineIV;

    @Override
    protected void initView(View view) {
        ovalIV = (ImageView) view.findViewById(R.id.iv_oval);
        fillOvalIV = (ImageView) view.findViewById(R.id.iv_fill_oval);
        circleIV = (ImageView) view.findViewById(R.id.iv_circle);
        fillCircleIV = (ImageView) view.findViewById(R.id.iv_fill_circle);
        triangleIV = (ImageView) view.findViewById(R.id.iv_triangle);
        fillTriangleIV = (ImageView) view.findViewById(R.id.iv_fill_triangle);
        rectIV = (ImageView) view.findViewById(R.id.iv_rect);
        fillRectIV = (ImageView) view.findViewById(R.id.iv_fill_rect);
        squareIV = (ImageView) view.findViewById(R.id.iv_square);
        fillSquAreIV = (ImageView) view.findViewById(R.id.iv_fill_square);
        lineIV = (ImageView) view.findViewById(R.id.iv_line);

        ovalIV.setImageResource(R.drawable.icon_ovalu);
        fillOvalIV.setImageResource(R.drawable.icon_fill_ovalu);
        circleIV.setImageResource(R.drawable.icon_circle);
        fillCircleIV.setImageResource(R.drawable.icon_fill_circle);
        triangleIV.setImageResource(R.drawable.icon_triangle);
        fillTriangleIV.setImageResource(R.drawable.icon_fill_triangle);
        rectIV.setImageResource(R.drawable.icon_rect);
        fillRectIV.setImageResource(R.drawable.icon_fill_rect);
        squareIV.setImageResource(R.drawable.icon_square);
        fillSquAreIV.setImageResource(R.drawable.icon_fill_square);
        lineIV.setImageResource(R.drawable.icon_line);
        //控制选择状态
        ovalIV.setOnClickListener(ivOnClickListener);
        fillOvalIV.setOnClickListener(ivOnClickListener);
        circleIV.setOnClickListener(ivOnClickListener);
        fillCircleIV.setOnClickListener(ivOnClickListener);
        triangleIV.setOnClickListener(ivOnClickListener);
        fillTriangleIV.setOnClickListener(ivOnClickListener);
        rectIV.setOnClickListener(ivOnClickListener);
        fillRectIV.setOnClickListener(ivOnClickListener);
        squareIV.setOnClickListener(ivOnClickListener);
        fillSquAreIV.setOnClickListener(ivOnClickListener);
        lineIV.setOnClickListener(ivOnClickListener);

        // Cancel and OK share otherOnClickListener, which tells them apart by view id.
        view.findViewById(R.id.tv_cancel).setOnClickListener(otherOnClickListener);
        view.findViewById(R.id.tv_ok).setOnClickListener(otherOnClickListener);

        // Runs last so every button already has its icon and listener; LINE becomes the starting
        // functionType and highlight, and this call also sends it and hides.
        ivOnClickListener.onClick(lineIV);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    //--------------------------------------------------------------------------------

    private ImageView selectIV;

    /**
     * Last kind mapped by ivOnClickListener; OK sends it again, and while it is null nothing is
     * sent.
     */
    private DrawFunctionType functionType;

    private View.OnClickListener ivOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The old highlight is cleared before the new one is set, so at most one shape button
            // is selected.
            if (selectIV != null) selectIV.setSelected(false);
            selectIV = (ImageView) view;
            selectIV.setSelected(true);

            // Seven ids have cases, and outline and filled variants map to separate kinds, for
            // example iv_oval to OVAL and iv_fill_oval to FILL_OVAL.
            switch (view.getId()) {
                case R.id.iv_oval:
                    functionType = DrawFunctionType.OVAL;
                    break;
                case R.id.iv_fill_oval:
                    functionType = DrawFunctionType.FILL_OVAL;
                    break;
                case R.id.iv_circle:
                    functionType = DrawFunctionType.CIRCLE;
                    break;
                case R.id.iv_fill_circle:
                    functionType = DrawFunctionType.FILL_CIRCLE;
                    break;
                case R.id.iv_rect:
                    functionType = DrawFunctionType.RECT;
                    break;
                case R.id.iv_fill_rect:
                    functionType = DrawFunctionType.FILL_RECT;
                    break;
                case R.id.iv_line:
                    functionType = DrawFunctionType.LINE;
                    break;
                // Any other id clears functionType, so neither this click nor a later OK sends an
                // event.
                default:
                    functionType = null;
                    break;
            }

            // The popup hides even when no event was sent.
            if (functionType != null)
                poputWindowListen.event(PoputWindowEventType.SELECT_SHAPE, functionType);
            hide();
        }
    };

    private View.OnClickListener otherOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only tv_ok has a case; Cancel falls through to hide with no event.
            switch (view.getId()) {
                case R.id.tv_ok:
                    if (functionType != null)
                        poputWindowListen.event(PoputWindowEventType.SELECT_SHAPE, functionType);
                    break;
            }
            hide();
        }
    };
}
