package com.garronex.draw.view.imp;

import android.view.View;

import com.garronex.draw.manager.GarroNexDrawManager;
import com.garronex.draw.view.listen.GarroNexDrawViewListen;

/**
 * In GarroNexDrawView, getManager stays null until init has run.
 */
public interface GarroNexDrawViewImp {
    void init(GarroNexDrawViewListen initListen);
    void close();
    View getView();
    GarroNexDrawManager getManager();
}
