package com.solrarel.lixiaodownloader.event;

/**
 * 事件类型
 */
public enum XiaoGeDownEventType {

    //下载单个文件
    DOWN_FILE,
    //下载多个文件
    DOWN_FILES,
    //移除下载文件
    REMOVE_DOWN,
    //移除所有下载
    REMOVE_ALL
}
