package com.solrarel.lixiaodownloader.bean;

/**
 * 下载组件类型
 */
public enum DownType {

    //开源下载组件
    OK_DOWN,
    //阿里云OSS服务器下载组件
    ALI_OSS,
    //默认下载组件
    FILEDOWN
}
