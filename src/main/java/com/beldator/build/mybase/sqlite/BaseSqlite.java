/*
 * Stores objects of one class in one SQLite table whose columns come from the sample object's
 * class. Each constructor picks the database file and table name, wraps the sample's class in a
 * MyClassInfoBean, and builds the create statement right away. The framework later runs that saved
 * statement from onCreate or onUpgrade when the database is first opened, so it must already exist
 * by then. onUpgrade keeps the rows by moving them through a renamed copy of the old table.
 */
package com.beldator.build.mybase.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beldator.build.mybase.sqlite.config.BaseSqliteConfig;
import com.beldator.build.mybase.sqlite.util.SqliteUtil;
import com.garronex.taozinoteboard.utils.MyClassInfoBean;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BaseSqlite<T> extends SQLiteOpenHelper {
    private String sqlName;
    private String tablename;

    public MyClassInfoBean classInfoBean;

    private String createtableStr;

    private int sqlVersion;

    /**
     * Uses the default database name from BaseSqliteConfig; sample must be non-null, since only
     * its class is read.
     */
    public BaseSqlite(Context context, String tablename, int sqlVersion, T sample) {
        super(context, BaseSqliteConfig.def_sql_name, null, sqlVersion);
        this.sqlName = BaseSqliteConfig.def_sql_name;
        this.tablename = tablename;
        this.sqlVersion = sqlVersion;
        classInfoBean = new MyClassInfoBean(sample.getClass());
        buildCreateTableStr();
    }

    /**
     * Same as above but with a caller-chosen database file name, so several helpers can keep
     * separate files.
     */
    public BaseSqlite(Context context, String sqlName, String tablename, int sqlVersion, T sample) {
        super(context, sqlName, null, sqlVersion);
        this.sqlName = sqlName;
        this.tablename = tablename;
        this.sqlVersion = sqlVersion;
        classInfoBean = new MyClassInfoBean(sample.getClass());
        buildCreateTableStr();
    }

    /**
     * The table is named after the sample's simple class name, so a sample of class Note gives
     * table "Note".
     */
    public BaseSqlite(Context context,int sqlVersion, T sample) {
        super(context, BaseSqliteConfig.def_sql_name, null, sqlVersion);
        this.sqlName = BaseSqliteConfig.def_sql_name;
        this.tablename = sample.getClass().getSimpleName();
        this.sqlVersion = sqlVersion;
        classInfoBean = new MyClassInfoBean(sample.getClass());
        buildCreateTableStr();
    }

    /**
     * Each key of classInfoBean.getMethodMap becomes a text column after the autoincrement id,
     * e.g. keys {title, id, body} give "create table Note(id integer primary key autoincrement,
     * title text, body text)". The key "id" is skipped so the primary key is not declared twice,
     * and column order follows the key set's iteration order.
     */
    private void buildCreateTableStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table " + tablename + "(id integer primary key autoincrement");

        Set<String> getset = classInfoBean.getMethodMap.keySet();
        for (String getStr : getset) {
            if (!SqliteUtil.isSqlDefId(getStr)) {
                sb.append(", " + getStr + " text");
            }
        }
        sb.append(")");
        createtableStr = sb.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createtableStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any version change with no check of old or new version; the rename has to come
        // first because the new table takes the same name.
        String oldTableReName = tablename + "_old";
        String reNameOldTable = "alter table " + tablename + " rename to " + oldTableReName;
        db.execSQL(reNameOldTable);//修改旧表名为tablename+_old
        db.execSQL(createtableStr);//创建新表

        // Columns are copied by name: a column the old table lacks gets an empty string, and one the
        // class no longer has is dropped.
        Cursor oldTable = db.rawQuery("select * from " + oldTableReName + " limit 0", null);
        // limit 0 returns no rows, but the cursor still reports the old table's column names, and
        // it is closed before the next statement.
        List<String> oldColumns = Arrays.asList(oldTable.getColumnNames());
        oldTable.close();
        // id is copied as is so existing row ids survive; e.g. old columns (id, title) and keys
        // {title, body} give "insert into Note(id, title, body) select id, title, '' from
        // Note_old".
        StringBuilder columns = new StringBuilder("id");
        StringBuilder values = new StringBuilder("id");
        for (String getStr : classInfoBean.getMethodMap.keySet()) {
            if (!SqliteUtil.isSqlDefId(getStr)) {
                columns.append(", " + getStr);
                values.append(", " + (oldColumns.contains(getStr) ? getStr : "''"));
            }
        }
        String INSERT_DATA = "insert into " + tablename + "(" + columns + ") select " + values + " from " + oldTableReName;//将原来表的数据移到新表

        db.execSQL(INSERT_DATA);
        String DROP_OLD_TABLE = "drop table " + oldTableReName;//删除原表
        db.execSQL(DROP_OLD_TABLE);

    }
}
