/*
 * Shows a form for creating a notebook: a name field, a row of background buttons built at
 * runtime, and an orientation choice with an automatic option. initView wires everything once. The
 * background group keeps rbSelectRs in step with its checked button, and the orientation group
 * keeps selectTV pointing at the chosen button. On create, the popup reads the name, clears the
 * field and hides. It then fills a ContentHeadBean from the name, selectTV and rbSelectRs and
 * posts it as an ADD_NOTE_BOOK event through the shared dialog event subject. Cancel clears the
 * name and hides without posting anything.
 */
package com.garronex.taozinoteboard.popupwindow.addcontent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadRsType;
import com.garronex.taozinoteboard.bean.content.ContentHeadType;
import com.garronex.taozinoteboard.dialog.event.DialogEventBusSubscriptionSubject;
import com.garronex.taozinoteboard.dialog.event.DialogEventType;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;

import java.util.List;

public class AddNoteBookPopupWindow extends BasePopupWindow{

    /**
     * Used to reach the input method service, to build the background buttons and as the value
     * getContext hands back.
     */
    private Context context;
    //选择"自动"时使用的横竖屏设置,true:横屏
    private boolean defScreen;

    /**
     * defScreen is read only at create time, and only when the automatic orientation button is the
     * one recorded.
     */
    public AddNoteBookPopupWindow(Context context, boolean defScreen){
        this.context = context;
        this.defScreen = defScreen;
    }


    private EditText addContentHeadNameET;
    private RadioButton autoTV, vercatalTV, horizotalTV, selectTV;
    /**
     * Holds the background type value of the checked background button, not a drawable id; it
     * starts at 0 and is first set while the buttons are built.
     */
    int rbSelectRs = 0;

    @Override
    protected int bindView() {
        return R.layout.dialog_add_content_note_book;
    }

    @Override
    protected void initView(View view) {

        //获取标题输入框,添加提示语
        addContentHeadNameET = (EditText)view.findViewById(R.id.et_add_content_head_name);
        addContentHeadNameET.setHint(MyApplication.getRsString(R.string.please_input_note_book_name));
        //自动弹出软键盘,让用户直接输入标题
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to open the keyboard right away, without waiting for
        // the user to tap the field.
        inputManager.showSoftInput(addContentHeadNameET, InputMethodManager.SHOW_FORCED);
        addContentHeadNameET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //取消监听,隐藏此 Popupwindow
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before hiding means the field does not keep the abandoned text.
                addContentHeadNameET.setText("");
                hide();
            }
        });

        //点击创建,发送新建笔记本事件
        view.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be read before the next line clears the field; it is not checked,
                // so an empty name is posted as is.
                String name = addContentHeadNameET.getText().toString();
                addContentHeadNameET.setText("");
                hide();
                //通过 EventBus 传数据
                ContentHeadBean contentHeadBean = new ContentHeadBean();
                // If no orientation button has been recorded, setLandscape is never called and the
                // bean keeps its own default.
                if(selectTV != null){
                    switch (selectTV.getId()){
                        case R.id.tv_auto:
                            // Automatic copies the constructor flag, so a popup built with
                            // defScreen true posts landscape true.
                            contentHeadBean.setLandscape(defScreen);
                            break;
                        case R.id.tv_horizotal:
                            contentHeadBean.setLandscape(false);
                            break;
                        case R.id.tv_vercital:
                            contentHeadBean.setLandscape(true);
                            break;
                    }
                }
                contentHeadBean.setName(name);
                // rbSelectRs is a background type, because each background button's id was set to
                // its type below.
                contentHeadBean.setBgType(rbSelectRs);
                contentHeadBean.setType(ContentHeadType.NOTE_BOOK.ordinal());
                DialogEventBusSubscriptionSubject.getInstance().eventListen(DialogEventType.ADD_NOTE_BOOK,
                        contentHeadBean);

            }
        });

        //动态添加筆記本背景圖
        RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.rg_select_bg);
        // bgIndex is the list position that starts checked. With types [a, b, c], b is checked and
        // rbSelectRs becomes b. With fewer than two types nothing is checked and rbSelectRs stays
        // 0.
        int bgIndex = 1;
        List<Integer> bjList = ContentHeadRsType.getRsTypeList(ContentHeadType.NOTE_BOOK);
        for(int i = 0; i < bjList.size(); i++){
            int bg = bjList.get(i);
            // getRs maps the type to the drawable shown on the button; the type itself is kept as
            // the button id.
            int bgrs = ContentHeadRsType.getRs(ContentHeadType.NOTE_BOOK, bg);
            RadioButton radioButton = new RadioButton(context);
            // Width and height here are raw pixels, not dp.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(150, 200);
            radioButton.setLayoutParams(layoutParams);
            layoutParams.setMargins(11, 0, 11, 0);
            radioButton.setBackgroundResource(bgrs);
            if(bgIndex == i){
                rbSelectRs = bg;
                radioButton.setChecked(true);
            }
            // Using the type as the view id lets the group listener copy checkedId straight into
            // rbSelectRs; two types with the same value would give two buttons the same id.
            radioButton.setId(bg);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                rbSelectRs = checkedId;
            }
        });

        //横竖屏转换监听,点击自动时横竖屏根据用户设置判断
        autoTV = (RadioButton)view.findViewById(R.id.tv_auto);
        vercatalTV = (RadioButton)view.findViewById(R.id.tv_vercital);
        horizotalTV = (RadioButton)view.findViewById(R.id.tv_horizotal);
        RadioGroup selectCreenRG = (RadioGroup)view.findViewById(R.id.rg_select_screen);
        selectCreenRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Forwards the checked id to setSelectTV, so selectTV, which the create handler
                // reads, follows the user's choice.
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
        // Starts on automatic, so create uses defScreen unless the user picks another orientation.
        setSelectTV(autoTV);

    }

    //设置横竖屏对应 选中的 Radio button
    private void setSelectTV(RadioButton selectTV){
        // findViewById returns null when the id is absent from the layout; the current selection
        // is then left unchanged.
        if(selectTV == null){
            return;
        }
        // Unchecks the previous button before recording the new one, so only one orientation
        // button stays checked even when this is called directly rather than by the group.
        if(this.selectTV != null){
            this.selectTV.setChecked(false);
        }
        this.selectTV = selectTV;
        this.selectTV.setChecked(true);
    }

    //点击外部时隐藏
    @Override
    protected boolean clickOutHide() {
        return true;
    }

    /**
     * Nothing to release on close; the fields keep their last values.
     */
    @Override
    protected void closeNeedDo() {

    }

    @Override
    protected Context getContext() {
        return context;
    }

}
