/*
 * Build channels; MyApplicationConfig tests the chosen one for MANNXIN_EINK.
 */
package com.garronex.taozinoteboard.application;

public enum MyApplicationChannelType {
    MANNXIN, MANNXIN_EINK, INNO;
}
