/*
 * Shared constants for the SQLite helper: the database file name used when no name is given, and
 * the column name reserved for the primary key.
 */
package com.beldator.build.mybase.sqlite.config;

/*****************************************************************************************************************************************************
 *
 *                                                      数据库配置文件
 *                                                  定义需要的id 以及默认数据库名
 *
 ******************************************************************************************************************************************************/
public class BaseSqliteConfig {
    public static final String def_sql_name = "xiaoge_new_bee";//如果使用默认数据库 必须填写这个
    /**
     * SqliteUtil.isSqlDefId compares keys against this, and BaseSqlite skips a matching key when
     * declaring columns.
     */
    public static final String def_id_str = "id";//必须使用这个当作id

}
