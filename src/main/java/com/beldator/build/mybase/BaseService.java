/*
 * Base service that maps lifecycle callbacks to init, start and close. Bound clients get the
 * service object itself through BaseServiceBinder and call its methods directly.
 */
package com.beldator.build.mybase;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 服务基类: onCreate->init, onStartCommand->start, onDestroy->close; 绑定得到 BaseServiceBinder
 */
public abstract class BaseService extends Service {
    /**
     * Built per instance from the runtime class, so log tags name the concrete subclass.
     */
    protected String tag = getClass().getName() + ">>>";

    public abstract void init();

    public abstract void start(Intent intent, int flags, int startId);

    public abstract void close();

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on every bind, but each one returns the same service object.
        return new BaseServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start(intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // close runs before super.onDestroy, so subclass cleanup happens before the framework
        // tears the service down.
        close();
        super.onDestroy();
    }

    public class BaseServiceBinder extends Binder {
        public BaseService getService() {
            return BaseService.this;
        }
    }
}
