/*
 * Image loading behind one shared instance; it currently sets drawables directly.
 */
package com.garronex.taozinoteboard.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载
 */
public class MyGlide {
    private static final MyGlide myGlide = new MyGlide();

    public static MyGlide getInstance() {
        return myGlide;
    }

    /**
     * Sets the image at once, on the calling thread, so it must run on the UI thread.
     */
    public void setBitMap(Context context, ImageView imageView, int rsId) {
        imageView.setImageResource(rsId);
    }
}
