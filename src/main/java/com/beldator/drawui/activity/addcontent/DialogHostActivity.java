/*
 * Shows the dialog from createDialog during initView, inside onCreate, and closes that same dialog
 * from closeActivity when the activity is destroyed. Subclasses only supply the dialog; this class
 * ties its lifetime to the activity.
 */
package com.beldator.drawui.activity.addcontent;

import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.dialog.BaseDialog;

/**
 * 只承载一个对话框的界面, 子类让对话框隐藏时 finish, 对话框取消 (返回键) 时也 finish
 */
public abstract class DialogHostActivity extends BaseCompatActivity {
    private BaseDialog dialog;

    protected abstract BaseDialog createDialog();

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_dialog_host;
    }

    @Override
    public void initView() {
        dialog = createDialog();
        // The back key cancels the dialog instead of hiding it. This listener covers that path,
        // which the subclasses' hide overrides do not.
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initControl() {
    }

    @Override
    public void closeActivity() {
        // dialog was assigned in initView during onCreate.
        dialog.close();
    }

    @Override
    public void viewIsShow() {
    }

    @Override
    public void viewIsPause() {
    }

    @Override
    public void changeConfig() {
    }
}
