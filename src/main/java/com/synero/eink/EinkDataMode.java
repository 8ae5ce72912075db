/*
 * Pairs each data mode, and each nested A2 gate name, with a fixed integer code that callers read
 * through its getter.
 */
package com.synero.eink;

public enum  EinkDataMode {
    A2(0x1),
    A16(0x3);

    private final int dataMode;

    EinkDataMode(int val) {
        dataMode = val;
    }

    public int getDataMode() { return dataMode; }

    public enum EinkA2Gate {
        normal(0x80),
        whiter(0x40),
        blacker(0xc0);
        private final int gateValue;
        EinkA2Gate(int val) { gateValue = val;}
        public int getGateValue() { return gateValue; }
    }
}
