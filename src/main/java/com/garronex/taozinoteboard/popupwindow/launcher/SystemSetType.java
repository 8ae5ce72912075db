package com.garronex.taozinoteboard.popupwindow.launcher;

/**
 * Declaration order sets the row order on the second settings page, since the adapter maps a
 * position to values()[position].
 */
public enum SystemSetType {
    /**
     * 音效设置
     */
    SOUND,
    /**
     * 亮度调节
     */
    LUMI,

    /**
     * 界面语言
     */
    LANGUE,
    /**
     * APP管理
     */
    APP_LIST,
    /**
     * 文件管理
     */
    FILE_MANAGER,
    /**
     * 屏幕常亮
     */
    SCREEN_SAVE,
    /**
     * 版本信息
     */
    VERSION
}
