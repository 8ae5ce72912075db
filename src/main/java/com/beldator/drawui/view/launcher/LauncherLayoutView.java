/*
 * Wraps a LauncherRecyclerView app grid and a delete icon in one inflated layout, and passes the
 * grid's events on to the host through its own Listen interface. The host must call init first. It
 * gives the grid the inner lrvListen and the span count, and it is also where the grid creates its
 * adapter, so setResultApp only works after it. Taps, delete requests and page numbers travel from
 * the grid through lrvListen to the host. Show, hide and highlight requests are handled here by
 * changing the delete icon's visibility and alpha.
 */
package com.beldator.drawui.view.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garronex.notebook.R;
import com.garronex.taozinoteboard.glide.MyGlide;
import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

public class LauncherLayoutView extends RelativeLayout {
    private String tag = getClass().getName() + ">>>>";
    private LauncherRecyclerView launcherRecyclerView;
    private ImageView delectIV;
    private Listen listen;

    public LauncherLayoutView(Context context) {
        this(context, null);
    }

    public LauncherLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    public LauncherLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below can resolve the grid and the delete icon.
        View.inflate(context, R.layout.view_launcher_layout, this);
        launcherRecyclerView = findViewById(R.id.lrv);
        delectIV = findViewById(R.id.iv_delect_app);
        MyGlide.getInstance().setBitMap(context, delectIV, R.drawable.labixi);

    }

    /**
     * windowsX goes straight to the grid as its span count. listen must be set before the grid
     * raises any event, because every forwarding callback dereferences it.
     */
    public void init(Listen listen, int windowsX) {
        this.listen = listen;
        launcherRecyclerView.init(lrvListen, windowsX);

    }

    public void setResultApp(ResultSystemAppInfoBean appList) {
        launcherRecyclerView.setAppList(appList);
    }

    /**
     * 拖拽lrv删除图标
     */
    private LauncherRecyclerView.Listen lrvListen = new LauncherRecyclerView.Listen() {
        @Override
        public void itemIVClick(SystemAppInfoBean info) {
            listen.needStartApp(info);
        }

        @Override
        public void needDelectApp(SystemAppInfoBean info) {
            listen.needDelectApp(info);
        }

        @Override
        public void hideDelctIV() {
            if (delectIV != null) {
                delectIV.setVisibility(GONE);
            }
        }

        @Override
        public void showDelectIV() {
            if (delectIV != null) {
                delectIV.setVisibility(VISIBLE);
            }
        }

        @Override
        public void countPagerNumb(int pagerNumb) {
            listen.countPagerNumb(pagerNumb);
        }

        @Override
        public void nowPagerNumb(int nowPagerNumb) {
            listen.nowPagerNumb(nowPagerNumb);
        }

        // Fully opaque while the touch is over the delete zone, 30% opaque otherwise;
        // LauncherRecyclerView does not read the returned false.
        @Override
        public boolean highlightDelectIV(boolean highlight) {
            if (highlight) {
                delectIV.setAlpha(1);
            } else {
                delectIV.setAlpha((float) 0.3);
            }
            return false;
        }


    };

    /**
     * Every branch of the switch only breaks, so touch handling is exactly that of RelativeLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public interface Listen {
        void test();

        //设置页码,以及切换页面
        void nowPagerNumb(int nowPagerNumb);

        //页码总数
        void countPagerNumb(int pagerNumb);

        void needDelectApp(SystemAppInfoBean appInfoBean);

        void needStartApp(SystemAppInfoBean appInfoBean);
    }
}
