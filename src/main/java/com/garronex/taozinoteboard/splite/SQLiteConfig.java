/*
 * Holds the database file name that BeldaTorSpl passes to SQLiteOpenHelper.
 */
package com.garronex.taozinoteboard.splite;

/**
 * 轻量级存储系统SQLite数据库的配置
 */
public class SQLiteConfig {

    public static final String sqlName = "lhcx_spl";
}
