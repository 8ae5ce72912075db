/*
 * Hosts an AddNoteBookDialog and finishes when it hides. It passes the current orientation so the
 * dialog can lay itself out.
 */
package com.beldator.drawui.activity.addcontent;

import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.dialog.addcontentHead.AddNoteBookDialog;

/**
 * 新建笔记本: AddNoteBookDialog 发出 ADD_NOTE_BOOK, 文稿页存入当前目录
 */
public class AddContentHeadNoteBookActivity extends DialogHostActivity {
    @Override
    protected BaseDialog createDialog() {
        // myWindowSet is set in BaseCompatActivity.onCreate before initView calls createDialog, so
        // it is ready here.
        return new AddNoteBookDialog(this, myWindowSet.screenIsLandscape()) {
            @Override
            public void hide() {
                super.hide();
                finish();
            }
        };
    }
}
