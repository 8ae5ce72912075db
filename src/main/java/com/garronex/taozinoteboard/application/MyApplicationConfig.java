/*
 * Holds the compile-time channel choice and a mutable start-time value.
 */
package com.garronex.taozinoteboard.application;

public class MyApplicationConfig {

    /**
     * Set to MANNXIN, so nowIsEink returns false in this build.
     */
    public final static MyApplicationChannelType channelType = MyApplicationChannelType.MANNXIN;
    public static long APPLICATION_START_TIME = 0;

    /**
     * Returns true only for MANNXIN_EINK; every other channel falls to false.
     */
    public static boolean nowIsEink() {
        switch (channelType) {
            case MANNXIN_EINK:
                return true;
            case MANNXIN:
            case INNO:
            default:
                //不是墨水屏的都用false
                return false;
        }
    }


}
