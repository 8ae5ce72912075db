/*
 * Resolves the folder for saved drawings inside the app's external files directory.
 */
package com.garronex.taozinoteboard.utils;

import com.beldator.build.mybase.appliction.BaseApplication;

import java.io.File;

public class FileUtils {

    /**
     * 画图保存的文件夹 (made if missing), without a trailing separator.
     */
    public static String getDrawingSavePath() {
        File file = new File(BaseApplication.getContext().getExternalFilesDir(null), "drawing");
        // The mkdirs result is ignored; it is also false when the folder already exists.
        file.mkdirs();
        return file.getAbsolutePath();
    }
}
