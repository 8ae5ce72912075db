package com.garronex.draw.view.listen;

import com.garronex.draw.type.OpenFileNeedDoType;
import com.garronex.taozinoteboard.draw.thread.SaveBitMapType;

public interface GarroNexDrawViewListen {

    /**
     * GarroNexDrawView calls this each time it builds a new manager.
     */
    void initOk();

    void err(String msg);

    void openFile(String fileName, OpenFileNeedDoType openType);

    void save(String fileName, boolean isOk, String err, SaveBitMapType saveType);

    void isEarser();
}
