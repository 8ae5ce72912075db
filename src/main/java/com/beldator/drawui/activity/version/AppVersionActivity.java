/*
 * Shows the installed version name and fetches the latest version record from the server. When the
 * server's version code differs from the installed name, it starts a download and then verifies
 * and installs the downloaded package through RecoverySystem. The network callback and the
 * download observer never touch views directly; each builds a Message and posts it to the handler,
 * which updates the text views and the retry button. The nowGetNetIng flag is set when a request
 * starts and cleared when its result is shown, which keeps a second version request from starting
 * while one is pending. The download observer is added in initControl and removed in
 * closeActivity.
 */
package com.beldator.drawui.activity.version;

import android.os.Handler;
import android.os.Message;
import android.os.RecoverySystem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.build.mybase.okhttp.OkHttpManager;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.bean.version.VersionBean;
import com.garronex.taozinoteboard.net.NetToGet;
import com.garronex.taozinoteboard.net.NetToSend;
import com.garronex.taozinoteboard.net.bean.Msg;
import com.garronex.taozinoteboard.utils.PhoneUtil;
import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEvent;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEventType;
import com.solrarel.lixiaodownloader.listen.XiaoGeDownListen;
import com.solrarel.lixiaodownloader.listen.XiaoGeDownListenObserver;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class AppVersionActivity extends BaseCompatActivity {
    private TextView nowSystemTV, netSystemTV,downProgressTV;
    private Button reGetVersionBT;

    /**
     * Holds the first record of the last successful version response.
     */
    private VersionBean versionBean;
    /**
     * Installed version name read in initData. It is compared by exact string equality with the
     * server's version code.
     */
    private String systemVersion;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.activity_system_version;
    }

    @Override
    public void initView() {
        nowSystemTV = findViewById(R.id.tv_now_system_version);
        netSystemTV = findViewById(R.id.tv_net_system_version);
        reGetVersionBT = findViewById(R.id.bt_get_net_version);
        downProgressTV = findViewById(R.id.tv_down_progress);
    }

    @Override
    public void initData() {
        systemVersion = PhoneUtil.getInstance().getVersionName();
        nowSystemTV.setText("当前系统版本为:" + systemVersion);
    }

    @Override
    public void initControl() {
        // Added before the first request is sent, so download events started by that request's
        // result reach this observer.
        XiaoGeDownListen.getInstance().addObserver(xiaoGeDownListenObserver);
        reGetVersionBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the handler rather than calling the network directly, so the
                // nowGetNetIng check also drops repeated taps.
                handler.sendEmptyMessage(getNetVersionCode);
            }
        });
        // Starts the first version check right away, without waiting for a tap.
        handler.sendEmptyMessage(getNetVersionCode);
    }

    @Override
    public void closeActivity() {
        // Removes the observer added in initControl, so later download events no longer post to
        // this activity's handler.
        XiaoGeDownListen.getInstance().removeObserver(xiaoGeDownListenObserver);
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
    /**
     * Each request is tagged with netbs. On success, only replies tagged getNetVersionCode are
     * handled.
     */
    private OkHttpManager.DataCallBack dataCallBack = new OkHttpManager.DataCallBack() {
        @Override
        public void requestFailure(Request request, IOException e, int netbs) {
            // Failure posts showNetVersion with the exception text. That also clears nowGetNetIng
            // and shows the retry button again.
            Message m = new Message();
            m.what = showNetVersion;
            m.obj = e.toString();
            handler.sendMessage(m);
        }
        @Override
        public void requestSuccess(String result, int netbs) throws Exception {
            /*1-获取版本*/
            if(netbs==getNetVersionCode){
                Msg msg = NetToGet.getInstance().getMessageBean(result);
                LG.i(tag, "----------kankanfanhuixiaoxi:" + result);
                Message message = new Message();
                message.what = showNetVersion;
                // A non-zero code marks an error reply, and the whole Msg object is shown as the
                // version text.
                if (msg.getC() != 0) {
                    message.obj = msg;
                } else {
                    // getO holds a list of version records, and only the first record is used.
                    List<VersionBean> versionBeanList = MyGson.getInstance().getObjectList(msg.getO(), VersionBean.class);
                    LG.i(tag, "----------kankanfanhuixiaoxi111:" + versionBeanList);
                    if (versionBeanList != null && versionBeanList.size() != 0) {
                        versionBean = versionBeanList.get(0);
                        LG.i(tag, "----------kankanfanhuixiaoxi222:" + versionBean);
                        message.obj = versionBean.getVersionCode();
                        // Any mismatch of the two strings starts the download, not only a higher
                        // server version. For example, installed "1.0.1" and server "1.0.2"
                        // differ, so the event fires.
                        if(!systemVersion.equals(versionBean.getVersionCode())){
                            XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean = new XiaoGeDownNeedInfoBean();
                            xiaoGeDownNeedInfoBean.setDownUrl(versionBean.getDownUrl());
                            // Only the download URL is set here. updateSystemVersion later reads
                            // getLocalAbsPath from the bean passed to downOver.
                            XiaoGeDownEvent.getInstance().update(XiaoGeDownEventType.DOWN_FILE, xiaoGeDownNeedInfoBean);
                        }
                    } else {
                        // A null or empty list is reported with the raw payload in brackets.
                        message.obj = "数据返回错误(" + msg.getO() + ")";
                    }
                }
                // Sent on every path through this branch, so the handler clears nowGetNetIng for
                // each version reply.
                handler.sendMessage(message);
            }

        }
    };

    /*---------------------handler功能-----------------------*/
    /*1-获取NetVersion*/
    private final int getNetVersionCode = 1;
    /**
     * True from the moment a version request is sent until its showNetVersion result is handled.
     * Requests that arrive while it is true are dropped.
     */
    private boolean nowGetNetIng = false;


    /**
     * These codes are used as case labels, so they must stay compile-time constants (final with
     * literal values) and distinct from getNetVersionCode.
     */
    private final int showNetVersion = 2;
    private final int showDownProgress = 3;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, so handleMessage runs every view update in this class on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /*1-获取网络版本*/
                case getNetVersionCode:
                    // A request is already in flight, and returning here avoids a second
                    // concurrent call.
                    if (nowGetNetIng) {
                        return;
                    }
                    nowGetNetIng = true;
                    /*版本信息获取中*/
                    reGetVersionBT.setVisibility(View.GONE);
                    netSystemTV.setText("软件当前版本为:");
                    // The request carries getNetVersionCode as netbs so that requestSuccess can
                    // recognise its reply.
                    NetToSend.getInstance().getVersion("enik_book", dataCallBack, getNetVersionCode);
                    break;
                case showNetVersion:
                    // Clears the guard and shows the retry button again, since it was hidden while
                    // the request ran.
                    nowGetNetIng = false;
                    reGetVersionBT.setVisibility(View.VISIBLE);
                    netSystemTV.setText("软件当前版本为:" + msg.obj);
                    break;
                case showDownProgress:
                    // Every download status, install errors included, lands here and replaces the
                    // previous text.
                    downProgressTV.setText("下载  :   "+msg.obj);
                    break;
            }
        }
    };

    /**
     * Maps each downloader callback to a short status string posted as showDownProgress. Only
     * downOver does more, by starting the install.
     */
    private XiaoGeDownListenObserver xiaoGeDownListenObserver=new XiaoGeDownListenObserver() {
        @Override
        public void ready(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "ready";
            handler.sendMessage(m);
        }

        @Override
        public void start(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "start";
            handler.sendMessage(m);
        }

        @Override
        public void downProgress(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, float percent, String downSpeed, long nowPosition) {
            Message m = new Message();
            m.what = showDownProgress;
            // The percent is appended as it arrives. For example, 42.5 becomes
            // "downProgress:42.5%".
            m.obj = "downProgress:"+percent+"%";
            handler.sendMessage(m);
        }

        @Override
        public void downOver(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "downOver";
            handler.sendMessage(m);
            // Runs after the downOver status is queued. If installing fails, the err message
            // posted by updateSystemVersion replaces that status.
            updateSystemVersion(xiaoGeDownNeedInfoBean);
        }

        @Override
        public void onPause(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "onPause";
            handler.sendMessage(m);
        }

        @Override
        public void onCancel(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "onCancel";
            handler.sendMessage(m);
        }

        @Override
        public void statuStr(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, String statuStr) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "statuStr:"+statuStr;
            handler.sendMessage(m);
        }

        @Override
        public void err(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, String errInfo) {
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "err:"+errInfo;
            handler.sendMessage(m);
        }
    };

    /**
     * verifyPackage with a null certificate file checks the package against the device's default
     * certificates and throws on failure, so installPackage is not reached. Any exception is logged
     * and shown as an err status.
     */
    public void updateSystemVersion(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean) {
        try {
            LG.i(tag, "------------kankanxitonggengxin:1"+(context==null)+(xiaoGeDownNeedInfoBean==null));
            // A null bean or null path throws here and is reported by the catch block like any
            // other failure.
            File packageFile = new File(xiaoGeDownNeedInfoBean.getLocalAbsPath());
            RecoverySystem.verifyPackage(packageFile, null, null);
            // installPackage reboots the device into recovery to apply the package, so the next
            // log line runs only if that call returns.
            RecoverySystem.installPackage(context, packageFile);
            LG.i(tag, "------------kankanxitonggengxin:2");
        } catch (Exception e) {
            LG.i(tag, "------------kankanxitonggengxin:" + e.toString());
            // Install failures appear in downProgressTV, not netSystemTV. They use the same err:
            // prefix as the downloader's own errors.
            Message m = new Message();
            m.what = showDownProgress;
            m.obj = "err:" + e.toString();
            handler.sendMessage(m);
        }
    }
}
