/*
 * Stores and removes key/value rows in one table reached through a BeldaTorSpl helper, and reads
 * every row back as SqlBean objects. getInstance builds the single instance lazily. Each method
 * that runs SQL fetches a database from the helper into the shared sqLiteDatabase field, passes
 * its values as bind arguments and closes that database before returning. close releases the field
 * and the helper and clears the singleton, so the next getInstance builds a new helper. Failures
 * are caught and reported as false or, for getAll, as the rows read so far.
 */
package com.garronex.taozinoteboard.splite.share;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.splite.BeldaTorSpl;
import com.garronex.taozinoteboard.splite.SqlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of one BeldaTorSpl helper. Each operation opens the database, runs one statement
 * and closes it again, so no connection is kept between calls.
 */
public class FileSqlServer {
    /**
     * Single shared instance, set under the class lock in getInstance and cleared by close.
     */
    private static FileSqlServer fileSqlServer;
    private final String tag = this.getClass().toString() + ">>>";
    /**
     * Database of the most recent operation; each method reassigns it before use, and close clears
     * it.
     */
    private SQLiteDatabase sqLiteDatabase;

    private BeldaTorSpl beldaTorSpl;

    private FileSqlServer() {
        beldaTorSpl = new BeldaTorSpl(MyApplication.getContext());
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the first one from each building an instance.
     */
    public static FileSqlServer getInstance() {
        if (fileSqlServer == null) {
            synchronized (FileSqlServer.class) {
                if (fileSqlServer == null) {
                    fileSqlServer = new FileSqlServer();
                }
            }
        }
        return fileSqlServer;
    }

    /**
     * Closes any open database and the helper, then drops the singleton so the next getInstance
     * call builds a fresh FileSqlServer and helper.
     */
    public void close() {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
            sqLiteDatabase = null;
        }
        if (beldaTorSpl != null) {
            beldaTorSpl.close();
            beldaTorSpl = null;
        }
        fileSqlServer = null;
    }

    //添加 不传Id
    public boolean add(SqlBean sqlBean) {
        // A null bean is rejected before any database is fetched; only a handle left by an earlier
        // call is closed here.
        if(sqlBean == null){
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            return false;
        }
        try {
            sqLiteDatabase = beldaTorSpl.getReadableDatabase();                    //得到sqLiteDatabase
            // Only k and v are supplied, so the id column gets whatever the table's definition
            // assigns.
            String sql = "insert into " + BeldaTorSpl.tablename + "(k,v) values(?,?)";        //创建sql
            // Values travel as bind arguments instead of being spliced into the SQL, so quotes in
            // k or v need no escaping.
            Object[] bindArgs = {sqlBean.getK(),sqlBean.getV()};                     //具体的值，其顺序为values里的对应顺序
            sqLiteDatabase.execSQL(sql, bindArgs);                         //执行语句
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }


    //根据ID删除  但id一般都不传
    public boolean delectById(String id) {
        try {
            sqLiteDatabase = beldaTorSpl.getReadableDatabase();                    //get
            String sql = "delete from " + BeldaTorSpl.tablename + " where id = ?";        //创建sql
            Object[] bindArgs = {id};                     //具体的值，其顺序为values里的对应顺序
            sqLiteDatabase.execSQL(sql, bindArgs);                        //执行语句
            // Closed here on success and in the catch on failure, so both paths release the
            // database without a finally block.
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            return false;
        }
    }

    //根据k删
    public boolean delectByK(String k) {
        try {
            sqLiteDatabase = beldaTorSpl.getReadableDatabase();                    //get
            String sql = "delete from " + BeldaTorSpl.tablename + " where k = ?";        //创建sql
            Object[] bindArgs = {k};                     //具体的值，其顺序为values里的对应顺序
            sqLiteDatabase.execSQL(sql, bindArgs);                        //执行语句
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            return false;
        }
    }

    //删除全部
    public boolean delectAll() {
        try {
            sqLiteDatabase = beldaTorSpl.getReadableDatabase();            //get
            // With no where clause every row is deleted; bindArgs is empty because the statement
            // has no placeholders.
            String sql = "delete from " + BeldaTorSpl.tablename;
            Object[] bindArgs = {};
            sqLiteDatabase.execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Returns a new list: empty when the table has no rows or the query fails at once, partial
     * when an error strikes midway, since rows already added are kept.
     */
    public List<SqlBean> getAll() {
        List<SqlBean> sqlBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = {};
            sqLiteDatabase = beldaTorSpl.getReadableDatabase();            //get
            String sql = "select * from " + BeldaTorSpl.tablename;              //通过tablename得到表名,无语句
            cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (cursor.moveToNext()) {
                // 获取列名数组
                String[] columns = cursor.getColumnNames();
                // Columns are matched by name, so their order in the table does not matter.
                SqlBean sqlBean = getSqlBean(columns, cursor);
                if (sqlBean != null) sqlBeans.add(sqlBean);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return sqlBeans;
    }


    /**
     * Maps one cursor row by column name: id, k and v are read as strings, any of them that is
     * missing stays an empty string, and other columns are ignored. For example, columns {id, k,
     * v} on row (1, a, b) give SqlBean("1", "a", "b").
     */
    public static SqlBean getSqlBean(String[] columns, Cursor cursor) {
        String id = "", k = "", v = "";
        for (int i = 0; i < columns.length; i++) {
            String columnName = columns[i];
            if (columnName.equals("id")) id = cursor.getString(i);
            if (columnName.equals("k")) k = cursor.getString(i);
            if (columnName.equals("v")) v = cursor.getString(i);
        }
        return new SqlBean(id, k, v);
    }
}
