/*
 * Relay for upload results. It implements the observer interface itself, so OssManager reports to
 * it once and each call is forwarded unchanged to every attached observer, on the reporting
 * thread. The CopyOnWriteArrayList lets an observer detach inside its own callback without
 * breaking the loop.
 */
package com.solrarel.oss.listen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 上传结果主题: OssManager 回报, 转发给所有观察者
 */
public class OssServiceUploadListenSubscriptionSubject implements OssServiceUploadListenObserver {
    private static OssServiceUploadListenSubscriptionSubject instence;
    private final List<OssServiceUploadListenObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized OssServiceUploadListenSubscriptionSubject getInstence() {
        if (instence == null) instence = new OssServiceUploadListenSubscriptionSubject();
        return instence;
    }

    public void attach(OssServiceUploadListenObserver observer) {
        // Attaching the same observer twice has no effect, so each observer gets one call per
        // result.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void detach(OssServiceUploadListenObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void uploadOk(String uploadFilePath, String fileName) {
        for (OssServiceUploadListenObserver o : observers) o.uploadOk(uploadFilePath, fileName);
    }

    @Override
    public void uploadProgress(String uploadFilePath, int progress) {
        // Called many times per upload, once for each buffer written.
        for (OssServiceUploadListenObserver o : observers) o.uploadProgress(uploadFilePath, progress);
    }

    @Override
    public void uploadErr(String uploadFilePath, String errStr) {
        for (OssServiceUploadListenObserver o : observers) o.uploadErr(uploadFilePath, errStr);
    }
}
