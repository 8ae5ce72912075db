/*
 * A dialog that collects a name and a background choice for a new content head. initView fills the
 * inflated layout from an AddContentHeadDialogNeedInfoBean and builds one radio button per
 * background value. On a click, the dialog is cancelled first. For OK, a ContentHeadBean is then
 * built from the typed name, the selected background value and the type's ordinal, and handed to
 * the ItemClick callback.
 */
package com.garronex.taozinoteboard.dialog.addcontentHead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.dialog.BaseDialog;

/**
 * 添加内容头的对话框
 *
 */
public class AddContentHeadDialog extends BaseDialog {

    //data
    private AddContentHeadDialogNeedInfoBean infoBean;
    private Context context;
    private EditText addContentHeadNameET;
    private ItemClick itemClick;
    /**
     * Holds the background value of the checked button, not its drawable resource. It keeps its
     * previous value when no button is checked, for example when defIndexBg is negative.
     */
    private int rbSelectRs;

    public AddContentHeadDialog(AddContentHeadDialogNeedInfoBean infoBean,
                                Context context,ItemClick itemClick) {
        this.infoBean = infoBean;
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected int bindView() {
        return R.layout.dialog_add_content_head;
    }

    @Override
    protected void initView(View view) {
        TextView title = (TextView) view.findViewById(R.id.tv_add_content_head);
        if (!TextUtils.isEmpty(infoBean.getTitleStr())) {
            title.setText(infoBean.getTitleStr());
        }
        addContentHeadNameET = (EditText) view.findViewById(R.id.et_add_content_head_name);
        if (!TextUtils.isEmpty(infoBean.getEtHintStr())) {
            addContentHeadNameET.setHint(infoBean.getEtHintStr());
        }
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_select_bg);

        if (infoBean.getBgList() == null || infoBean.getBgList().size() == 0) {
            radioGroup.setVisibility(View.GONE);//如果没有就不显示了
        } else {
            int bgIndex = infoBean.getDefIndexBg();
            // Only an index past the end is reset. With three backgrounds and defIndexBg 5, the
            // first button is checked.
            if (bgIndex > infoBean.getBgList().size() - 1) {
                bgIndex = 0;
            }

            for (int i = 0; i < infoBean.getBgList().size(); i++) {
                int bg = infoBean.getBgList().get(i);
                // The background value is mapped to a drawable for this content head type.
                int bgrs = ContentHeadRsType.getRs(infoBean.getContentHeadType(), bg);
                RadioButton radioButton = new RadioButton(context);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(80, 100);
                radioButton.setLayoutParams(params);
                params.setMargins(11, 0, 11, 0);
                radioButton.setBackgroundResource(bgrs);
                if (bgIndex == i) {
                    rbSelectRs = bg;
                    radioButton.setChecked(true);
                }
                // The button id is the background value itself, so the change listener can store
                // checkedId directly as the selection.
                radioButton.setId(bg);
                radioGroup.addView(radioButton);
            }

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    rbSelectRs = checkedId;
                }
            });
        }

        view.findViewById(R.id.bt_add_content_head_name_ok).setOnClickListener(onClickListener);
        view.findViewById(R.id.bt_add_content_head_name_cancel).setOnClickListener(onClickListener);
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected void closeNeedDo() {
        // After close, getContext returns null, so show needs a new instance.
        context = null;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cancel drops the dialog, so the next show inflates a fresh view. It also fires any
            // cancel listener set through setOnCancelListener, for both buttons.
            cancel();
            if (v.getId() == R.id.bt_add_content_head_name_ok) {
                ContentHeadBean contentHeadBean = new ContentHeadBean();
                contentHeadBean.setBgType(rbSelectRs);
                contentHeadBean.setName(addContentHeadNameET.getText().toString());
                // The type is stored as the ordinal of the ContentHeadType enum.
                contentHeadBean.setType(infoBean.getContentHeadType().ordinal());
                itemClick.addContentHead(contentHeadBean);
            }

            // The auto-clear setting comes from the shared AddContentHeadConfig bean.
            if (AddContentHeadConfig.getConfigBean().isAutoClearAddDialogET()){
                addContentHeadNameET.setText("");//clear data
            }
        }
    };

    /**
     * Receives the new content head after OK is pressed; it is not called for cancel.
     */
    public interface ItemClick {
        void addContentHead(ContentHeadBean contentHeadBean);
    }
}
