/*
 * Shows a read-only preview of a notebook. It decodes the ContentBean from the intent, builds one
 * file per page, and for each page file that exists adds a page label and an image to a vertical
 * container. getPagerFiles is shared with ContentPushOutSetActivity, so preview and export see the
 * same files.
 */
package com.beldator.drawui.activity.look;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.utils.FileUtils;

import java.io.File;

/**
 * 预览: "tb" 里的 ContentBean (笔记本), 逐页显示保存了的页面
 */
public class LookContentActivity extends BaseCompatActivity {
    private TextView titleTV;
    private LinearLayout pagersLL;

    /**
     * 第 1 页到总页数的页面文件 (ContentBean.getFileName 的名字), 未保存的页也在内
     */
    public static File[] getPagerFiles(ContentBean contentBean) {
        // getFileName depends on the current page in InItBean. The loop therefore moves that page
        // through 1..count and then puts the original back; without the restore the bean would be
        // left on the last page.
        int showPagerNumb = contentBean.getInItBean().getShowPagerNumb();
        // A page count of zero gives an empty array and no pages shown.
        File[] files = new File[contentBean.getCountPagerNumb()];
        for (int i = 0; i < files.length; i++) {
            contentBean.getInItBean().setShowPagerNumb(i + 1);
            // Index i holds page i + 1. With three pages, indexes 0, 1 and 2 hold pages 1, 2 and
            // 3.
            files[i] = new File(FileUtils.getDrawingSavePath(), contentBean.getFileName());
        }
        contentBean.getInItBean().setShowPagerNumb(showPagerNumb);
        return files;
    }

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_look_content;
    }

    @Override
    public void initView() {
        titleTV = findViewById(R.id.tv_look_title);
        pagersLL = findViewById(R.id.ll_look_pagers);
    }

    @Override
    public void initData() {
        ContentBean contentBean = MyGson.getInstance().fromJson(getIntentString(), ContentBean.class);
        titleTV.setText(contentBean.getContentHeadBean().getName());
        File[] files = getPagerFiles(contentBean);
        for (int i = 0; i < files.length; i++) {
            // A missing page is skipped but keeps its number in the labels. With three pages and
            // page 2 unsaved, the labels read 1/3 and 3/3.
            if (!files[i].exists()) {
                continue;
            }
            TextView pagerTV = new TextView(this);
            pagerTV.setText((i + 1) + "/" + files.length);
            pagersLL.addView(pagerTV);
            ImageView pagerIV = new ImageView(this);
            // Lets the image's height follow the bitmap's aspect ratio.
            pagerIV.setAdjustViewBounds(true);
            pagerIV.setImageBitmap(BitmapFactory.decodeFile(files[i].getPath()));
            pagersLL.addView(pagerIV);
        }
    }

    @Override
    public void initControl() {
    }

    @Override
    public void closeActivity() {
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
