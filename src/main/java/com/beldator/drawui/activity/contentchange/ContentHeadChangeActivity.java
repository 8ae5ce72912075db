/*
 * Decodes the ContentHeadBean passed as JSON in the intent, opens LongClickContentHeadDialog for
 * it, and finishes when the dialog hides.
 */
package com.beldator.drawui.activity.contentchange;

import com.beldator.build.mybase.MyGson;
import com.beldator.drawui.activity.addcontent.DialogHostActivity;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.dialog.BaseDialog;
import com.garronex.taozinoteboard.dialog.longclickcontenthead.LongClickContentHeadDialog;

/**
 * 长按内容: "tb" 里的 ContentHeadBean 交给 LongClickContentHeadDialog 改名, 收藏, 删除
 */
public class ContentHeadChangeActivity extends DialogHostActivity {
    @Override
    protected BaseDialog createDialog() {
        // fromJson returns null for a missing or malformed extra, and that null is passed to the
        // dialog unchanged.
        return new LongClickContentHeadDialog(MyGson.getInstance().fromJson(getIntentString(), ContentHeadBean.class), this) {
            @Override
            public void hide() {
                super.hide();
                finish();
            }
        };
    }
}
