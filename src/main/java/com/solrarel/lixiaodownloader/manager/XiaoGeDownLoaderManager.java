/*
 * Takes download commands from XiaoGeDownEvent, turns each bean into a local file path, fetches
 * the URL with OkHttp and reports every stage to XiaoGeDownListen. Active calls sit in downMap
 * keyed by local path; this lets a later command cancel them and lets a duplicate request be
 * detected. Entries leave the map on success, on cancel or on final failure. Failed attempts retry
 * with a fresh call until the bean's error count passes the configured limit. startService must
 * run first, because it creates the shared client and subscribes the manager.
 */
package com.solrarel.lixiaodownloader.manager;

import android.content.Context;

import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;
import com.solrarel.lixiaodownloader.config.XiaoGeDownLoaderConfig;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEvent;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEventObserver;
import com.solrarel.lixiaodownloader.event.XiaoGeDownEventType;
import com.solrarel.lixiaodownloader.listen.XiaoGeDownListen;
import com.solrarel.lixiaodownloader.okdown.OkDownSingleThreadListen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理: 接收 XiaoGeDownEvent 的事件, 用 okhttp 下载, 经 XiaoGeDownListen 回报
 */
public class XiaoGeDownLoaderManager implements XiaoGeDownEventObserver, OkDownSingleThreadListen {
    private static XiaoGeDownLoaderManager manager;
    private OkHttpClient okHttpClient;
    //正在下载: 本地路径 -> 请求
    private final Map<String, Call> downMap = new ConcurrentHashMap<>();

    public static synchronized XiaoGeDownLoaderManager getInstance() {
        if (manager == null) manager = new XiaoGeDownLoaderManager();
        return manager;
    }

    public void startService(Context context) {
        // The client is made once and reused by every download. Each download call reads this
        // field, so it must be set before the first DOWN event arrives.
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        XiaoGeDownEvent.getInstance().addObserver(this);
    }

    public void stopService() {
        XiaoGeDownEvent.getInstance().removeObserver(this);
        // Unsubscribing first stops new commands, and then every active call is cancelled. Each
        // cancelled call leaves downMap and reports onCancel from its own callback.
        update(XiaoGeDownEventType.REMOVE_ALL, null);
    }

    @Override
    public void update(XiaoGeDownEventType xiaoGeDownEventType, Object obj) {
        switch (xiaoGeDownEventType) {
            case DOWN_FILE:
                down((XiaoGeDownNeedInfoBean) obj);
                break;
            case DOWN_FILES:
                // Expects a List whose items are all download beans, and handles each one exactly
                // like DOWN_FILE.
                for (Object bean : (List<?>) obj) down((XiaoGeDownNeedInfoBean) bean);
                break;
            case REMOVE_DOWN:
                // Working out the path also rewrites the bean's URL and local path. A bean with no
                // active call is ignored.
                Call call = downMap.get(localAbsPath((XiaoGeDownNeedInfoBean) obj));
                if (call != null) call.cancel();
                break;
            case REMOVE_ALL:
                // cancel only marks the calls; their entries are removed later by the callbacks,
                // and ConcurrentHashMap lets that happen while this loop is running.
                for (Call c : downMap.values()) c.cancel();
                break;
        }
    }

    /**
     * Derives the local file from the URL and stores both back into the bean. A URL without "://"
     * gets defHeadUrl put in front when one is set. The file name is everything after the last
     * '/', so "files/a/book.pdf" under parent P becomes P + separator + "book.pdf", and a URL with
     * no '/' is used whole. Two URLs ending in the same name therefore share one file and one
     * downMap key.
     */
    private String localAbsPath(XiaoGeDownNeedInfoBean bean) {
        String url = bean.getDownUrl();
        if (XiaoGeDownLoaderConfig.defHeadUrl != null && !url.contains("://")) {
            url = XiaoGeDownLoaderConfig.defHeadUrl + url;
            bean.setDownUrl(url);
        }
        String parent = XiaoGeDownLoaderConfig.defParentFilePath != null ? XiaoGeDownLoaderConfig.defParentFilePath
                : XiaoGeDownLoaderConfig.finalDefParentFilePath;
        bean.setLocalAbsPath(parent + File.separator + url.substring(url.lastIndexOf('/') + 1));
        return bean.getLocalAbsPath();
    }

