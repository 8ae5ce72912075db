/*
 * Shows installed apps as a sideways-scrolling grid, lets the user reorder them by long-press
 * drag, and deletes one when it is dropped on a fixed zone near the top. It also reports the page
 * count and the current page to a Listen. init must run before setAppList, since init creates the
 * adapter, the layout manager and the ItemTouchHelper. A long press arrives through the adapter's
 * callback and stores the app in needDelectApp. onTouchEvent then highlights the zone while the
 * finger moves, and on a release inside the zone asks the listener to delete that app before
 * clearing it. onLayout derives the page count from scroll range and width, and onScrolled maps
 * the scroll offset onto that count.
 */
package com.beldator.drawui.view.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldator.drawui.view.launcher.adapter.LauncherRecyclerViewAdapter;
import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

public class LauncherRecyclerView extends RecyclerView {

    private final String tag = getClass().getName() + ">>>>";
    private Listen listen;
    private GridLayoutManager gridLayoutManager;
    private LauncherRecyclerViewAdapter launcherRecyclerViewAdapter;

    /**
     * 控件触摸的X坐标
     */
    private int upX;

    private int downX;
    /**
     * 长按选中的ViewHolder
     */
    private ViewHolder longClickSelectViewHolder;
    /**
     * 需要删除的对象
     */
    private SystemAppInfoBean needDelectApp;
    /**
     * Span count of the grid, handed to both the adapter and the GridLayoutManager.
     */
    private int xNumb;
    private boolean isDelect;

