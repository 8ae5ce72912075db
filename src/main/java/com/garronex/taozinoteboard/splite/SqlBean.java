/*
 * Holds one key-value row as three strings (an id, a key k and a value v), read through getters
 * only.
 */
package com.garronex.taozinoteboard.splite;

/**
 * 一行键值 (id, k, v)
 */
public class SqlBean {
    private String id, k, v;

    public SqlBean(String id, String k, String v) {
        this.id = id;
        this.k = k;
        this.v = v;
    }

    public String getId() {
        return id;
    }

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
