/*
 * Shows one fixed drawable in an ImageView through the MyGlide helper, with the view looked up in
 * initView and the image loaded in viewIsShow, so initView must run first.
 */
package com.beldator.drawui.activity.img;

import android.widget.ImageView;

import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.glide.MyGlide;

public class ImageActivity extends BaseCompatActivity {
    private ImageView imageView;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_draw_image;
    }

    @Override
    public void initView() {
        imageView = findViewById(R.id.iv_draw_img);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initControl() {

    }

    @Override
    public void closeActivity() {

    }

    @Override
    public void viewIsShow() {
        // Passes the activity context, the view found in initView and a drawable resource id; if
        // initView has not run yet, imageView is still null here.
        MyGlide.getInstance().setBitMap(context,imageView,R.drawable.mannxin_yingye);
    }

    @Override
    public void viewIsPause() {

    }

    @Override
    public void changeConfig() {

    }
}
