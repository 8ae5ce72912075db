/*
 * Builds a three-page ViewPager with tab views that jump to their pages, and keeps the tab
 * highlight in step with the page. It stores the selected index in CanNotDelectShare so the next
 * launch reopens the same page. Index i in tabIds must name the same tab as index i in fragments,
 * because selectTab indexes both with one position.
 */
package com.beldator.drawui.activity.init;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.fragment.head.HeadFavoritesFragment;
import com.beldator.drawui.fragment.head.HeadManuscriptsFragment;
import com.beldator.drawui.fragment.head.HeadSearchFragment;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.FragmentAdapter;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;

import java.util.Arrays;
import java.util.List;

/**
 * 笔记首页(启动页): 文稿, 搜索, 收藏三个标签, 记住最后的标签
 */
public class DrawingHeadActivity extends BaseCompatActivity {
    private final int[] tabIds = {R.id.tv_head_manuscripts, R.id.tv_head_search, R.id.tv_head_favorites};
    private ViewPager viewPager;
    private List<Fragment> fragments;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_drawing_head;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_head);
        for (int i = 0; i < tabIds.length; i++) {
            // A per-iteration copy, because the lambda can only capture an effectively final
            // local.
            int position = i;
            findViewById(tabIds[i]).setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
    }

    @Override
    public void initData() {
        fragments = Arrays.asList(new HeadManuscriptsFragment(), new HeadSearchFragment(), new HeadFavoritesFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void initControl() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Falls back to page 0 when nothing is stored or the stored text is not a number.
        int last = 0;
        try {
            last = Integer.parseInt(CanNotDelectShare.getInstance().getHeadLastSelectStr());
        } catch (Exception e) {
        }
        viewPager.setCurrentItem(last);
        // Called directly so the highlight and visibility hint are applied even if the pager
        // reports no page change for this call.
        selectTab(last);
    }

    private void selectTab(int position) {
        // Saved on every selection, including the restore at startup.
        CanNotDelectShare.getInstance().putHeadLastSelectStr("" + position);
        // Marks the chosen fragment visible by hand, so it can refresh whenever its tab is picked.
        fragments.get(position).setUserVisibleHint(true);
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == position);
        }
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
