/*
 * Acts on a single ContentHeadBean chosen by long press. Rename and the star toggle change that
 * bean in place, then post it as UPDATE_NOTE_BOOK on the dialog event bus. Delete goes to
 * ContentHeadSqlServer and reports success on the separate application event bus as
 * ContentHeadBeanDelect. The bean passed to the constructor is the same object sent out, so
 * receivers see its edited fields.
 */
package com.garronex.taozinoteboard.dialog.longclickcontenthead;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusSubscriptionSubject;
import com.garronex.taozinoteboard.dialog.event.DialogEventType;
import com.garronex.taozinoteboard.eventbus.EventBusSubscriptionSubject;
import com.garronex.taozinoteboard.eventbus.EventType;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;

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

    /**
     * 改名, 收藏/取消收藏经 UPDATE_NOTE_BOOK 交给文稿页更新; 可删除(needDelect)的才显示删除
     */
    @Override
    protected void initView(View view) {
        EditText nameET = view.findViewById(R.id.et_content_head_name);
        nameET.setText(contentHeadBean.getName());
        view.findViewById(R.id.bt_content_head_rename).setOnClickListener(v -> {
            // The name is written as typed; no empty or unchanged check happens here.
            contentHeadBean.setName(nameET.getText().toString());
            update();
        });
        TextView starTV = view.findViewById(R.id.bt_content_head_star);
        // The label reflects the state at open time: a starred bean shows the unstar text.
        starTV.setText(contentHeadBean.isStar() ? R.string.content_head_unstar : R.string.content_head_star);
        starTV.setOnClickListener(v -> {
            // The label is not refreshed after toggling because update hides the dialog anyway.
            contentHeadBean.setStar(!contentHeadBean.isStar());
            update();
        });
        View delectTV = view.findViewById(R.id.bt_content_head_delect);
        delectTV.setVisibility(contentHeadBean.isNeedDelect() ? View.VISIBLE : View.GONE);
        delectTV.setOnClickListener(v -> {
            // The dialog closes before the database call. The delete event is posted only when
            // delect returns true; on failure nothing else happens.
            hide();
            if (ContentHeadSqlServer.getInstance().delect(contentHeadBean)) {
                EventBusSubscriptionSubject.getInstance().eventListen(EventType.ContentHeadBeanDelect, contentHeadBean);
            }
        });
    }

    /**
     * Shared by rename and star: hide first, then hand the modified bean to the dialog bus
     * observers.
     */
    private void update() {
        hide();
        DialogEventBusSubscriptionSubject.getInstance().eventListen(DialogEventType.UPDATE_NOTE_BOOK, contentHeadBean);
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected void closeNeedDo() {
        // Drops the context reference, so getContext returns null after closing.
        context = null;
    }
}
