/*
 * Shared constants: the input stroke area size, the names of the download and storage folders, the
 * name of the brush preferences file, a charset name and the user name length bounds.
 */
package com.garronex.taozinoteboard.consts;

public final class ConstansUserDefine {
    public static final int INPUTIC_WIDTH = 140;//输入页面，可输入笔画的宽度
    public static final int INPUTIC_HIGTH = 140;//输入页面，可输入笔画的高度
    public static final String DOWNFILE_RESOURCE = "resources";//用户下载资源文件夹
    public static final String DOWNFILE_DOWN = "save";//最后保存的ppt所在文件夹
    public static final String DOWNFILE_TAPES = "tapes";//用户二维码扫码得到的路径文件夹
    public static final String DOENFILE_PICTURE = "breviary";//下载的图片文件
    public static final String WORD_FILE = "WordFile";//word文件
    public static final String DOWNFILECATCLOG = "LXBorad";//文件夹
    public static final String EXCELS = "excels";//excels文件夹
    public static final String PROPERTIES = "Properties";//笔刷属性的sp文件的文件名
    /**
     * A charset name for text conversion, used wherever callers take it from here.
     */
    public static final String CODING = "GB2312";//编码
    /**
     * The user name must be between 1 and 11 characters long.
     */
    public static final int USERNAME_MIN_LEHGHT = 1;//userName最短长度
    public static final int USERNAME_MAX_LEHGHT = 11;//userName最长长度
}
