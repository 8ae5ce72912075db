/*
 * Shows a popup with two tabs, app settings and system settings, each tied to a tab label and a
 * ViewPager page. Clicking a label highlights it and scrolls the pager. Swiping the pager
 * highlights the matching label without scrolling again. Both pages get one shared listener, which
 * passes their choices on to the caller's listen as SOFT_SET or SYSTEM_SET events. The field
 * lastType is shared state that remembers the current tab and skips repeated selections.
 */
package com.garronex.taozinoteboard.popupwindow.launcher;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beldator.build.mybase.LG;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.AdapterViewpager;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.garronex.taozinoteboard.popupwindow.BasePoputWindowListen;
import com.garronex.taozinoteboard.popupwindow.PoputWindowEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动器 --> 应用   和设置   弹框
 */

public class LauncherSetPopupWindow extends BasePopupWindow {

    private final String tag = this.getClass().getSimpleName() + ">>>>";
    private Context context;

    private TextView softSetTV;
    private TextView systemSetTV;
    private ViewPager viewPager;

    /**
     * Receives every event from the two pages; a null listen would throw as soon as a page reports
     * a choice.
     */
    private BasePoputWindowListen listen;

    private List<View> viewList;
    private AdapterViewpager adapter;

    public LauncherSetPopupWindow(Context context, BasePoputWindowListen listen) {
        this.context = context;
        this.listen = listen;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_launcher_system_set;
    }

    @Override
    protected void initView(View view) {
        softSetTV = (TextView) view.findViewById(R.id.tv_soft_set);
        systemSetTV = (TextView) view.findViewById(R.id.tv_system_set);
        View.OnClickListener tvClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_soft_set:
                        setSelect(SelectType.SOFT, true);
                        break;
                    case R.id.tv_system_set:
                        setSelect(SelectType.SYSTEM, true);
                        break;
                }
            }
        };
        softSetTV.setOnClickListener(tvClick);
        systemSetTV.setOnClickListener(tvClick);
        // viewPager is not assigned until below, so this first selection must pass false; it only
        // paints the SOFT label as active and sets lastType.
        setSelect(SelectType.SOFT, false);


        viewPager = (ViewPager) view.findViewById(R.id.vp);
        viewList = new ArrayList<>();
        View view1 = View.inflate(context, R.layout.popupwindow_launcher_system_set_1, null);
        // The helper gets the inflated page and setAdapterListen; the page view itself is what
        // goes into viewList.
        new LauncherSoftSetView(view1, setAdapterListen);
        View view2 = View.inflate(context, R.layout.popupwindow_launcher_system_set_2, null);
        new LauncherSystemSetView(view2, setAdapterListen);
        // The add order must match the SelectType ordinals, because page index and enum ordinal
        // are used interchangeably: page 0 is SOFT and page 1 is SYSTEM.
        viewList.add(view1);
        viewList.add(view2);
        adapter = new AdapterViewpager(viewList);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LG.i(tag, "-----------onPageSelected:" + position);
                // Keeps values()[position] in range if there are ever more pages than enum
                // constants.
                if (position < SelectType.values().length) {
                    SelectType selectType = SelectType.values()[position];
                    // A swipe already moved the pager, so no scroll is requested. After a label
                    // click, setCurrentItem lands here with the type already stored, and setSelect
                    // returns early.
                    setSelect(selectType, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    /**
     * Stays null until the first setSelect. After that it holds the active tab and is compared
     * against to skip no-op updates.
     */
    private SelectType lastType;

    private void setSelect(SelectType selectType, boolean needScrollVP) {
        if (selectType == null) {
            return;
        }
        if (lastType != null) {
            // Choosing the active tab again changes nothing, including no pager scroll.
            if (lastType == selectType) {
                return;
            }
        }
        lastType = selectType;

        switch (selectType) {
            case SOFT:
                softSetTV.setTextColor(context.getResources().getColor(R.color.white));
                softSetTV.setBackgroundResource(R.color.color_blue);
                systemSetTV.setTextColor(context.getResources().getColor(R.color.lh_pager_tv));
                // Resource id 0 clears the background, so only the active label shows the blue
                // fill.
                systemSetTV.setBackgroundResource(0);
                break;
            case SYSTEM:
                softSetTV.setTextColor(context.getResources().getColor(R.color.lh_pager_tv));
                softSetTV.setBackgroundResource(0);
                systemSetTV.setTextColor(context.getResources().getColor(R.color.white));
                systemSetTV.setBackgroundResource(R.color.color_blue);
                break;
        }
        if (needScrollVP) {
            // For example, clicking the system label gives SYSTEM.ordinal() = 1 and moves to the
            // second page.
            viewPager.setCurrentItem(lastType.ordinal());
        }
    }

    private enum SelectType {
        /**
         * 应用设置
         */
        SOFT,
        /**
         * 系统设置
         */
        SYSTEM;
    }


    // =====================  按钮点击--触发监听

    private SetAdapterListen setAdapterListen = new SetAdapterListen() {
        @Override
        public void soft(SoftSetType softType, Object... objects) {
            // Only the type is forwarded; any extra objects from the page are dropped.
            listen.event(PoputWindowEventType.SOFT_SET, softType);
        }

        @Override
        public void system(SystemSetType systemType, Object... objects) {
            listen.event(PoputWindowEventType.SYSTEM_SET, systemType);
        }
    };

    /**
     * Package-private so the page helper classes in this package can call back with the chosen
     * setting type.
     */
    interface SetAdapterListen {
        void soft(SoftSetType softType, Object... objects);

        void system(SystemSetType systemType, Object... objects);
    }
}
