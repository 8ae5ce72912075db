/*
 * Callback receiving a width and height, and typed events with varargs payloads.
 */
package com.garronex.taozinoteboard.popupwindow;

public interface BasePoputWindowListen {
    void getWAndH(int width, int height);
    void event(PoputWindowEventType type, Object... object);

}
