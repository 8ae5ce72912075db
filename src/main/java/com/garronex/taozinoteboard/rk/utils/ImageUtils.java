/*
 * Scales a Bitmap into a mutable copy and writes a Bitmap to a file, each optionally recycling the
 * source.
 */
package com.garronex.taozinoteboard.rk.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片工具: 缩放 (结果可在其上作画), 保存 (先建文件夹)
 */
public class ImageUtils {

    public static Bitmap scale(Bitmap src, float scaleWidth, float scaleHeight, boolean recycle) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        // Each side is the source size times its factor, rounded, with a floor of one pixel. For
        // example, a 100x50 bitmap at 0.5 and 0.004 gives 50x1, because 0.2 rounds to 0 and max
        // raises it to 1.
        int w = Math.max(1, Math.round(src.getWidth() * scaleWidth));
        int h = Math.max(1, Math.round(src.getHeight() * scaleHeight));
        Bitmap ret = Bitmap.createScaledBitmap(src, w, h, true);
        // createScaledBitmap can return the source itself when the size is unchanged. The copy
        // keeps the result separate, so recycling src below cannot invalidate it, and it also
        // makes the result mutable.
        if (ret == src || !ret.isMutable()) {
            ret = ret.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        if (src == null || src.isRecycled()) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Stops early when the parent folder is missing and cannot be made. A bare file name has
        // no parent and is written as a relative path.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        boolean ret = false;
        try (OutputStream os = new FileOutputStream(file)) {
            ret = src.compress(format, 100, os);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling happens even when compress failed or threw, so with recycle true the source is
        // gone whatever the result.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }
}
