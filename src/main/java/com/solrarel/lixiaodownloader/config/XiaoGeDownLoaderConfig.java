/*
 * Global download settings kept in mutable static fields, so any change applies to the whole
 * process. The final storage path is fixed when the class loads: a "lixiaodown" folder under
 * external storage.
 */
package com.solrarel.lixiaodownloader.config;

import android.os.Environment;

import java.io.File;

/**
 * 配置类 定义一些参数
 */
public class XiaoGeDownLoaderConfig {

    //允许 其他线程 可以同步下载同一个任务
    public static boolean can_synchronous_down = false;
    //下载错误 重下次数
    public static int err_redown_numb = 10;
    //存放路径 调用方设置一般为空
    public static String defParentFilePath;
    //默认下载地址前缀
    public static String defHeadUrl;
    //file最终路径
    public static final String finalDefParentFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lixiaodown";
    //下载前是否检测文件已存在
    public static boolean downCheckFileExist = true;

    public XiaoGeDownLoaderConfig() {
    }
}
