/*
 * Edits one diary text for the content head passed in the intent as JSON. initControl shows the
 * stored text, and closeActivity writes the field's text back to MyShare. Both use the key built
 * in initData, so initData has to run before either of them.
 */
package com.beldator.drawui.activity.diary;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.build.mybase.share.MyShare;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;

public class DiaryActivity extends BaseCompatActivity {
    private final String tag = this.getClass().getName() + ">>>>";
    private LinearLayout bgLL;
    private ContentHeadBean contentHeadBean;
    private EditText diaryET;
    private String shareKey;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_diary;
    }

    @Override
    public void initView() {
        diaryET = findViewById(R.id.et_diary);
        bgLL = findViewById(R.id.ll_diary_bg);
    }

    @Override
    public void initData() {
        String contentHeadStr = getIntentString();
        contentHeadBean = MyGson.getInstance().fromJson(contentHeadStr, ContentHeadBean.class);
        // Joining the tag, the id and the create time gives each head its own stored entry, so a
        // head with the same id but a different create time keeps a separate text.
        shareKey = tag + contentHeadBean.getId() + contentHeadBean.getCreateTime();
    }

    @Override
    public void initControl() {
        diaryET.setText(MyShare.getInstance().getString(shareKey));
        bgLL.setBackgroundResource(R.drawable.diary_bg);
    }

    @Override
    public void closeActivity() {
        String etStr = diaryET.getText().toString();
        // Whatever the field holds, including an empty string, replaces the stored text for this
        // key.
        MyShare.getInstance().putString(shareKey, etStr);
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
