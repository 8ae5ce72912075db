/*
 * A ViewPager that ignores swipes: it never takes touches from its pages and never consumes
 * touches itself, so the page changes only through setCurrentItem.
 */
package com.garronex.taozinoteboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滑动翻页的 ViewPager (只用 setCurrentItem), 触摸都交给页面
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets every gesture go on to the child views of the current page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
