/*
 * Writes one bitmap to disk as a PNG on a background thread. The constructor copies the bitmap and
 * raises SaveBitMapConfig.now_save_numb. run writes the file, recycles the copy, lowers the
 * counter and then posts the result to the main thread. The counter therefore counts threads built
 * but not yet finished.
 */
package com.garronex.taozinoteboard.draw.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.garronex.taozinoteboard.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片: writes a copy of the bitmap (taken on the caller's thread, the caller may recycle its own) as
 * PNG to FileUtils.getDrawingSavePath()/fileName, and reports on the main thread. SaveBitMapConfig
 * counts the saves not yet written.
 */
public class SavaBitMapThread extends Thread {
    private final String fileName;
    private final Bitmap bitmap;
    private final SaveBitMapListen saveBitMapListen;
    private final SaveBitMapType saveBitMapType;

    public SavaBitMapThread(String fileName, Bitmap bitmap, SaveBitMapListen saveBitMapListen, SaveBitMapType saveBitMapType) {
        this.fileName = fileName;
        // A private, immutable ARGB_8888 copy. It lets the caller recycle or keep drawing on its
        // own bitmap while this thread works.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.saveBitMapListen = saveBitMapListen;
        this.saveBitMapType = saveBitMapType;
        // The counter is changed under the class lock, because several save threads and the caller
        // may touch it at once.
        synchronized (SaveBitMapConfig.class) {
            SaveBitMapConfig.now_save_numb++;
        }
    }

    @Override
    public void run() {
        final String filePath = FileUtils.getDrawingSavePath() + File.separator + fileName;
        String err = null;
        // try-with-resources closes the stream even when compress or the open throws. An open
        // failure lands in the catch as err.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // compress reports false instead of throwing for some failures, so it is turned into
            // an error too.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                err = "compress err";
            }
        } catch (Exception e) {
            err = e.toString();
        }
        // The copy belongs only to this thread, so it is recycled here whether or not the write
        // worked.
        bitmap.recycle();
        // Lowered before posting, so the count already excludes this save by the time the listener
        // runs.
        synchronized (SaveBitMapConfig.class) {
            SaveBitMapConfig.now_save_numb--;
        }
        final String errStr = err;
        // The listener is always called on the main thread, with exactly one of ok or err.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errStr == null) {
                    saveBitMapListen.saveBitMapOk(filePath, fileName, saveBitMapType);
                } else {
                    saveBitMapListen.saveBitMapErr(fileName, errStr, saveBitMapType);
                }
            }
        });
    }

    public interface SaveBitMapListen {
        void saveBitMapOk(String filePath, String fileName, SaveBitMapType saveBitMapType);

        void saveBitMapErr(String fileName, String err, SaveBitMapType saveBitMapType);
    }
}
