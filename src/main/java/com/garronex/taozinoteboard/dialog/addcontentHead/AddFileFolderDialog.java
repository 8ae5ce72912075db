/*
 * A dialog for naming a new item and picking its cover from the NOTE_BOOK backgrounds. Create
 * builds a ContentHeadBean of type FILE_FOLDER and posts it as an ADD_NOTE_BOOK event through
 * DialogEventBusSubscriptionSubject. Both buttons call hide() rather than cancel(), so BaseDialog
 * keeps the built dialog and view, and the next show reuses them. For that reason both handlers
 * clear the name field themselves. A second radio group offers auto, vertical and horizontal
 * options, tracked in selectTV.
 */
package com.garronex.taozinoteboard.dialog.addcontentHead;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusSubscriptionSubject;
import com.garronex.taozinoteboard.dialog.event.DialogEventType;

import java.util.List;

/**
 * 创建文件
 *
 */
public class AddFileFolderDialog extends BaseDialog {

    //data
    private Context context;
    private EditText addContentHeadNameET;
    /**
     * Holds the background value of the checked cover, since button ids are background values. It
     * stays 0 until a button is checked.
     */
    int rbSelectRs = 0;

    public AddFileFolderDialog(Context context) {
        this.context = context;
    }

    @Override
    protected int bindView() {
        return R.layout.dialog_add_content_note_book;
    }
    private RadioButton autoTV;
    private RadioButton vercatalTV;
    private RadioButton horizotalTV;
    /**
     * The orientation option currently checked. The create handler does not read it.
     */
    private RadioButton selectTV;
    @Override
    protected void initView(View view) {
        addContentHeadNameET = (EditText) view.findViewById(R.id.et_add_content_head_name);
        addContentHeadNameET.setHint(MyApplication.getRsString(R.string.please_input_note_book_name));

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContentHeadNameET.setText("");
                hide();
            }
        });
        view.findViewById(R.id.tv_create).setOnClickListener(v -> {
            // The bean is built before the field is cleared, so it captures the typed name.
            ContentHeadBean folder = new ContentHeadBean();
            folder.setName(addContentHeadNameET.getText().toString());
            folder.setBgType(rbSelectRs);
            folder.setType(ContentHeadType.FILE_FOLDER.ordinal());
            addContentHeadNameET.setText("");
            hide();
            // The event is posted after hiding, so receivers see the dialog already hidden.
            DialogEventBusSubscriptionSubject.getInstance().eventListen(DialogEventType.ADD_NOTE_BOOK, folder);
        });

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_select_bg);

        // The second background is checked by default. With fewer than two backgrounds, none is
        // checked and rbSelectRs stays 0.
        int bgIndex = 1;
        List<Integer> bjList = ContentHeadRsType.getRsTypeList(ContentHeadType.NOTE_BOOK);
        for (int i = 0;i<bjList.size();i++){
            int bg = bjList.get(i);
            int bgrs = ContentHeadRsType.getRs(ContentHeadType.NOTE_BOOK,bg);
            RadioButton radioButton = new RadioButton(context);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(150, 200);
            radioButton.setLayoutParams(params);
            params.setMargins(11, 0, 11, 0);
            radioButton.setBackgroundResource(bgrs);
            if (bgIndex == i) {
                rbSelectRs = bg;
                radioButton.setChecked(true);
            }
            // The id is the background value, so the change listener below stores that value
            // directly.
            radioButton.setId(bg);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rbSelectRs = checkedId;
            }
        });

        autoTV = (RadioButton) view.findViewById(R.id.tv_auto);
         vercatalTV = (RadioButton) view.findViewById(R.id.tv_vercital);
         horizotalTV = (RadioButton) view.findViewById(R.id.tv_horizotal);

        RadioGroup selectCreenRG = (RadioGroup) view.findViewById(R.id.rg_select_screen);
        // Each option routes through setSelectTV, which keeps exactly one of the three tracked
        // buttons checked.
        selectCreenRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.tv_auto:
                        LG.i("kankan","-------changer1111");
                        setSelectTV(autoTV);
                        break;
                    case R.id.tv_vercital:
                        LG.i("kankan","-------changer2222");
                        setSelectTV(vercatalTV);
                        break;
                    case R.id.tv_horizotal:
                        LG.i("kankan","-------changer3333");
                        setSelectTV(horizotalTV);
                        break;
                }
            }
        });

        // Auto is the initial orientation choice each time the view is built.
        setSelectTV(autoTV);

    }

    /**
     * A null argument is ignored. Otherwise the previously tracked button is unchecked before the
     * new one is recorded and checked.
     */
    private void setSelectTV(RadioButton selectTV) {
        if(selectTV==null){
            return;
        }
        if(this.selectTV!=null){
            this.selectTV.setChecked(false);
        }
        this.selectTV=selectTV;
        selectTV.setChecked(true);
    }


    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * Nothing is released on close, so the context stays set and the dialog can be shown again.
     */
    @Override
    protected void closeNeedDo() {

    }
}
