/*
 * Hosts an AddFileFolderDialog and finishes this activity whenever the dialog hides, so closing
 * the dialog returns to the previous screen.
 */
package com.beldator.drawui.activity.addcontent;

import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.dialog.addcontentHead.AddFileFolderDialog;

/**
 * 新建文件夹: AddFileFolderDialog 发出 ADD_NOTE_BOOK, 文稿页存入当前目录
 */
public class AddContentHeadFileFolderActivity extends DialogHostActivity {
    @Override
    protected BaseDialog createDialog() {
        return new AddFileFolderDialog(this) {
            @Override
            public void hide() {
                super.hide();
                finish();
            }
        };
    }
}
