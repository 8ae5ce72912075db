/*
 * Creates, on request, the directories the app writes to: the drawing save path and the
 * downloader's parent folder. It is reached through a lazily made singleton.
 */
package com.garronex.taozinoteboard.application;

import com.garronex.taozinoteboard.utils.FileUtils;
import com.solrarel.lixiaodownloader.config.XiaoGeDownLoaderConfig;

import java.io.File;

/**
 * 应用启动时建好用到的目录
 */
public class MyApplicationFile {
    private static MyApplicationFile myApplicationFile;

    public static MyApplicationFile getInstance() {
        // Lazy creation without locking; this assumes calls from a single thread.
        if (myApplicationFile == null) myApplicationFile = new MyApplicationFile();
        return myApplicationFile;
    }

    /**
     * 画图保存目录 与 下载目录
     */
    public void mkFile() {
        // mkdirs also creates missing parent directories. It returns false when the directory
        // already exists; that result is ignored.
        new File(FileUtils.getDrawingSavePath()).mkdirs();
        new File(XiaoGeDownLoaderConfig.finalDefParentFilePath).mkdirs();
    }
}