    public LauncherRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LauncherRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Listen listen, int xNumb) {
        this.listen = listen;
        this.xNumb = xNumb;
        launcherRecyclerViewAdapter = new LauncherRecyclerViewAdapter(adapterListen, getContext(), xNumb);
        gridLayoutManager = new GridLayoutManager(getContext(), xNumb);
        // With HORIZONTAL orientation the span count sets how many rows the grid has, so items
        // fill each column and the grid scrolls sideways.
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(gridLayoutManager);
        setAdapter(launcherRecyclerViewAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // Drag is allowed in all four directions; the swipe flags are 0, so no swipe can
                // start even though isItemViewSwipeEnabled returns true.
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return true;//启用滑动
            }

            // Called each time the dragged item passes over another. The adapter swaps the two
            // entries and their index fields, then notifyItemMoved animates the dragged view into
            // the target slot; returning true tells ItemTouchHelper the move happened.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
                launcherRecyclerViewAdapter.move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                launcherRecyclerViewAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                //不需要加
            }

            // The inherited default enables dragging on long press.
            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            //长按选中Item的时候开始调用
            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

            }

            //手指松开的时候开始执行
            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView(LauncherRecyclerView.this);

    }

    private LauncherRecyclerViewAdapter.Listen adapterListen = new LauncherRecyclerViewAdapter.Listen() {


        // Placeholder cells pass null, so taps on them are dropped here instead of being forwarded
        // as an app launch.
        @Override
        public void ivOnClick(SystemAppInfoBean appInfoBean) {
            if (appInfoBean != null) {
                listen.itemIVClick(appInfoBean);
            }
        }

        @Override
        public void onLongClick(LauncherRecyclerViewAdapter.ShowAppHolder showAppHolder, SystemAppInfoBean appInfoBean) {
            // A long press on a placeholder passes null and leaves the previous value, which is
            // normally null because ACTION_UP clears it.
            if (appInfoBean != null) {
                needDelectApp = appInfoBean;
            }
            Log.i("tovilau", "--------needDelect:onLongClick: " + String.valueOf(needDelectApp));

        }

        @Override
        public void needChangePager(int newPagerNumb) {
            setPagerNumbAndToScroll(newPagerNumb);
        }
    };
    /**
     * 当前页码(从0开始)
     */
    private int pagerNumb = 0;
    /**
     * Page count last reported by onLayout, initially 0; onScrolled also uses it to scale offsets
     * onto pages.
     */
    private int countPagerNumb;

    /**
     * Only records the page number; nothing here scrolls the list.
     */
    public void setPagerNumbAndToScroll(int nowPagerNumb) {
        pagerNumb = nowPagerNumb;
    }

    /**
     * appList must not be null, because its sort method is called before the adapter takes it;
     * notifyDataSetChanged then rebinds every cell. Calling this before init fails because the
     * adapter does not exist yet.
     */
    public void setAppList(ResultSystemAppInfoBean appList) {
        appList.sort();
        for (SystemAppInfoBean app : appList.getAppList()
            ) {
        }

        launcherRecyclerViewAdapter.setAppList(appList);
        launcherRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 页码总数: 内容宽度占几屏, 布局之后才知道, 变了才报告
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rounds up. Width 1000 and scroll range 2500 give (2500 + 999) / 1000 = 3 pages, and a
        // zero width yields 0 instead of dividing by zero.
        int count = getWidth() == 0 ? 0 : (computeHorizontalScrollRange() + getWidth() - 1) / getWidth();
        // Only changes are reported, so a count of 0 while countPagerNumb is still 0 is never
        // sent.
        if (listen != null && count != countPagerNumb) {
            countPagerNumb = count;
            listen.countPagerNumb(countPagerNumb);
        }
    }

    /**
     * 滑动后把当前页码交给listen (滑到头是第一页, 滑到尾是最后一页)
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int maxOffset = computeHorizontalScrollRange() - getWidth();
        // Maps the offset linearly from 0..maxOffset onto pages 0..countPagerNumb-1. For example,
        // range 3000, width 1000 and 3 pages give maxOffset 2000, so offset 600 becomes round(600
        // * 2 / 2000) = round(0.6) = page 1.
        int nowPagerNumb = maxOffset <= 0 ? 0 : Math.round((float) computeHorizontalScrollOffset() * (countPagerNumb - 1) / maxOffset);
        // The listener is told only when the page changes, and pagerNumb keeps the last reported
        // value for that comparison.
        if (nowPagerNumb != pagerNumb) {
            setPagerNumbAndToScroll(nowPagerNumb);
            listen.nowPagerNumb(nowPagerNumb);
        }
    }

    public interface Listen {
        void hideDelctIV();

        void showDelectIV();

        //页码总数
        void countPagerNumb(int pagerNumb);

        //当前页码
        void nowPagerNumb(int nowPagerNumb);

        //需要删除
        void needDelectApp(SystemAppInfoBean appInfoBean);

        //启动app
        void itemIVClick(SystemAppInfoBean appInfoBean);

        boolean highlightDelectIV(boolean highlight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Falls back to the first move position when no down position was recorded.
                if (downX == 0) {
                    downX = (int) e.getX();
                }
                upX = (int) e.getX();
                if (launcherRecyclerViewAdapter != null) {
                    // 触摸点靠近删除图标区域时高亮
                    int thisY = (int) e.getY();
                    // The delete zone is x strictly between 100 and 500 and y below 200, in this
                    // view's coordinates. A touch at (250, 150) gives offsetX -50 and is inside;
                    // one at (520, 150) gives 220 and is outside.
                    int zoneSize = 200;
                    int zoneCenterX = 300;
                    int offsetX = upX - zoneCenterX;
                    // The highlight is updated on every move, whether or not an app is being
                    // dragged.
                    if (offsetX > -zoneSize && offsetX < zoneSize && thisY < zoneSize) {
                        listen.highlightDelectIV(true);
                    } else {
                        listen.highlightDelectIV(false);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) e.getX();
                if (launcherRecyclerViewAdapter != null && listen != null) {
                    if (needDelectApp != null) {
                        if (isDelect) {
                            listen.needDelectApp(needDelectApp);
                            isDelect = false;
                        }
                        int thisY = (int) e.getY();
                        int zoneSize = 200;
                        int zoneCenterX = 300;
                        int offsetX = upX - zoneCenterX;
                        // Deletion needs both an app stored by a long press and a release inside
                        // the same zone used for highlighting.
                        if (offsetX > -zoneSize && offsetX < zoneSize && thisY < zoneSize) {
                            listen.needDelectApp(needDelectApp);
                            isDelect = false;
                        }
                    }

                }
                // 松手就忘掉长按的app, 之后的滑动不会删除它
                needDelectApp = null;
                break;
            default:
                break;
        }
        // The event still reaches RecyclerView, so normal scrolling keeps working.
        return super.onTouchEvent(e);
    }


}
