/*
 * Popup with a name field that builds a FILE_FOLDER ContentHeadBean and posts it through
 * DialogEventBusSubscriptionSubject under ADD_NOTE_BOOK. Cancel only clears the field and hides.
 * An outside touch also hides it but leaves the typed text, because the view is kept.
 */
package com.garronex.taozinoteboard.popupwindow.addcontent;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusSubscriptionSubject;
import com.garronex.taozinoteboard.dialog.event.DialogEventType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

/**
 * 新建文件夹弹窗: 输入名字, 以 ADD_NOTE_BOOK 事件发出 FILE_FOLDER
 */
public class AddFileFolderPopupWindow extends BasePopupWindow {
    private final Context context;

    public AddFileFolderPopupWindow(Context context) {
        this.context = context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_add_file_folder;
    }

    @Override
    protected void initView(View view) {
        EditText nameET = view.findViewById(R.id.et_add_content_head_name);
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            nameET.setText("");
            hide();
        });
        // The name is read before the field is cleared, and an empty name is sent as is. The popup
        // is hidden before the event is posted, so listeners run with it already dismissed.
        view.findViewById(R.id.tv_create).setOnClickListener(v -> {
            ContentHeadBean folder = new ContentHeadBean();
            folder.setName(nameET.getText().toString());
            // The type is stored as the enum ordinal, so reordering ContentHeadType changes the
            // stored value.
            folder.setType(ContentHeadType.FILE_FOLDER.ordinal());
            nameET.setText("");
            hide();
            DialogEventBusSubscriptionSubject.getInstance().eventListen(DialogEventType.ADD_NOTE_BOOK, folder);
        });
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {
    }

    @Override
    protected Context getContext() {
        return context;
    }
}
