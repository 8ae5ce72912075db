/*
 * Decodes a bitmap on a background thread, from a file path or from a drawable id. Which
 * constructor was used decides the source. The listener runs on this worker thread, not the UI
 * thread, and is skipped when decoding returns null.
 */
package com.garronex.taozinoteboard.draw.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldator.build.mybase.appliction.BaseApplication;

/**
 * 读取图片 from a file or a drawable; the listener gets it on this thread, and only if it decoded.
 */
public class UseFilePathGetBitMapThread extends Thread {
    private String filePath;
    private int rsId;
    private final GetBitMapListen getBitMapListen;

    public UseFilePathGetBitMapThread(String filePath, GetBitMapListen getBitMapListen) {
        this.filePath = filePath;
        this.getBitMapListen = getBitMapListen;
    }

    public UseFilePathGetBitMapThread(int rsId, GetBitMapListen getBitMapListen) {
        this.rsId = rsId;
        this.getBitMapListen = getBitMapListen;
    }

    @Override
    public void run() {
        // A non-null filePath selects the file; otherwise rsId is decoded from the application
        // resources.
        Bitmap bitmap = filePath != null ? BitmapFactory.decodeFile(filePath)
                : BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), rsId);
        // A decode failure gives null, and then the listener is not called at all.
        if (bitmap != null) {
            getBitMapListen.getBitMapListen(bitmap);
        }
    }

    public interface GetBitMapListen {
        void getBitMapListen(Bitmap bitmap);
    }
}
