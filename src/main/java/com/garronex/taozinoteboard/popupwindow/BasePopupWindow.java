/*
 * Builds one PopupWindow for a subclass the first time it is shown and reuses it until close. The
 * subclass supplies the context, the layout id, the view setup, whether an outside touch hides the
 * window, and a close hook. getPopupWindow inflates the layout, passes it to initView and wraps it
 * in a window cached in the field; both show methods and hide go through that field. Every
 * dismissal reaches nowIsHide through the dismiss listener, whatever caused it.
 */
package com.garronex.taozinoteboard.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The PopupWindow is built on first show (bindView, initView, then the window) and kept until close.
 * hide() before that does nothing. nowIsShow after every show, nowIsHide after every dismiss (also an
 * outside touch when clickOutHide()).
 */
public abstract class BasePopupWindow {
    private PopupWindow popupWindow;

    protected abstract Context getContext();

    protected abstract int bindView();

    protected abstract void initView(View v);

    protected abstract boolean clickOutHide();

    protected abstract void closeNeedDo();

    private PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            // Inflated with a null root, so layout params on the root view are dropped and the
            // window is sized by the WRAP_CONTENT values below.
            View view = LayoutInflater.from(getContext()).inflate(bindView(), null);
            initView(view);
            PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus, outside touch and a background are set together so that a touch outside
            // dismisses the window and fires the listener. Without clickOutHide the window stays
            // up until hide or close.
            if (clickOutHide()) {
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    nowIsHide();
                }
            });
            popupWindow = window;
        }
        return popupWindow;
    }

    /**
     * Below the anchor, moved by x, y (a negative y puts it above).
     */
    public void showByDown(View anchor, int x, int y) {
        PopupWindow window = getPopupWindow();
        // A show call while the window is already up does nothing, so nowIsShow fires once per
        // real show.
        if (!window.isShowing()) {
            window.showAsDropDown(anchor, x, y);
            nowIsShow();
        }
    }

    /**
     * In the centre of parent's window, moved by x, y.
     */
    public void showByCenter(View parent, int x, int y) {
        PopupWindow window = getPopupWindow();
        if (!window.isShowing()) {
            window.showAtLocation(parent, Gravity.CENTER, x, y);
            nowIsShow();
        }
    }

    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dismisses and drops the window (the next show builds it again), then closeNeedDo.
     */
    public void close() {
        // hide runs first while the field still holds the window, so it is dismissed and nowIsHide
        // fires before the reference is dropped.
        hide();
        popupWindow = null;
        closeNeedDo();
    }

    public void nowIsShow() {
    }

    public void nowIsHide() {
    }
}
