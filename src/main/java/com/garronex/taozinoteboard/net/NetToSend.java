/*
 * Builds the server requests and hands them to OkHttpManager's asynchronous post. Results arrive
 * through the given DataCallBack, together with the caller's netbs tag.
 */
package com.garronex.taozinoteboard.net;

import com.beldator.build.mybase.okhttp.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 发往服务器的请求. 系统属性 notebook.server (如 http://127.0.0.1:8080) 设了时, 请求发到那台服务器
 */
public class NetToSend {
    private static NetToSend send;

    private NetToSend() {
    }

    public static NetToSend getInstance() {
        // Lazy creation without locking.
        if (send == null) send = new NetToSend();
        return send;
    }

    /**
     * 查询 appName 的最新版本, 回传的 Msg 字符串交给 dataCallBack, netbs 原样带回
     */
    public void getVersion(String appName, OkHttpManager.DataCallBack dataCallBack, int netbs) {
        Map<String, String> map = new HashMap<>();
        // Each version request carries the fixed "ss" value together with the app name.
        map.put("ss", NetUrl.VERSION_URL_SS_STR);
        map.put("appName", appName);
        OkHttpManager.getInstance().postAsync(url(NetUrl.VERSION_URL), map, dataCallBack, netbs);
    }

    private static String url(String url) {
        String server = System.getProperty("notebook.server");
        // With the property set, only the encoded path of the built-in URL is kept. A path of
        // /v/check becomes the property value followed by /v/check. HttpUrl.get throws
        // IllegalArgumentException for a malformed URL.
        return server == null ? url : server + HttpUrl.get(url).encodedPath();
    }
}