    private void down(XiaoGeDownNeedInfoBean bean) {
        String path = localAbsPath(bean);
        // Finished downloads appear only through the rename from ".tmp", so an existing file is
        // taken as complete and reported with downOver without any network call.
        if (XiaoGeDownLoaderConfig.downCheckFileExist && new File(path).exists()) {
            XiaoGeDownListen.getInstance().downOver(bean);
        } else if (!XiaoGeDownLoaderConfig.can_synchronous_down && downMap.containsKey(path)) {
            XiaoGeDownListen.getInstance().statuStr(bean, "downIng");
        } else {
            XiaoGeDownListen.getInstance().ready(bean);
            new OkDownSingleThread(bean, this).down();
        }
    }

    @Override
    public void canRemove(XiaoGeDownNeedInfoBean bean) {
        downMap.remove(bean.getLocalAbsPath());
    }

    @Override
    public void downErr(XiaoGeDownNeedInfoBean bean) {
        // Worked count with err_redown_numb 2: the first failure sets errNumb to 1 and retries,
        // the second sets 2 and retries, and the third sets 3 and gives up, which makes three
        // attempts in all.
        bean.setErrNumb(bean.getErrNumb() + 1);
        if (bean.getErrNumb() <= XiaoGeDownLoaderConfig.err_redown_numb) {
            new OkDownSingleThread(bean, this).down();
        } else {
            // The path leaves downMap before err is reported, so a new request for it can start at
            // once.
            canRemove(bean);
            XiaoGeDownListen.getInstance().err(bean, bean.getErrInfo());
        }
    }

    /**
     * 单个文件的下载: 先写 .tmp, 完成后改名, 所以存在的文件都是完整的
     */
    private class OkDownSingleThread implements Callback {
        private final XiaoGeDownNeedInfoBean bean;
        private final OkDownSingleThreadListen listen;

        OkDownSingleThread(XiaoGeDownNeedInfoBean bean, OkDownSingleThreadListen listen) {
            this.bean = bean;
            this.listen = listen;
        }

        /**
         * The call is registered under the local path before it is enqueued, so a cancel can find
         * it before any response arrives. A retry replaces the previous entry under the same key.
         */
        void down() {
            Call call = okHttpClient.newCall(new Request.Builder().url(bean.getDownUrl()).build());
            downMap.put(bean.getLocalAbsPath(), call);
            call.enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A cancelled call counts as no error and is not retried; it leaves downMap and
            // reports onCancel. Any other failure records its message and goes to downErr for a
            // possible retry.
            if (call.isCanceled()) {
                listen.canRemove(bean);
                XiaoGeDownListen.getInstance().onCancel(bean);
            } else {
                bean.setErrInfo(e.toString());
                listen.downErr(bean);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            File file = new File(bean.getLocalAbsPath());
            File tmp = new File(file.getPath() + ".tmp");
            try (ResponseBody body = response.body()) {
                // A non-2xx status is thrown into the same catch as stream errors, so it is
                // retried like a network failure.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + bean.getDownUrl());
                XiaoGeDownListen.getInstance().start(bean);
                file.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length, and percent then stays 0.
                long total = body.contentLength(), now = 0, startTime = System.currentTimeMillis();
                int lastPercent = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        now += n;
                        float percent = total > 0 ? now * 100f / total : 0;
                        // With a total of 1,024,000, reaching 512,000 bytes gives 50.0 and one
                        // call; later chunks send nothing until the whole percent reaches 51.
                        if ((int) percent != lastPercent) {
                            lastPercent = (int) percent;
                            // Average speed since the start, in KB/s: 2,097,152 bytes after 4000
                            // ms gives 2097152 * 1000 / 4000 / 1024 = 512. Math.max keeps the
                            // divisor at least 1 when the first chunk arrives within the same
                            // millisecond.
                            long speed = now * 1000 / Math.max(1, System.currentTimeMillis() - startTime) / 1024;
                            XiaoGeDownListen.getInstance().downProgress(bean, percent, speed + "KB/s", now);
                        }
                    }
                }
                if (!tmp.renameTo(file)) throw new IOException("rename " + tmp + " fail");
                listen.canRemove(bean);
                XiaoGeDownListen.getInstance().downOver(bean);
            } catch (IOException e) {
                // The partial data is removed before the failure path runs. A cancel during the
                // stream also lands here, and onFailure then sees the call as cancelled.
                tmp.delete();
                onFailure(call, e);
            }
        }
    }
}
