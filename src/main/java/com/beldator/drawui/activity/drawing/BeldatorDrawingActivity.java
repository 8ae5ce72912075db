/*
 * Runs a tabbed drawing screen: a grid RecyclerView of open content-head tabs above a
 * NoScrollViewPager that holds one drawing fragment per shown tab. The open list is kept in
 * MySharePreferences under tag. checkAndPutShare drops heads the database no longer has, saves
 * what is left, and finishes the activity when nothing remains. A tab click highlights the tab,
 * moves the pager to the fragment with the same id, and autosaves the previously selected fragment
 * on a new thread. Closing a tab removes it and rebuilds both views in place. Tabs and pages are
 * capped by maxShowNumb.
 */
package com.beldator.drawui.activity.drawing;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.fragment.base.DrawFragmentImp;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.adapters.ContentHeadAdapter;
import com.garronex.taozinoteboard.adapters.FragmentAdapter;
import com.garronex.taozinoteboard.application.MyApplicationConfig;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;
import com.garronex.taozinoteboard.fragment.draw.DrawingFragment;
import com.garronex.taozinoteboard.fragment.einkdraw.EnikDrawingFragment;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.garronex.taozinoteboard.utils.share.CanNotDelectShare;
import com.garronex.taozinoteboard.utils.share.MySharePreferences;
import com.garronex.taozinoteboard.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BeldatorDrawingActivity extends BaseCompatActivity {
    /**
     * Only itemClick sets this, so viewIsPause saves nothing until a tab has been clicked at least
     * once.
     */
    private DrawFragmentImp lastSelectFragment;
    //recyclerView适配器
    private ContentHeadAdapter contentHeadAdapter;
    //需要打开的ResultContentHeadBean
    private ResultContentHeadBean openResultContentHeadBean;
    //显示的fragment集合
    private List<Fragment> fragmentList;
    //viewPager适配器
    private FragmentAdapter fragmentAdapter;
    //当前选中的ContentHeadBean
    private ContentHeadBean selectContentHeadBean;
    //最大可展示标签数目
    private int maxShowNumb;

    //RecyclerView的点击事件
    private ContentHeadAdapter.ItemClick itemClick = new ContentHeadAdapter.ItemClick() {
        //上一个点击的RelativeLayout
        private RelativeLayout lastContentHeadRL;
        //上一个点击的TextView
        private TextView lastContentHeadTV;

        // The last clicked views are kept in this anonymous class. Clicking the same layout and
        // text view again returns early, so the pager is not moved and nothing is saved. Otherwise
        // the old tab is greyed out and the new one is highlighted.
        @Override
        public void itemClick(TextView contentHeadTV, RelativeLayout contentHeadRL, ContentHeadBean contentHeadBean) {
            //点击的逻辑
            //1·按下后计算是否需要替换布局的颜色
            if ((lastContentHeadRL != null && lastContentHeadTV != null)) {//不为空
                if ((lastContentHeadRL != contentHeadRL) || (lastContentHeadTV != contentHeadTV)) {//两者不等
                    //改变上一个布局颜色
                    lastContentHeadRL.setBackgroundColor(getResources().getColor(R.color.gray));
                    lastContentHeadTV.setTextColor(getResources().getColor(R.color.draw_content_head_tv));
                } else {//两者相等
                    return;
                }
            }

            lastContentHeadRL = contentHeadRL;
            lastContentHeadTV = contentHeadTV;
            selectContentHeadBean = contentHeadBean;
            //更改布局的颜色
            contentHeadRL.setBackgroundColor(getResources().getColor(R.color.draw_bg));
            contentHeadTV.setTextColor(getResources().getColor(R.color.black));

            //2·拿到点击的那个的id
            long selectId = selectContentHeadBean.getId();
            //如果存在选择要去滑动的ViewPager
            if (fragmentList != null && selectId != 0) {
                //找到需要滑动的那个
                for (int i = 0; i < fragmentList.size(); i++) {
                    // Fragments come only from setViewPager and reSetViewPager, so this cast
                    // requires both DrawingFragment and EnikDrawingFragment to implement
                    // DrawFragmentImp.
                    final DrawFragmentImp drawingFragment = (DrawFragmentImp) fragmentList.get(i);
                    //找到了
                    if (selectId == drawingFragment.getContentHeadId()) {
                        // Pages are matched by content-head id, not by position. A selected id of
                        // 0, or an id with no page, leaves the pager where it is.
                        viewPager.setCurrentItem(i);
                        // The field is read and set here on the main thread; only the save runs on
                        // the thread.
                        final DrawFragmentImp saveFragment = lastSelectFragment;
                        lastSelectFragment = drawingFragment;
                        //先用一个线程去保存上一个
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //保存上一个界面
                                if (saveFragment != null) {
                                    // autoSave runs off the main thread here, while viewIsPause
                                    // calls it on the calling thread.
                                    saveFragment.autoSave();
                                }
                            }
                        }).start();

                        // The scan stops at the first fragment whose id matches.
                        return;
                    }
                }
            }

        }

        @Override
        public void contentHeadClose(ContentHeadBean contentHeadBean) {
            // After the removal, checkAndPutShare finishes the activity if no open head is left.
            // Otherwise the adapter and pager are refreshed rather than rebuilt.
            openResultContentHeadBean.remove(contentHeadBean);
            //重新计算数据
            if (checkAndPutShare()) {
                //重新加载recyclerView
                reSetContentHeadRV();
                //重新加载viewPager
                reSetViewPager();
            }
        }
    };
    private NoScrollViewPager viewPager;
    private RecyclerView contentHeadRV;


    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_beldator_drawing_main;
    }

    @Override
    public void initView() {
        //绑定组件
        viewPager = findViewById(R.id.vp_fm);
        contentHeadRV = findViewById(R.id.rv_draw_content_head);


    }

    @Override
    public void initData() {
        //获取可显示的最大数目
        int storedMaxShowNumb = CanNotDelectShare.getInstance().getContentMaxShowNumb();
        // A stored value outside 1..6 falls back to 6; for example, 0 or 9 both become 6.
        if (storedMaxShowNumb < 1 || storedMaxShowNumb > 6) {
            storedMaxShowNumb = 6;
        }
        maxShowNumb = storedMaxShowNumb;


        //获取需要打开的ResultContentHeadBean
        openResultContentHeadBean = MySharePreferences.getInstance().getOpenContentHeadList(tag);
        // With no saved list, an empty one is used, and checkAndPutShare will then finish the
        // activity unless the intent adds a head.
        if (openResultContentHeadBean == null) {
            openResultContentHeadBean = new ResultContentHeadBean();
        }
    }

    @Override
    public void initControl() {
        //立即赋值
        selectContentHeadBean = MyGson.getInstance().fromJson(getIntentString(), ContentHeadBean.class);
        if (selectContentHeadBean != null) {
            openResultContentHeadBean.addToFirst(selectContentHeadBean);
        }

        // The views are built only when at least one open head still exists in the database.
        if (checkAndPutShare()) {
            //设置recyclerView
            setContentHeadRV();
            //设置viewPage
            setViewPager();
        }
    }

    @Override
    public void closeActivity() {
        viewPager.removeAllViews();
        LG.i(tag, "now is close()---------------11111111111");
    }

    @Override
    public void viewIsShow() {

    }

    @Override
    public void viewIsPause() {
        // Saves the fragment last reached by a tab click whenever the screen pauses.
        if (lastSelectFragment != null) {
            lastSelectFragment.autoSave();
        }
    }

    @Override
    public void changeConfig() {
        // New adapters are created here, unlike the reSet methods, which reuse the existing ones.
        if (checkAndPutShare()) {
            //设置recyclerView
            setContentHeadRV();
            //设置viewPage
            setViewPager();
        }
    }


    /**
     * 加载ContentHeadRV
     */
    private void setContentHeadRV() {
        // The id stays 0 when no head is selected.
        long id = 0;
        if (selectContentHeadBean != null) {
            id = selectContentHeadBean.getId();
        }
        // The same count sets the grid's span and is passed to the adapter, so each shown tab
        // takes one column.
        contentHeadAdapter = new ContentHeadAdapter(getApplicationContext(), openResultContentHeadBean.getContentHeadBeanList(), itemClick, getNeedShowNumb(), id);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, getNeedShowNumb());//设置可显示的标签数目
        contentHeadRV.setLayoutManager(gridLayoutManager);//设置布局

        contentHeadRV.setAdapter(contentHeadAdapter);
    }

    /**
     * 重新设置ContentHeadRV
     */
    private void reSetContentHeadRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, getNeedShowNumb());//设置可显示的标签数目
        contentHeadRV.setLayoutManager(gridLayoutManager);//设置布局
        // This reuses the adapter made in setContentHeadRV, so that method must have run first.
        contentHeadAdapter.setList(openResultContentHeadBean.getContentHeadBeanList());
        contentHeadAdapter.notifyDataSetChanged();
    }

    /**
     * 计算ContentHeadRV需要显示的数量
     */
    private int getNeedShowNumb() {
        // With 8 open heads and a cap of 6 this gives 6, with 3 it gives 3, and with 0 it still
        // gives 1.
        int needShowNumb = openResultContentHeadBean.getContentHeadBeanList().size();
        if (needShowNumb > maxShowNumb) {
            needShowNumb = maxShowNumb;
        }
        //不允许最小数小于一
        if (needShowNumb < 1) {
            needShowNumb = 1;
        }


        return needShowNumb;
    }

    /**
     * 加载viewPat
     */
    private void setViewPager() {
        fragmentList = new ArrayList<>();
        // Only the first getNeedShowNumb() heads get a page. Because that count is at least 1,
        // get(i) depends on checkAndPutShare having confirmed that the list is not empty.
        for (int i = 0; i < getNeedShowNumb(); i++) {
            ContentHeadBean contentHeadBean = openResultContentHeadBean.getContentHeadBeanList().get(i);
            Fragment fragment;
            //判断当前绘制类型
            if (MyApplicationConfig.nowIsEink()) {//是墨水屏
                EnikDrawingFragment enikDrawingFragment = new EnikDrawingFragment();
                enikDrawingFragment.setContentHeadBean(contentHeadBean);
                fragment = enikDrawingFragment;
            } else {//普通屏
                DrawingFragment drawingFragment = new DrawingFragment();
                drawingFragment.setContentHeadBean(contentHeadBean);
                fragment = drawingFragment;
            }
            fragmentList.add(fragment);
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
    }

    /**
     * 重新加载viewPat
     */
    private void reSetViewPager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < getNeedShowNumb(); i++) {
            ContentHeadBean contentHeadBean = openResultContentHeadBean.getContentHeadBeanList().get(i);
            Fragment fragment;
            //判断当前绘制类型
            if (MyApplicationConfig.nowIsEink()) {//是墨水屏
                EnikDrawingFragment drawingFragment = new EnikDrawingFragment();
                drawingFragment.setContentHeadBean(contentHeadBean);
                fragment = drawingFragment;
            } else {//普通屏
                DrawingFragment drawingFragment = new DrawingFragment();
                drawingFragment.setContentHeadBean(contentHeadBean);
                fragment = drawingFragment;
            }

            fragmentList.add(fragment);
        }
        // This replaces the list of the adapter created in setViewPager, so setViewPager must have
        // run before.
        fragmentAdapter.setList(fragmentList);
        fragmentAdapter.notifyDataSetChanged();
    }

    /**
     * 核实openResultContentHeadBean
     */
    private boolean checkAndPutShare() {
        //检查List
        if (openResultContentHeadBean == null || openResultContentHeadBean.getContentHeadBeanList().size() == 0) {//需要打开的List是空的
            // finish does not stop this method, so the saved list is still cleared before
            // returning false.
            finish();
            MySharePreferences.getInstance().putOpenContentHeadList(tag, null);
            return false;
        }


        //查询所有的contentHead
        ResultContentHeadBean contentHeadBeanList = ContentHeadSqlServer.getInstance().getAll();

        if (contentHeadBeanList == null) {//查数据库查询不到任何列表
            // When the query returns null, every open head is dropped, and the check below then
            // clears the saved list and finishes.
            openResultContentHeadBean = new ResultContentHeadBean();
        } else {//可以查到，把需要打开的和已经要打开的做对比,是否存在，不存在就删除
            for (int i = 0; i < openResultContentHeadBean.getContentHeadBeanList().size(); i++) {
                //某个contentHeadBean对应的boole
                boolean existsInDb = false;
                ContentHeadBean openContentHead = openResultContentHeadBean.getContentHeadBeanList().get(i);
                for (int j = 0; j < contentHeadBeanList.getContentHeadBeanList().size(); j++) {
                    ContentHeadBean checkContentHead = contentHeadBeanList.getContentHeadBeanList().get(j);
                    //如果openContentHead在其中，就是存在
                    if (openContentHead.getId() == 0 || openContentHead.getId() != checkContentHead.getId()) {//打开的Id为0（未设置） 或 id不存在于数据库
                        existsInDb = false;

                    } else {//存在
                        existsInDb = true;
                        break;
                    }

                }
                if (!existsInDb) {//如果为false就删除
                    // Removing shifts later items down by one. Decrementing i makes the loop read
                    // the same index again; for example, with the list [A, B] and A removed at 0,
                    // i goes to -1 and then back to 0, which now holds B.
                    openResultContentHeadBean.getContentHeadBeanList().remove(i);
                    i--;
                }
            }
        }

        //设置
        if (openResultContentHeadBean == null || openResultContentHeadBean.getContentHeadBeanList().size() == 0) {//移除后openResultContentHead是空
            MySharePreferences.getInstance().putOpenContentHeadList(tag, null);
            finish();
            return false;
        } else {//移除后openResultContentHead不是空
            // The pruned list is stored, so the next launch reopens only heads that still exist.
            MySharePreferences.getInstance().putOpenContentHeadList(tag, openResultContentHeadBean);
        }
        return true;
    }

}
