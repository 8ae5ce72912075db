/*
 * Entry point for upload requests, which it hands to whichever OssManager is attached.
 * OssManager.getInstance attaches on first creation, so a request made before that fails at once
 * through the upload listener subject instead of throwing.
 */
package com.solrarel.oss.event;

import com.solrarel.oss.listen.OssServiceUploadListenSubscriptionSubject;
import com.solrarel.oss.manager.OssManager;

/**
 * 上传请求入口: 交给 OssManager.getInstance(Context) 建好的管理器
 */
public class OssServiceEventSubscriptionSubject {
    private static OssServiceEventSubscriptionSubject instence;
    private OssManager ossManager;

    public static synchronized OssServiceEventSubscriptionSubject getInstence() {
        if (instence == null) instence = new OssServiceEventSubscriptionSubject();
        return instence;
    }

    public void attach(OssManager ossManager) {
        // A later attach replaces the earlier manager.
        this.ossManager = ossManager;
    }

    public void upload(String fileName, String filePath) {
        if (ossManager == null) {
            OssServiceUploadListenSubscriptionSubject.getInstence().uploadErr(filePath, "OssManager not init");
        } else {
            ossManager.upload(fileName, filePath);
        }
    }
}
