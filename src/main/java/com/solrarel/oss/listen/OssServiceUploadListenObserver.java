/*
 * Callbacks for one upload, identified by its local file path: progress as a whole percent, then
 * success or an error text.
 */
package com.solrarel.oss.listen;

/**
 * 上传结果观察者, 回调可能在网络线程
 */
public interface OssServiceUploadListenObserver {

    void uploadOk(String uploadFilePath, String fileName);

    void uploadProgress(String uploadFilePath, int progress);

    void uploadErr(String uploadFilePath, String errStr);
}
