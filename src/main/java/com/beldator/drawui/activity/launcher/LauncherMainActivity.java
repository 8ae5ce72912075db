/*
 * Shows the device's system apps in a paged launcher view with a row of page indicator dots
 * beneath it. When the view shows, it registers an observer with the package-manager subject and
 * requests the app list. The observer wraps the result in a Message for a Handler that passes it
 * to the layout view. The layout view reports back through the listener: page count and current
 * page drive the dots, which share `showNumbIV` as the selected dot, and start or uninstall
 * requests go to the app utility.
 */
package com.beldator.drawui.activity.launcher;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.drawui.view.launcher.LauncherLayoutView;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.utils.StartOtherApkUtil;
import com.garronex.taozinoteboard.utils.packager.PackageManagerUtil;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerObserver;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerSubscriptionSubject;
import com.garronex.taozinoteboard.utils.packager.observer.PackageManagerType;
import com.garronex.taozinoteboard.utils.packager.systemapp.ResultSystemAppInfoBean;
import com.garronex.taozinoteboard.utils.packager.systemapp.SystemAppInfoBean;

public class LauncherMainActivity extends BaseCompatActivity {



    private LauncherLayoutView llv;
    private LinearLayout showPagerNumbLL;
    private ImageView showNumbIV;
    private RelativeLayout layout_bgmain;


    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_launcher_main;
    }

    @Override
    public void initView() {
        llv = findViewById(R.id.llv);
        showPagerNumbLL = findViewById(R.id.ll_show_now_numb);
        layout_bgmain=findViewById(R.id.luancher_bg);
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
        // The observer is registered before the request, so a result delivered during the request
        // still has a listener; viewIsPause removes it again.
        PackageManagerSubscriptionSubject.getInstance().addObserver(packageManagerObserver);
        PackageManagerUtil.getInstance().toGetSystemApps();

        // The layout view is initialised with the listener and a number that depends on
        // orientation: 8 in landscape, 5 in portrait.
        if (myWindowSet.screenIsLandscape()) {
            llv.init(llvListen, 8);
        } else {
            llv.init(llvListen, 5);
        }



    }

    @Override
    public void viewIsPause() {
        PackageManagerSubscriptionSubject.getInstance().removeObserver(packageManagerObserver);
    }

    @Override
    public void changeConfig() {

    }

    private LauncherLayoutView.Listen llvListen = new LauncherLayoutView.Listen() {
        @Override
        public void countPagerNumb(int countPagerNumb) {
            //one indicator per page, the first one starts selected
            if (showPagerNumbLL != null) {

                // Old dots are cleared first, so a repeated count replaces the row instead of
                // appending to it.
                showPagerNumbLL.removeAllViews();
                // Ids run from 0 through countPagerNumb - 1, matching the lookup in
                // nowPagerNumb. For example, a count of 2 builds two views with ids 0 and 1.
                for (int i = 0; i < countPagerNumb; i++) {
                    ImageView imageView = new ImageView(context);
                    imageView.setId(i);
                    // LayoutParams sizes are in pixels: each dot is 20 by 20 with 5 pixels on each
                    // side, so a dot takes 30 pixels of row width.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                    lp.setMargins(5, 0, 5, 0);
                    imageView.setLayoutParams(lp);
                    showPagerNumbLL.addView(imageView);
                    if (i == 0) {
                        // `showNumbIV` always holds the selected dot, so nowPagerNumb knows which
                        // one to clear.
                        showNumbIV = imageView;
                        showNumbIV.setSelected(true);
                    }
                }

            }
        }

        @Override
        public void nowPagerNumb(int nowPagerNumb) {
            Log.i("tovilau", "nowPagerNumb: " + nowPagerNumb);
            // If no dot has the given id, findViewById returns null and setSelected throws. The
            // catch swallows it and leaves `showNumbIV` null, so the next call skips the deselect
            // step. For example, page 3 with only two dots selects nothing.
            try {
                if (showNumbIV != null) {
                    showNumbIV.setSelected(false);
                }
                showNumbIV = showPagerNumbLL.findViewById(nowPagerNumb);
                showNumbIV.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public void needDelectApp(SystemAppInfoBean item) {
            if (item != null) {
                // The uninstall is requested only while the package is still reported as
                // installed; a null item or a missing package does nothing.
                if (PackageManagerUtil.getInstance().checkAppIsInstalled(item.getPakeageName())) {
                    StartOtherApkUtil.getInstance().uninstall(context, item.getPakeageName());
                }
            }
        }

        @Override
        public void needStartApp(SystemAppInfoBean item) {
            if (item != null) {
                if (PackageManagerUtil.getInstance().checkAppIsInstalled(item.getPakeageName())) {
                    // The start request uses both the package name and the item's entry activity
                    // class.
                    StartOtherApkUtil.getInstance().doStartApk(context, item.getPakeageName(), item.getIndexActivityClass());
                }
            }
        }

        @Override
        public void test() {

        }
    };


    //forwards the loaded app list to the UI thread
    private PackageManagerObserver packageManagerObserver = new PackageManagerObserver() {
        @Override
        public void update(PackageManagerType eventBs, Object object) {
            // Only GET_SYSTEM_APPS results reach the handler; every other event type is ignored.
            switch (eventBs) {
                case GET_SYSTEM_APPS:
                    Message message = new Message();
                    message.what = RESET_RV;
                    message.obj = object;
                    viewHandelr.sendMessage(message);
                    break;
            }
        }
    };

    private final int RESET_RV = 1;
    /**
     * A Handler built without a Looper uses the creating thread's looper, here the activity's
     * thread, so setResultApp runs there.
     */
    private Handler viewHandelr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RESET_RV) {
                // The cast assumes the observer passed a ResultSystemAppInfoBean as the event
                // object; the log line then reads its list size.
                ResultSystemAppInfoBean resultSystemAppInfoBean = (ResultSystemAppInfoBean) msg.obj;
                LG.i(tag, "----------ResultSystemAppInfoBean:" + resultSystemAppInfoBean.getAppList().size());

                llv.setResultApp(resultSystemAppInfoBean);
            }
        }
    };
}
