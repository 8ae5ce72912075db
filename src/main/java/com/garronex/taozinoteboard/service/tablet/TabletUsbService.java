/*
 * Runs as a BaseService and turns the tablet's USB device into running reader threads through a
 * chain that init starts. enumerateDevice fills myUsbDevice, then getDeviceInterface collects its
 * interfaces and calls getUsbConnect, assignEndpoint and startThread in that order. Each step
 * leaves its result in a field that the next step reads, and a step that finds nothing ends the
 * chain without error. Without USB permission only a permission request is sent, conn stays null,
 * and startThread returns before starting any reader.
 */
package com.garronex.taozinoteboard.service.tablet;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.beldator.build.mybase.BaseService;
import com.beldator.build.mybase.LG;
import com.garronex.taozinoteboard.service.tablet.thread.ReadTabletUsbThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the tablet by vendor and product id, opens it and starts one reader thread per IN
 * endpoint. All steps run once from init; start does nothing, and close stops the readers and
 * closes the connection.
 */
public class TabletUsbService extends BaseService {
    private UsbManager myUsbManager;                                // USB管理器
    private UsbDevice myUsbDevice;                                  // USB设备
    private List<UsbInterface> usbInterfaceList;                    // 设备usb接口

    private final int VendorID = 0xED1,ProductID=0x7991;            // 设备的VID和PID
    private UsbDeviceConnection conn;                               // 设备连接的接口

    private List<UsbEndpoint> inUEList;                             // IN设备列表
    private List<ReadTabletUsbThread> readTabletUsbThreadList;      // 读取数据线程

    @Override
    public void init() {
        myUsbManager = (UsbManager) getSystemService(USB_SERVICE);  // 在android系统中获取USB服务

        enumerateDevice();                                          // USB服务开启后枚举设备
    }

    @Override
    public void start(Intent intent, int flags, int startId) {}

    @Override
    public void close() {
        // Stops every reader before closing the connection they read from. Both null checks let
        // close run even when init never got that far.
        if (readTabletUsbThreadList != null) {
            for (ReadTabletUsbThread readThread : readTabletUsbThreadList) readThread.stopRun();
        }
        if (conn != null) conn.close();
    }


    // 步骤1，枚举设备(精准枚举)
    private void enumerateDevice() {
        if(myUsbManager == null){return;}

        // The map is keyed by device name. Each entry is logged, and a device whose ids both match
        // is stored; with several matches the last one iterated wins, and with none myUsbDevice
        // keeps its previous value.
        HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();

        if(!deviceList.isEmpty()){
            StringBuffer sb = new StringBuffer();
            for(UsbDevice device : deviceList.values()){
                sb.append(device.toString());
                sb.append("\n");
                Log.d(tag, "DeviceInfo: " + device.getVendorId() + " , " + device.getProductId() + "--DEVICE NAME:" + device.getDeviceName() + "-----" + device.getProductName());
                if (device.getVendorId() == VendorID && device.getProductId() == ProductID) {
                    myUsbDevice = device;
                    Log.d(tag, "枚举设备成功");
                }
            }
        }

        // Runs even when nothing matched; getDeviceInterface then only logs that the device is
        // empty.
        getDeviceInterface();                                       // 步骤2
    }

    // 步骤2，获取接口
    private void getDeviceInterface() {
        if (myUsbDevice != null) {
            // Reusing and clearing the list keeps interfaces from an earlier run out of this one.
            if(usbInterfaceList == null){
                usbInterfaceList = new ArrayList<>();
            }else{
                usbInterfaceList.clear();
            }

            for (int i = 0; i < myUsbDevice.getInterfaceCount(); i++) {
                UsbInterface usbInterface = myUsbDevice.getInterface(i);
                usbInterfaceList.add(usbInterface);
            }

            // These three run only when a device was found. getUsbConnect can leave conn null;
            // assignEndpoint still collects the endpoints in that case, but startThread returns
            // early.
            getUsbConnect();        // 步骤3
            assignEndpoint();       // 步骤4
            startThread();          // 步骤5
        } else {
            LG.i(tag, "设备为空！");
        }
    }

    // 步骤3，获取接口链接
    public void getUsbConnect() {
        // Expects myUsbDevice to be set, which getDeviceInterface checks before calling. Without
        // permission, a broadcast PendingIntent for the permission action is passed to
        // requestPermission and conn is left unchanged.
        if (myUsbManager.hasPermission(myUsbDevice)) {
            conn = myUsbManager.openDevice(myUsbDevice);
            LG.i(tag, "shibushi meiquanxian:" + "获取链接成功");
        } else {
            String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(getBaseContext(), 0, new Intent(ACTION_USB_PERMISSION), 0);
            // 没有权限，询问用户是否授予权限
            myUsbManager.requestPermission(myUsbDevice, mPermissionIntent); // 该代码执行后，系统弹出一个对话框
            LG.i(tag, "shibushi meiquanxian:" + "获取链接失败，请求权限中");
        }
    }

    // 步骤4，给usb接口分配端点（IN时读取数据）
    private void assignEndpoint() {
        // Returns early when there are no interfaces. Otherwise every endpoint of every interface
        // is checked and only IN endpoints are kept; OUT endpoints and other directions are just
        // logged.
        if (usbInterfaceList == null || usbInterfaceList.size() == 0){return;}

        if(inUEList == null){
            inUEList = new ArrayList<>();
        }else{
            inUEList.clear();
        }

        for (UsbInterface usbInterface : usbInterfaceList) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                LG.i(tag, "----------------usb接口:" + usbInterface);
                UsbEndpoint ep = usbInterface.getEndpoint(i); // 遍历usbInterface的端点
                switch (ep.getDirection()) {
                    case UsbConstants.USB_DIR_OUT:
                        LG.i(tag, "===================kankanep:OUT设备" + ep);
                        break;
                    case UsbConstants.USB_DIR_IN:
                        LG.i(tag, "===================kankanep:IN设备" + ep + (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT));
                        inUEList.add(ep);
                        break;
                    default:
                        LG.i(tag, "===================kankanep:其他设备" + ep);
                }
            }
        }
    }


    // 步骤5，开启读取数据线程
    public void startThread() {

        LG.i(tag, "--------startThread");

        // Needs at least one IN endpoint and an open connection. Every interface is claimed with
        // force set to true, which lets Android detach a kernel driver holding it, before any
        // reader starts.
        if (inUEList == null || inUEList.size() == 0 || conn == null){return;}
        for (UsbInterface usbInterface : usbInterfaceList) conn.claimInterface(usbInterface, true); // 读取前先占用接口

        LG.i(tag, "--------startThread1");

        if(readTabletUsbThreadList == null){
            readTabletUsbThreadList = new ArrayList<>();
        }else{
            // Readers from an earlier call are told to stop before the list is cleared, so no old
            // thread keeps reading alongside the new ones.
            for (ReadTabletUsbThread readThread : readTabletUsbThreadList) {
                readThread.stopRun();
            }
            readTabletUsbThreadList.clear();
        }

        LG.i(tag, "--------startThread2");
        // Starts one reader thread per IN endpoint, all sharing the same connection, and keeps
        // each one in the list so close can stop it.
        for (UsbEndpoint ue : inUEList) {
            LG.i(tag, "--------startThread:"+"成功----"+ue);
            ReadTabletUsbThread readUsbThread = new ReadTabletUsbThread(conn, ue);
            readUsbThread.start();
            readTabletUsbThreadList.add(readUsbThread);
        }
    }

    public interface Listen {

    }
}
