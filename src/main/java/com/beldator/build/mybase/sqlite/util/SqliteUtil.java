/*
 * Tells BaseSqlite whether a key is the reserved id column; null or empty gives false and the
 * match is case-sensitive.
 */
package com.beldator.build.mybase.sqlite.util;

import android.text.TextUtils;

import com.beldator.build.mybase.sqlite.config.BaseSqliteConfig;

public class SqliteUtil {

    /**
     * 判断是否为默认id
     */
    public static boolean isSqlDefId(String keyStr) {
        if (!TextUtils.isEmpty(keyStr) && keyStr.equals(BaseSqliteConfig.def_id_str)) {
            return true;
        }
        return false;
    }

}
