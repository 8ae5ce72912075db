package com.garronex.taozinoteboard.draw.thread;

/**
 * @describe:保存文件类型
 */
public enum SaveBitMapType {
    /**
     * Passed to Listen.save so the receiver can tell what triggered a save.
     */
    USER_DO_SAVE,//用户自己操作保存
    AUTO_SAVE,//程序执行自动保存
    CLOSE_SAVE,//退出提示保存
    CHANGER_PAGER,//切换页面提示保存
    CREARTE_RQ,//创建的二维码保存在局部
    CHANGE_PAGER//切换页面自动保存的
}
