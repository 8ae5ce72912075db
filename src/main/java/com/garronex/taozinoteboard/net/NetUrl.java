/*
 * Constants for the version-query endpoint address and its identifying string.
 */
package com.garronex.taozinoteboard.net;

public class NetUrl {
    /**
     * 版本信息url
     */
    public static final String VERSION_URL = "http://notes.example/version/version/query";

    /**
     * 版本查询接口的标识串
     */
    public static final String VERSION_URL_SS_STR = "vvq";
}
