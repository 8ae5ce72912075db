/*
 * Lets the user choose a target folder, prefilled with a per-notebook folder in app-specific
 * external storage. On tap it copies each saved page file there byte for byte. Output names come
 * from page positions, not from how many files were copied.
 */
package com.beldator.drawui.activity.pushout;

import android.view.View;
import android.widget.EditText;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.activity.look.LookContentActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.content.ContentBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 导出: "tb" 里的 ContentBean (笔记本) 保存了的页面, 复制到设置的文件夹, 名为 页码.png
 */
public class ContentPushOutSetActivity extends BaseCompatActivity {
    private EditText pathET;
    private ContentBean contentBean;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_content_push_out_set;
    }

    @Override
    public void initView() {
        pathET = findViewById(R.id.et_push_out_path);
    }

    @Override
    public void initData() {
        contentBean = MyGson.getInstance().fromJson(getIntentString(), ContentBean.class);
        // The default is pushout/<notebook name> under getExternalFilesDir, which needs no storage
        // permission.
        pathET.setText(new File(getExternalFilesDir(null), "pushout" + File.separator + contentBean.getContentHeadBean().getName()).getPath());
    }

    @Override
    public void initControl() {
        findViewById(R.id.tv_push_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushOut();
            }
        });
    }

    private void pushOut() {
        File dir = new File(pathET.getText().toString());
        // The mkdirs result is not checked. If the folder cannot be made, opening the first output
        // file throws and the catch reports it.
        dir.mkdirs();
        File[] files = LookContentActivity.getPagerFiles(contentBean);
        int numb = 0;
        // One 8 KB buffer is reused for every copy.
        byte[] buf = new byte[8192];
        for (int i = 0; i < files.length; i++) {
            if (!files[i].exists()) {
                continue;
            }
            // Both streams close when the block ends, even on error. An existing file with the
            // same name is overwritten.
            try (InputStream in = new FileInputStream(files[i]); OutputStream out = new FileOutputStream(new File(dir, (i + 1) + ".png"))) {
                // read returns -1 at end of file, which ends the loop. Each chunk read is written
                // out in full.
                for (int len; (len = in.read(buf)) > 0; ) {
                    out.write(buf, 0, len);
                }
                numb++;
            } catch (Exception e) {
                showToast(getString(R.string.push_out_err) + e.getMessage());
                // The first error stops the export, and pages already copied stay in the folder.
                return;
            }
        }
        // For example, three pages with page 2 unsaved gives numb 2 and the files 1.png and 3.png.
        showToast(getString(R.string.push_out_done, numb, dir.getPath()));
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
