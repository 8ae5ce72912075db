/*
 * Stores ContentHeadBean rows in the content_head table through BaseSqlite, matching columns to
 * bean properties by reflection over baseSqlite.classInfoBean.getMethodMap. toValues turns each
 * getter's value into text, or into JSON through MyGson for other objects, for inserts and
 * updates. que reads rows back ordered by id and feeds each column's text to setValue, which
 * converts it to the getter's type and calls the matching setter. The singleton is made on the
 * first getInstance and reset by close, so a later getInstance builds a new helper.
 */
package com.garronex.taozinoteboard.splite;

import android.content.ContentValues;
import android.database.Cursor;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.appliction.BaseApplication;
import com.beldator.build.mybase.sqlite.BaseSqlite;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 首页内容(笔记本,文件夹,画板...)数据库, 一行一个 ContentHeadBean, 列为其 get 方法名
 */
public class ContentHeadSqlServer {
    private static final String TABLE = "content_head";
    private static ContentHeadSqlServer contentHeadSqlServer;
    private final BaseSqlite<ContentHeadBean> baseSqlite;

    /**
     * Version 1 with a sample bean; private so that instances come only from getInstance.
     */
    private ContentHeadSqlServer() {
        baseSqlite = new BaseSqlite<>(BaseApplication.getContext(), TABLE, 1, new ContentHeadBean());
    }

    public static synchronized ContentHeadSqlServer getInstance() {
        if (contentHeadSqlServer == null) {
            contentHeadSqlServer = new ContentHeadSqlServer();
        }
        return contentHeadSqlServer;
    }

    /**
     * 插入, 返回带新 id 的 bean, 失败返回 null
     */
    public ContentHeadBean add(ContentHeadBean bean) {
        // insert returns -1 on failure. id is left out by toValues so the database assigns it, and
        // the new id is written into the same bean that was passed in.
        long id = baseSqlite.getWritableDatabase().insert(TABLE, null, toValues(bean));
        if (id == -1) return null;
        bean.setId(id);
        return bean;
    }

    public boolean update(ContentHeadBean bean) {
        // Matches on the bean's id and returns false when no row has that id.
        return baseSqlite.getWritableDatabase().update(TABLE, toValues(bean), "id = ?", new String[]{"" + bean.getId()}) > 0;
    }

    public boolean delect(ContentHeadBean bean) {
        return baseSqlite.getWritableDatabase().delete(TABLE, "id = ?", new String[]{"" + bean.getId()}) > 0;
    }

    public ResultContentHeadBean queByFilePath(String filePath) {
        return que("filePath = ?", filePath);
    }

    public ResultContentHeadBean queByIsstar() {
        // Booleans are stored through toString, so a starred bean's column holds the text true,
        // which this match finds.
        return que("star = ?", "true");
    }

    public ResultContentHeadBean fuzzyQue(String str) {
        // The text is bound as an argument and not parsed as SQL, but % and _ inside it still act
        // as LIKE wildcards; for example, a_b also matches axb.
        return que("name like ?", "%" + str + "%");
    }

    public ResultContentHeadBean getAll() {
        // A null selection with no arguments returns every row, ordered by id.
        return que(null);
    }

    public synchronized void close() {
        baseSqlite.close();
        // Clearing the field makes the next getInstance build a fresh helper instead of returning
        // the closed one.
        contentHeadSqlServer = null;
    }

    private ContentValues toValues(ContentHeadBean bean) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Method> e : baseSqlite.classInfoBean.getMethodMap.entrySet()) {
                if (e.getKey().equals("id")) continue;
                Object v = e.getValue().invoke(bean);
                // Null stays null, strings, numbers, booleans and enums are stored through
                // toString, and any other object becomes a JSON string. For example, an int 2 is
                // stored as the text 2 and read back by Integer.valueOf.
                values.put(e.getKey(), v == null || v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Enum
                        ? (v == null ? null : v.toString()) : MyGson.getInstance().toGsonStr(v));
            }
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked, so insert or update never runs with
            // partly filled values.
            throw new IllegalStateException(e);
        }
        return values;
    }

    private ResultContentHeadBean que(String where, String... args) {
        ResultContentHeadBean result = new ResultContentHeadBean();
        // try-with-resources closes the cursor even when setValue throws.
        try (Cursor c = baseSqlite.getReadableDatabase().query(TABLE, null, where, args, null, null, "id")) {
            while (c.moveToNext()) {
                ContentHeadBean bean = new ContentHeadBean();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    setValue(bean, c.getColumnName(i), c.getString(i));
                }
                result.getContentHeadBeanList().add(bean);
            }
        }
        return result;
    }

    /**
     * 按列名找 set 方法, 把文本值转回 get 方法的类型; 没有 set 方法的列(如 enumType)跳过
     */
    private void setValue(ContentHeadBean bean, String key, String text) {
        Method getter = baseSqlite.classInfoBean.getMethodMap.get(key);
        // A SQL NULL arrives as null text and leaves that field as the new bean's constructor set
        // it.
        if (getter == null || text == null) return;
        Class<?> t = getter.getReturnType();
        try {
            // The setter name comes from the column name (for example, filePath becomes
            // setFilePath), and its parameter type must equal the getter's return type.
            Method setter = ContentHeadBean.class.getMethod("set" + Character.toUpperCase(key.charAt(0)) + key.substring(1), t);
            // Only String, long, int and boolean are parsed directly. Every other type, including
            // the Integer and Boolean wrappers, goes through MyGson.fromJson.
            setter.invoke(bean, t == String.class ? text : t == long.class ? Long.valueOf(text) : t == int.class ? Integer.valueOf(text)
                    : t == boolean.class ? Boolean.valueOf(text) : MyGson.getInstance().fromJson(text, t));
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
