/*
 * Turns the current drawing into a QR code that points to an uploaded copy of it. Each time the
 * popup shows, it subscribes to upload events, resets the image to a loading icon, renders the
 * draw view into a bitmap and starts a thread to save it. A successful save starts an upload, and
 * a successful upload builds the download URL and draws it as a QR code. Status text and the image
 * change only through runnables posted to their views, so callbacks may arrive on any thread.
 * Hiding unsubscribes, so uploads that finish later leave the popup alone.
 */
package com.garronex.taozinoteboard.popupwindow.rq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.build.mybase.LG;
import com.beldator.build.mybase.zxing.util.ErWeiMa;
import com.garronex.draw.view.GarroNexDrawView;
import com.garronex.notebook.R;
import com.garronex.taozinoteboard.draw.thread.SavaBitMapThread;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;
import com.garronex.taozinoteboard.glide.MyGlide;
import com.garronex.taozinoteboard.popupwindow.BasePopupWindow;
import com.solrarel.oss.config.OssConfig;
import com.solrarel.oss.event.OssServiceEventSubscriptionSubject;
import com.solrarel.oss.listen.OssServiceUploadListenObserver;
import com.solrarel.oss.listen.OssServiceUploadListenSubscriptionSubject;

public class GetDrawViewRqPopupWindow extends BasePopupWindow {

    private Context context;
    private ImageView rqIv;
    private TextView otherTV;
    private GarroNexDrawView garroNexDrawView;
    private String fileName;
    private String ossUrl;

    private String otherStr;
    private Runnable setOtherTVRunnable = new Runnable() {
        @Override
        public void run() {
            otherTV.setText(otherStr);
        }
    };

    /**
     * Removing the pending runnable before posting merges rapid updates. The text is read when the
     * runnable runs, so only the newest string appears, and the post moves the change onto the UI
     * thread.
     */
    private void setOtherStr(String text) {
        otherStr = text;
        otherTV.removeCallbacks(setOtherTVRunnable);
        otherTV.post(setOtherTVRunnable);
    }

    private Runnable rqRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty URL, as nowIsShow sets before each upload, shows the loading icon instead
            // of a code.
            if (TextUtils.isEmpty(ossUrl)) {
                MyGlide.getInstance().setBitMap(context, rqIv, R.drawable.icon_loading);
            } else {
                ErWeiMa.getInstance().createQRImage(ossUrl, rqIv);
            }
        }
    };

    private void setRqIv() {
        rqIv.removeCallbacks(rqRunnable);
        rqIv.post(rqRunnable);
    }

    public GetDrawViewRqPopupWindow(Context context, GarroNexDrawView garroNexDrawView, String fileName) {
        this.context = context;
        this.garroNexDrawView = garroNexDrawView;
        this.fileName = fileName;
    }


    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    protected int bindView() {
        return R.layout.popupwindow_get_draw_view_rq;
    }

    @Override
    protected void initView(View v) {
        rqIv = v.findViewById(R.id.iv_show_rq);
        otherTV = v.findViewById(R.id.tv_other);
    }

    @Override
    protected boolean clickOutHide() {
        return true;
    }

    @Override
    protected void closeNeedDo() {

    }

    private SavaBitMapThread.SaveBitMapListen saveBitMapListen = new SavaBitMapThread.SaveBitMapListen() {
        @Override
        public void saveBitMapOk(String filePath, String fileName, SaveBitMapType saveBitMapType) {
            setOtherStr("saveOk");
            // The saved file goes to the OSS event subject for upload, and the result returns
            // through the observer that nowIsShow attached.
            OssServiceEventSubscriptionSubject.getInstence().upload(fileName, filePath);
        }

        @Override
        public void saveBitMapErr(String filePath, String errStr, SaveBitMapType saveBitMapType) {
            setOtherStr("saveBitMapErr");
        }
    };

    private OssServiceUploadListenObserver ossServiceUploadListenObserver = new OssServiceUploadListenObserver() {
        @Override
        public void uploadOk(String uploadFilePath, String ossFileName) {
            // The link to encode is the configured download URL head joined directly to the
            // uploaded file's name, with no separator added.
            ossUrl = OssConfig.getOssDownUrlHead() + ossFileName;
            setOtherStr("使用微信或浏览器");
            setRqIv();
        }

        @Override
        public void uploadProgress(String uploadFilePath, int progress) {
            setOtherStr("uploadIng");
        }

        @Override
        public void uploadErr(String uploadFilePath, String cause) {
            setOtherStr("uploadErr");
        }
    };

    @Override
    public void nowIsShow() {
        super.nowIsShow();
        LG.i("nowIsShow", "nowIsShow------------111");
        OssServiceUploadListenSubscriptionSubject.getInstence().attach(ossServiceUploadListenObserver);
        // Clearing the URL before setRqIv makes the image show the loading icon until this show's
        // upload succeeds.
        ossUrl = "";
        setRqIv();
        setOtherStr("saveIng...");
        // The bitmap matches the draw view's current size, so the view must already be laid out,
        // because a zero width or height makes createBitmap throw.
        Bitmap bitMap = Bitmap.createBitmap(garroNexDrawView.getWidth(), garroNexDrawView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitMap);
        garroNexDrawView.draw(c);
        if (bitMap != null) {
            new SavaBitMapThread(fileName, bitMap, saveBitMapListen, SaveBitMapType.CREARTE_RQ).start();
        }
    }

    @Override
    public void nowIsHide() {
        super.nowIsHide();
        // Detaching stops later upload results from touching this popup's views after it hides,
        // and the next show attaches the observer again.
        OssServiceUploadListenSubscriptionSubject.getInstence().detach(ossServiceUploadListenObserver);
    }
}
