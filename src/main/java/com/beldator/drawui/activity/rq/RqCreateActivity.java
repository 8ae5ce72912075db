/*
 * Uploads a file to an OSS service and then shows a QR code for its download address. initData
 * reads the upload details from the intent's JSON, attaches an upload observer and shows a loading
 * image and status. initControl then starts the upload, so the observer is listening before any
 * result arrives. Observer callbacks update the shared `ossUrl` and `otherStr` fields and post
 * runnables on the views, which read those fields when they run. The screen finishes on pause and
 * detaches the observer in closeActivity.
 */
package com.beldator.drawui.activity.rq;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.activity.BaseCompatActivity;
import com.beldator.build.mybase.zxing.util.ErWeiMa;
import com.beldator.drawui.activity.rq.bean.UploadRqNeedInfoBean;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.glide.MyGlide;
import com.solrarel.oss.config.OssConfig;
import com.solrarel.oss.event.OssServiceEventSubscriptionSubject;
import com.solrarel.oss.listen.OssServiceUploadListenObserver;
import com.solrarel.oss.listen.OssServiceUploadListenSubscriptionSubject;

public class RqCreateActivity extends BaseCompatActivity {

    private UploadRqNeedInfoBean uploadRqNeedInfoBean;
    private ImageView rqIv;
    private TextView otherTV;

    private String ossUrl;
    private String otherStr;

    @Override
    public int getViewLayoutRsId() {
        return R.layout.popupwindow_get_draw_view_rq;
    }

    @Override
    public void initView() {
        rqIv = view.findViewById(R.id.iv_show_rq);
        otherTV = view.findViewById(R.id.tv_other);
    }

    @Override
    public void initData() {
        uploadRqNeedInfoBean = MyGson.getInstance().fromJson(getIntentString(), UploadRqNeedInfoBean.class);
        // If the intent JSON does not parse into a bean, no observer is attached and no text or
        // image is set; initControl then skips the upload too.
        if (uploadRqNeedInfoBean == null)return;

        //listen for upload results
        OssServiceUploadListenSubscriptionSubject.getInstence().attach(ossServiceUploadListenObserver);
        setRqIv();
        setOtherStr("saveIng...");
    }


    @Override
    public void initControl() {
        if (uploadRqNeedInfoBean == null) return;
        OssServiceEventSubscriptionSubject.getInstence().
                upload(uploadRqNeedInfoBean.getFileName(),
                        uploadRqNeedInfoBean.getFilePath());
    }

    @Override
    public void closeActivity() {
        OssServiceUploadListenSubscriptionSubject.getInstence().detach(ossServiceUploadListenObserver);
    }

    @Override
    public void viewIsShow() {

    }

    @Override
    public void viewIsPause() {
        finish();
    }

    @Override
    public void changeConfig() {

    }


    private void setRqIv() {
        // Removing before posting leaves at most one pending run. The runnable reads `ossUrl` only
        // when it runs, so several quick calls show just the latest value.
        rqIv.removeCallbacks(rqRunnable);
        rqIv.post(rqRunnable);
    }

    private void setOtherStr(String setOtherStr) {
        otherStr = setOtherStr;
        // The same pattern applies to the text: repeated progress calls before the view runs
        // collapse into a single update with the newest `otherStr`.
        otherTV.removeCallbacks(setOtherTVRunnable);
        otherTV.post(setOtherTVRunnable);
    }

    private Runnable setOtherTVRunnable = new Runnable() {
        @Override
        public void run() {
            otherTV.setText(otherStr);
        }
    };

    private Runnable rqRunnable = new Runnable() {
        @Override
        public void run() {
            // `ossUrl` is set only in uploadOk, so until a successful upload the loading drawable
            // is shown.
            if (TextUtils.isEmpty(ossUrl)) {
                MyGlide.getInstance().setBitMap(context, rqIv, R.drawable.icon_loading);
            } else {
                ErWeiMa.getInstance().createQRImage(ossUrl, rqIv);
            }

        }
    };

    private OssServiceUploadListenObserver ossServiceUploadListenObserver = new OssServiceUploadListenObserver() {
        @Override
        public void uploadOk(String uploadFilePath, String fileName) {
            // The download address is the configured prefix joined directly to the file name, with
            // no separator added.
            ossUrl = OssConfig.getOssDownUrlHead() + fileName;
            setOtherStr("\u4f7f\u7528\u5fae\u4fe1\u6216\u6d4f\u89c8\u5668");
            setRqIv();
        }

        @Override
        public void uploadProgress(String uploadFilePath, int progress) {
            // The numeric progress is not shown; every progress callback sets the same fixed text.
            setOtherStr("uploadIng");
        }

        @Override
        public void uploadErr(String uploadFilePath, String errStr) {
            setOtherStr("uploadErr");

        }
    };
}
