/*
 * Polls a USB input endpoint on its own thread and turns each received packet into a hex string
 * that is passed to LG.i. The constructor takes an already open connection and endpoint, start
 * runs the loop, and stopRun, called from another thread, clears a shared flag so the loop exits
 * after its current transfer.
 */
package com.garronex.taozinoteboard.service.tablet.thread;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import com.beldator.build.mybase.LG;

import java.nio.ByteBuffer;

public class ReadTabletUsbThread extends Thread {
    private final String tag = getClass().getName() + ">>>>";

    private UsbDeviceConnection usbDeviceConnection;
    private UsbEndpoint inUE;

    private ByteBuffer buffer;
    /**
     * Volatile, so a stopRun call from another thread is seen by the loop on its next check.
     */
    private volatile boolean isRun = true;

    public ReadTabletUsbThread(UsbDeviceConnection usbDeviceConnection, UsbEndpoint inUE) {
        this.usbDeviceConnection = usbDeviceConnection;
        this.inUE = inUE;

        buffer = ByteBuffer.allocate(18);
    }

    /**
     * 停止读取进来的数据
     */
    public void stopRun() {
        this.isRun = false;
    }


    @Override
    public void run() {
        super.run();
        LG.i(tag, "kaishirun");
        // With a null endpoint, run returns at once and nothing is read.
        if (inUE != null) {
            // A stopRun call made before the thread starts ends it before the first read.
            while (isRun) {
                try {
                    byte[] buffer = new byte[inUE.getMaxPacketSize()];
                    // Blocks for at most 100 ms; a timeout or error returns a negative length, so
                    // the loop goes round again and re-checks isRun.
                    int len = usbDeviceConnection.bulkTransfer(inUE, buffer, buffer.length, 100);

                    if (len > 0) {
                        StringBuilder receiverStr = new StringBuilder(buffer.length);
                        // Scans every byte of the array and drops zero bytes, so 0x02 0x00 0x1F
                        // gives "da21f"; a negative byte is sign-extended, so 0x80 gives
                        // "ffffff80".
                        for (byte b : buffer) {
                            if (b != 0) {
                                if (b == 2) {
                                    receiverStr.append("da");
                                }
                                receiverStr.append(Integer.toHexString(b));
                            }
                        }
                        LG.i(tag, "-----kankanshurujinlaidezhiling:" + receiverStr.toString());

                    }
                } catch (Exception e) {
                    LG.i(tag, "--------run err:" + e.toString());
                }
            }
        }
    }
}
