/*
 * Tells file-opening code whether to do first setup or reset after reinitializing.
 */
package com.garronex.taozinoteboard.draw;

public enum TaoZiDrawViewOpenFileNeedDoType {
    /**
     * 初始
     */
    INIT_SET,
    /**
     * 重新初始化数据后重新设置
     */
    RE_SET
}
