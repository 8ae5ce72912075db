/*
 * Static helpers that keep string key/value pairs in a content provider, with column "k" holding
 * the key and "v" holding the value. Every call goes through the application context's
 * ContentResolver against one fixed URI. put replaces a key by deleting and then inserting, update
 * only rewrites rows that already exist, and the query methods turn each row into a SqlBean
 * through FileSqlServer.getSqlBean.
 */
package com.garronex.taozinoteboard.contentresolver;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.garronex.taozinoteboard.application.MyApplication;
import com.garronex.taozinoteboard.splite.SqlBean;
import com.garronex.taozinoteboard.splite.share.FileSqlServer;

import java.util.ArrayList;
import java.util.List;

public class SmartViewResolver {
    /**
     * Every operation targets the provider root URI, built from a fixed authority.
     */
    private static Uri SMARTVIEW_PROVIDER_URI = Uri.parse("content://"
            + "com.lhcx.note_book" + "/");

    /**
     * Nothing is written when the name or value is null or empty, and the method then returns
     * false; true only means the insert was sent.
     */
    public static boolean insert(String name, String value) {
        boolean result = false;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)){
            ContentResolver resolver = MyApplication.getContext().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("k", name);
            values.put("v", value);
            resolver.insert(SMARTVIEW_PROVIDER_URI, values);
            result = true;
        }
        return result;
    }

    /**
     * Removes every row whose key column equals name.
     */
    public static void delete(String name) {
        ContentResolver resolver = MyApplication.getContext().getContentResolver();
        String[] selectionArgs = { name };

        resolver.delete(SMARTVIEW_PROVIDER_URI, "k=?", selectionArgs);
    }

    public static void deleteAll() {
        ContentResolver resolver = MyApplication.getContext().getContentResolver();

        resolver.delete(SMARTVIEW_PROVIDER_URI, null, null);
    }

    /**
     * Returns the first matching row's non-empty value. Rows with an empty value are skipped, so
     * if key "a" has rows with v "" and then "x", the result is "x".
     */
    public static String query(String key) {
        try {
            ContentResolver resolver = MyApplication.getContext().getContentResolver();
            String[] selectionArgs = { key };

            //按k查询，v是k所对应的值
            Cursor cursor = resolver.query(SMARTVIEW_PROVIDER_URI, null, "k=?", selectionArgs, null);

            while (cursor.moveToNext()){
                SqlBean sqlBean = FileSqlServer.getSqlBean(cursor.getColumnNames(), cursor);
                // The key is compared again on the mapped bean, so only exact matches count.
                if (sqlBean != null && !TextUtils.isEmpty(sqlBean.getK()) && sqlBean.getK().equals(key)){
                    if (!TextUtils.isEmpty(sqlBean.getV())){
                        cursor.close();
                        return sqlBean.getV();
                    }
                }
            }

            cursor.close();
        } catch (Exception e) {
        }

        // A null cursor or any exception ends in the empty catch, so the caller gets null just as
        // when no row matches.
        return null;
    }

    public static List<SqlBean> queryAll() {
        List<SqlBean> list = new ArrayList<>();
        try {
            ContentResolver resolver = MyApplication.getContext().getContentResolver();
            Cursor cursor = resolver.query(SMARTVIEW_PROVIDER_URI, null, null, null, null);

            while (cursor.moveToNext()){
                SqlBean sqlBean = FileSqlServer.getSqlBean(cursor.getColumnNames(), cursor);
                if (sqlBean != null){
                    list.add(sqlBean);
                }
            }

            cursor.close();
        } catch (Exception e) {
        }

        // On failure the list built so far is returned, which may be empty.
        return list;
    }

    /**
     * Only rewrites rows that already have this key; it adds no row when none exists.
     */
    public static void update(String key, String value) {
        ContentResolver resolver = MyApplication.getContext().getContentResolver();

        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);

        String[] selectionArgs = { key };
        resolver.update(SMARTVIEW_PROVIDER_URI, values, "k=?", selectionArgs);
    }

    /**
     * A delete followed by an insert, so duplicates under the key collapse into one row. If value
     * is empty, the delete still runs and the insert is skipped, so put("a", "") removes "a".
     */
    public static void put(String key, String value){
        delete(key);
        insert(key, value);
    }

    public static String getV(String key){
        return query(key);
    }
}
