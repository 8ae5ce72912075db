package com.garronex.taozinoteboard.dialog.longclickcontenthead;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.dialog.BaseDialog;

/**
 * Dialog shown on a long press of a content head, holding that ContentHeadBean.
 */
public class LongClickContentHeadDialog extends BaseDialog {
    private Context context;
    private ContentHeadBean contentHeadBean;

    public LongClickContentHeadDialog(ContentHeadBean contentHeadBean, Context context) {
        this.contentHeadBean = contentHeadBean;
        this.context = context;

    }


    private AlertDialog alertDialog;

    @Override
    protected int bindView() {
        return R.layout.dialog_longclick_content_head;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * The context is dropped here, so getContext returns null once the dialog has closed.
     */
    @Override
    protected void closeNeedDo() {
        context = null;
    }
}
