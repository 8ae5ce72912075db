/*
 * Opens the SQLite database named in SQLiteConfig and, when it is first created, builds one
 * key-value table with an autoincrement id and text columns k and v.
 */
package com.garronex.taozinoteboard.splite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 轻量级的键值存储系统
 */
public class BeldaTorSpl extends SQLiteOpenHelper {

    private static final int sqlVersion = 1;
    /**
     * Both names are compile-time constants, so the forward reference to tablename still gives the
     * full statement.
     */
    private static final String createtable = "create table " + BeldaTorSpl.tablename + "(id integer primary key autoincrement, k text, v text)";
    public static final String tablename = "beldator_spl";

    public BeldaTorSpl(Context context) {
        // 必须通过super调用父类当中的有参构造
        super(context, SQLiteConfig.sqlName, null, sqlVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 数据库第一次创建的时候才会执行这个方法. 在这里, 创建数据库表.
        db.execSQL(createtable);
    }

    /**
     * Raising sqlVersion calls this on existing databases, where the schema is left as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
