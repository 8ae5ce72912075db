/*
 * Holds one server reply as an error code c, a message m and a content string o. Only c and o have
 * getters, and toString prints all three.
 */
package com.garronex.taozinoteboard.net.bean;

/**
 * 服务器回传消息: c 错误码(MsgCode, 0 成功), m 提示, o 内容(GS 字符串)
 */
public class Msg {
    private String m;
    private int c;
    private String o;

    public Msg(String m, int c, String o) {
        this.m = m;
        this.c = c;
        this.o = o;
    }

    public int getC() {
        return c;
    }

    public String getO() {
        return o;
    }

    @Override
    public String toString() {
        return "Msg{c=" + c + ", m='" + m + "', o='" + o + "'}";
    }
}
