/*
 * Pairs each show mode name with a fixed integer code, read through getShowMode.
 */
package com.synero.eink;

public enum  EinkShowMode {
    NONE(0x0),
    DU(0x1),
    GC(0x2),
    GL(0x3),
    A2(0x4),
    GCX(0xa),
    GLX(0xd);

    private final int showMode;

    EinkShowMode(int mode) {
        showMode = mode;
    }

    public int getShowMode() { return showMode; }
}
