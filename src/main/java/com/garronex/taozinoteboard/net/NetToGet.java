/*
 * Lazily created singleton that turns a JSON reply string into a Msg.
 */
package com.garronex.taozinoteboard.net;

import android.text.TextUtils;

import com.beldator.build.mybase.MyGson;
import com.garronex.taozinoteboard.net.bean.Msg;

public class NetToGet {
    private final String tag = getClass().toString() + ">>>";
    private static NetToGet get;

    private NetToGet() {
    }

    public static NetToGet getInstance() {
        if (get == null) get = new NetToGet();
        return get;
    }



    /**
     * Null and empty input both pass TextUtils.isEmpty and yield an error Msg with code 0; a null
     * parse result is replaced the same way, so no null comes back from either path.
     */
    public Msg getMessageBean(String gsonStr) {
        Msg msg = null;
        if (TextUtils.isEmpty(gsonStr)) {
            msg = new Msg("", 0, "返回数据为空");
        } else {
            msg = MyGson.getInstance().fromJson(gsonStr, Msg.class);
            if (msg == null) {
                msg = new Msg("", 0, "服务器回传消息错误");
            }
        }
        return  msg;
    }

}
