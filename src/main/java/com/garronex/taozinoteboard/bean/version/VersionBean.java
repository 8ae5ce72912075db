/*
 * A version record: the latest version code and the package download URL, read through getters
 * only.
 */
package com.garronex.taozinoteboard.bean.version;

/**
 * 版本信息: 版本号 与 更新包下载地址
 */
public class VersionBean {
    private String versionCode;
    private String downUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
