/*
 * Builds the dialog that creates a note book: the user types a name, picks a background from radio
 * buttons generated at runtime, and picks an orientation. The radio-group listeners keep two
 * pieces of shared state up to date: rbSelectRs holds the chosen background and selectTV holds the
 * chosen orientation button. The create handler reads both. It then fills a new ContentHeadBean
 * and posts it as ADD_NOTE_BOOK through DialogEventBusSubscriptionSubject, so whoever observes
 * that bus does the actual insert.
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

public class AddNoteBookDialog extends BaseDialog {
    private Context context;

    private EditText addContentHeadNameET;

    private RadioButton selectTV;
    private RadioButton autoTV, vercatalTV, horizotalTV;
    /**
     * Landscape value applied when the user keeps the auto orientation option.
     */
    private boolean defSreen ;
    public AddNoteBookDialog(Context context,boolean defSreen) {
        this.context = context;
        this.defSreen = defSreen ;
    }

    @Override
    protected int bindView() {
        return R.layout.dialog_add_content_note_book;
    }

    @Override
    protected void initView(View view) {
        addContentHeadNameET = view.findViewById(R.id.et_add_content_head_name);
        addContentHeadNameET.setHint(MyApplication.getRsString(R.string.please_input_note_book_name));
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the typed name and posts no event.
                addContentHeadNameET.setText("");
                hide();
            }
        });
        view.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be read before the field is cleared on the next line, otherwise it
                // would always be empty.
                String name = addContentHeadNameET.getText().toString();
                addContentHeadNameET.setText("");
                hide();
                ContentHeadBean insertHead = new ContentHeadBean();
                // If no orientation button was ever recorded, the bean's landscape value is left
                // as ContentHeadBean initialises it.
                if (selectTV != null) {
                    switch (selectTV.getId()) {
                        case R.id.tv_vercital:
                            insertHead.setLandscape(true);
                            break;
                        case R.id.tv_horizotal:
                            insertHead.setLandscape(false);
                            break;
                        case R.id.tv_auto:
                            insertHead.setLandscape(defSreen);
                            break;
                    }
                }
                insertHead.setName(name);
                // rbSelectRs is a background type value from ContentHeadRsType, not a drawable id;
                // it doubles as the radio button id.
                insertHead.setBgType(rbSelectRs);
                insertHead.setType(ContentHeadType.NOTE_BOOK.ordinal());
                DialogEventBusSubscriptionSubject.getInstance().eventListen(DialogEventType.ADD_NOTE_BOOK, insertHead);
            }
        });
        RadioGroup radioGroup = view.findViewById(R.id.rg_select_bg);
        // Index 1 preselects the second background. For a list [a, b, c], b is checked and
        // rbSelectRs becomes b. With fewer than two entries nothing is preselected and rbSelectRs
        // stays 0.
        int bgIndex = 1;
        List<Integer> bjList = ContentHeadRsType.getRsTypeList(ContentHeadType.NOTE_BOOK);
        for (int i = 0; i < bjList.size(); i++) {
            int bg = bjList.get(i);
            int bgrs = ContentHeadRsType.getRs(ContentHeadType.NOTE_BOOK, bg);
            RadioButton radioButton = new RadioButton(context);
            // Size is given in pixels, 150 wide by 200 high.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(150, 200);
            radioButton.setLayoutParams(layoutParams);
            // Margins go onto the same params object already attached, so they still apply.
            layoutParams.setMargins(11, 0, 11, 0);
            radioButton.setBackgroundResource(bgrs);
            // The group listener is attached only after this loop, so checking here does not fire
            // it; that is why rbSelectRs is set directly.
            if (bgIndex == i) {
                rbSelectRs = bg;
                radioButton.setChecked(true);
            }
            // Using the type value as the view id lets the checked-change listener store checkedId
            // straight into rbSelectRs.
            radioButton.setId(bg);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rbSelectRs = checkedId;
            }
        });

        autoTV = view.findViewById(R.id.tv_auto);
        vercatalTV = view.findViewById(R.id.tv_vercital);
        horizotalTV = view.findViewById(R.id.tv_horizotal);
        RadioGroup selectCreenRG = view.findViewById(R.id.rg_select_screen);
        selectCreenRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case routes through setSelectTV so selectTV always names the button the
                // create handler will read.
                switch (checkedId) {
                    case R.id.tv_vercital:
                        LG.i("kankan", "-------changer2222");
                        setSelectTV(vercatalTV);
                        break;
                    case R.id.tv_horizotal:
                        LG.i("kankan", "-------changer3333");
                        setSelectTV(horizotalTV);
                        break;
                    case R.id.tv_auto:
                        LG.i("kankan", "-------changer1111");
                        setSelectTV(autoTV);
                        break;
                }
            }
        });
        // Auto is the starting orientation choice.
        setSelectTV(autoTV);
    }
    /**
     * Background type chosen in the dialog. It is written by the preselection and by the group
     * listener, and read on create.
     */
    int rbSelectRs = 0;

    /**
     * Unchecks the previously recorded button and records the new one. A null button is ignored,
     * so a missing view leaves the choice unchanged.
     */
    private void setSelectTV(RadioButton radioButton) {
        if (radioButton == null) {
            return;
        }

        if (selectTV != null) {
            selectTV.setChecked(false);
        }
        selectTV = radioButton;
        selectTV.setChecked(true);
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected void closeNeedDo() {

    }
}
