package com.garronex.taozinoteboard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The AlertDialog is built on first show and reused until cancel or close drops it.
 */
public abstract class BaseDialog {
    /**
     * dialog
     */
    private AlertDialog  alertDialog;
    private DialogInterface.OnCancelListener onCancelListener;

    /**
     * bind tha dialog budile view file
     *
     * @return the layout view id
     */
    protected abstract int bindView();

    /**
     * init the view on budile view create
     *
     * @param view this dialog's view{@link BaseDialog#bindView()}
     */
    protected abstract void initView(View view);

    public void show() {
        // The layout is inflated and initView runs once per built dialog, not once per show.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View view = LayoutInflater.from(getContext()).inflate(bindView(), null);
            initView(view);
            builder.setView(view);
            builder.setOnCancelListener(onCancelListener);
            alertDialog = builder.create();
        }
        alertDialog.show();
    }

    public void hide() {
        if (alertDialog != null) {
            // Hiding keeps the dialog and its view, so the next show redisplays the same input.
            alertDialog.hide();
        }
    }

    public void cancel() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;//需要每次都重新获取view
        }
    }

    public void close() {
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;//需要每次都重新获取view
        }
        // closeNeedDo runs even if the dialog was never shown.
        closeNeedDo();
    }

    /**
     * Runs when the dialog is cancelled: the back key, a touch outside, cancel or close.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    protected abstract Context getContext();

    protected abstract void closeNeedDo();
}
