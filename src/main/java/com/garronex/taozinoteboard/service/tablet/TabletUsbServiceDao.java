/*
 * Binds to TabletUsbService through the application context, so the binding is not tied to the
 * lifetime of the caller's context. When the bind completes, the binder is cast to
 * BaseServiceBinder and the service instance is stored in sv.
 */
package com.garronex.taozinoteboard.service.tablet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.beldator.build.mybase.BaseService;

public class TabletUsbServiceDao {
    private Context context;
    private ServiceConnection sc;
    private TabletUsbService sv;

    public TabletUsbServiceDao(Context context) {
        this.context = context.getApplicationContext();
        sc = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                BaseService.BaseServiceBinder binder = (BaseService.BaseServiceBinder) service;
                sv = (TabletUsbService) binder.getService();
            }
        };
    }


    public void startService() {
        try {
            Intent i = new Intent(context, TabletUsbService.class);
            Log.i("-----","GetScreenBitMapServiceDao服务启动成功");
            // BIND_AUTO_CREATE creates the service if it is not already running. Any exception
            // from binding is caught and only logged.
            context.bindService(i, sc, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.i("-----","服务启动失败");
        }
    }

    public void stopService(){
        try {
            // Unbinding a connection that is not bound throws IllegalArgumentException, which is
            // swallowed here, so stopService can be called more than once.
            context.unbindService(sc);
        } catch (Exception e) {

        }
    }

}
