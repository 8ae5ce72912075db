package com.garronex.taozinoteboard.popupwindow.launcher;

/**
 * Declaration order sets the row order on the first settings page, since the adapter maps a
 * position to values()[position].
 */
public enum SoftSetType {
    /**
     * 新建文件
     */
    CREATE,

    /**
     * 打开文件
     */
    OPEN,
    /**
     * 扫码二维码链接
     */
    SCAN_RQ,

    /**
     * 保存文件
     */
    SAVE,

    /**
     * 添加文件
     */
    ADD,

    /**
     * 背景
     */
    BJ,

    /**
     * 主题
     */
    THEME
}
