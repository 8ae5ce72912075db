/*
 * Mutable holder of two strings. Both fields stay null until their setters run, and the values are
 * neither validated nor copied.
 */
package com.beldator.drawui.activity.rq.bean;

/**
 * RqCreateActivity 的参数: 上传后的文件名 与 本地文件路径
 */
public class UploadRqNeedInfoBean {
    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
