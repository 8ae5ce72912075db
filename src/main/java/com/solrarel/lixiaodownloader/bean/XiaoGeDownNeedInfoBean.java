/*
 * A mutable record of one download that the manager fills in as it works. It rewrites the URL with
 * the default head, sets the local path, and counts failures along with the last error message.
 */
package com.solrarel.lixiaodownloader.bean;

/**
 * 一个下载任务: 地址, 本地文件, 重试次数, 最后一次错误
 */
public class XiaoGeDownNeedInfoBean {
    private String downUrl;
    private String localAbsPath;
    /**
     * Starts at 0 and grows by one with each failed attempt in the manager; nothing in the manager
     * resets it.
     */
    private int errNumb;
    private String errInfo;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getLocalAbsPath() {
        return localAbsPath;
    }

    public void setLocalAbsPath(String localAbsPath) {
        this.localAbsPath = localAbsPath;
    }

    public int getErrNumb() {
        return errNumb;
    }

    public void setErrNumb(int errNumb) {
        this.errNumb = errNumb;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }
}
