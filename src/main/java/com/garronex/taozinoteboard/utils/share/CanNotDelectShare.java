/*
 * A lazily created singleton that stores small UI and app state as strings through MyShare's
 * shared instance. Each typed put method turns its value into text under a fixed key, and each get
 * method reads it back. Title, show-model and app-index keys take a caller-supplied prefix in
 * front of a fixed suffix, so each caller gets its own slot. Reads that can't be converted fall
 * back to null, 0 or -1 instead of throwing.
 */
package com.garronex.taozinoteboard.utils.share;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beldator.build.mybase.share.MyShare;

public class CanNotDelectShare {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CanNotDelectShare canNotDelectShare;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Fixed preference keys. The title, show-model and app-index names are suffixes appended to a
     * caller-given prefix, not standalone keys.
     */
    private final String lastOpenActivity = "lastOpenActivity";
    private final String manuscriptsLastFilePathStrKey = "manuscriptsLastFilePathStrKey";
    private final String headLastSelectStrKey = "headLastSelectStrKey";
    private final String titleSelectStrKey = "TitleSelectStrKey";
    private final String showModelKey = "showModelKey";
    private final String contentMaxShowNumbKey = "contentMaxShowNumbKey";

    final String appIndex = "appIndex";

    private CanNotDelectShare() {
    }

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     */
    public static CanNotDelectShare getInstance() {
        if (canNotDelectShare == null) {
            synchronized (CanNotDelectShare.class) {
                if (canNotDelectShare == null) {
                    canNotDelectShare = new CanNotDelectShare();
                }
            }
        }
        return canNotDelectShare;
    }

    public void clear() {
        MyShare.getInstance().clear();
    }

    /**
     * Every read and write goes through MyShare's shared instance; this class keeps no values in
     * memory itself.
     */
    public void putString(String k, String value) {
        MyShare.getInstance().putString(k, value);
    }

    public String getString(String k) {
        return MyShare.getInstance().getString(k);
    }

    /**
     * 存上次打开界面
     */
    public void putLastOpenActivity(Class cls) {
        // Stores the fully qualified class name so that Class.forName can resolve it again on
        // read.
        putString(lastOpenActivity, cls.getName());
    }

    /**
     * 取上次打开界面
     */
    public Class getLastOpenActivity() {
        // A null name, or one that no longer resolves to a class, throws inside the try and is
        // turned into a null return.
        try {
            String className = getString(lastOpenActivity);
            return Class.forName(className);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 存文稿上前打开的文件
     */
    public void putManuscriptsLastFilePathStr(String manuscriptsLastFilePathStr) {
        putString(manuscriptsLastFilePathStrKey, manuscriptsLastFilePathStr);
    }

    /**
     * 取文稿上前打开的文件
     */
    public String getManuscriptsLastFilePathStr() {
        return getString(manuscriptsLastFilePathStrKey);
    }

    /**
     * 存最后的面签
     */
    public void putHeadLastSelectStr(String headLastSelectStr) {
        putString(headLastSelectStrKey, headLastSelectStr);
    }

    /**
     * 取最后的面签
     */
    public String getHeadLastSelectStr() {
        return getString(headLastSelectStrKey);
    }

    /**
     * 存儲最後一次選擇的Title
     */
    public void putTitleSelectStr(String shareKey, String value) {
        // An empty or null prefix is ignored, because the bare suffix would be one key shared by
        // every caller. For example, "notes" gives the key "notesTitleSelectStrKey".
        if (TextUtils.isEmpty(shareKey)) {
            return;
        }
        putString(shareKey + titleSelectStrKey, value);
    }

    /**
     * 獲取最後一次選擇的Title
     */
    public String getTitleSelectStr(String shareKey) {
        // An empty prefix returns "" directly. Otherwise the result is whatever MyShare returns
        // for the combined key.
        if (TextUtils.isEmpty(shareKey)) {
            return "";
        }
        return getString(shareKey + titleSelectStrKey);
    }

    /**
     * 存儲最後顯示模式
     */
    public void putShowModel(String shareKey, String value) {
        if (TextUtils.isEmpty(shareKey)) {
            return;
        }
        putString(shareKey + showModelKey, value);
    }

    /**
     * 獲取最後顯示模式
     */
    public String getShowModel(String shareKey) {
        if (TextUtils.isEmpty(shareKey)) {
            return "";
        }
        return getString(shareKey + showModelKey);
    }

    /**
     * 存储顯示內容最大字數
     */
    public void putContentMaxShowNumb(int maxShowNumb) {
        // Stored as decimal text, so 300 is saved as "300".
        putString(contentMaxShowNumbKey, "" + maxShowNumb);
    }

    /**
     * 獲取顯示內容最大字數
     */
    public int getContentMaxShowNumb() {
        try {
            String shareStr = getString(contentMaxShowNumbKey);
            // Integer.valueOf throws NumberFormatException on null, empty or non-numeric text. The
            // catch swallows it and the method returns 0.
            return Integer.valueOf(shareStr);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 存放app Index
     */
    public void putAppIndex(String pagName, int index) {
        if (TextUtils.isEmpty(pagName)) {
            return;
        }
        // The key is the package name followed by "appIndex", so "pkg" becomes "pkgappIndex".
        putString(pagName + appIndex, "" + index);
    }

    /**
     * 获取app index
     */
    public int getAppIndex(String pagName) {

        // -1 means no usable index: an empty package name, or a stored value that is missing or
        // not a number.
        try {
            if (!TextUtils.isEmpty(pagName)) {
                String shareStr = getString(pagName + appIndex);
                return Integer.valueOf(shareStr);
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
