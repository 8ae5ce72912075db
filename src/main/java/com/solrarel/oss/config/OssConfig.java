/*
 * The property is read on every call, so setting notebook.server later still redirects the
 * requests that follow. Callers append an object name to the endpoint plus OSS_DIR.
 */
package com.solrarel.oss.config;

/**
 * 对象存储配置. 系统属性 notebook.server (如 http://127.0.0.1:8080) 把地址换成那台服务器
 */
public class OssConfig {
    //对象存储地址
    private static final String OSS_ENDPOINT = "http://oss.notes.example";
    //二维码图片存放目录
    private static final String OSS_DIR = "/notebook/rq/";

    /**
     * 对象的上传与下载地址前缀, 加上对象名即可 PUT / GET
     */
    public static String getOssDownUrlHead() {
        return System.getProperty("notebook.server", OSS_ENDPOINT) + OSS_DIR;
    }
}
