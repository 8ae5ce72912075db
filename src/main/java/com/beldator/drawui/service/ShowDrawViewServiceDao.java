/*
 * Keeps one process-wide instance that binds ShowDrawViewService using the application context and
 * holds a direct reference to the bound service. Binding is asynchronous, so show has an effect
 * only after startService has been called and onServiceConnected has run. stopService drops the
 * reference before unbinding.
 */
package com.beldator.drawui.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.beldator.build.mybase.BaseService;

//画图显示Dao类------
public class ShowDrawViewServiceDao {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static ShowDrawViewServiceDao showDrawViewServiceDao;
    private ShowDrawViewService showDrawViewService;
    private Context context;
    private ServiceConnection serviceConnection;
    //私有化构造函数
    private ShowDrawViewServiceDao(Context context) {
        this.context = context.getApplicationContext();
        serviceConnection=new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast succeeds only when the bound service returns a
                // BaseService.BaseServiceBinder.
                BaseService.BaseServiceBinder binder=(BaseService.BaseServiceBinder)service;
                // showDrawViewService is set only once binding completes and stays null until then.
                showDrawViewService=(ShowDrawViewService)binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                showDrawViewService=null;
            }
        };
    }
    //获取实例
    public static final ShowDrawViewServiceDao getInstance(Context context){
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from both creating it.
        if(showDrawViewServiceDao==null){
            synchronized (ShowDrawViewServiceDao.class){
                if(showDrawViewServiceDao==null){
                    // Once the instance exists, the context passed in later calls is ignored.
                    showDrawViewServiceDao=new ShowDrawViewServiceDao(context.getApplicationContext());
                }
            }
        }
        return showDrawViewServiceDao;
    }
    public void startService(){
        try {
            Intent service = new Intent(context,ShowDrawViewService.class);
            Log.i("-----", "GetScreenBitMapServiceDao服务启动成功");
            // BIND_AUTO_CREATE creates the service if it is not running. The connection result
            // arrives later in onServiceConnected.
            context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);//开启service
        }catch (Exception e){
            Log.i("-----", "服务启动失败");
        }
    }
    public void stopService(){
        // The reference is cleared first, so show does nothing even if unbinding throws.
        showDrawViewService=null;
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound; that
            // exception is swallowed here.
            context.unbindService(serviceConnection);//关闭Service
        }catch (Exception e){

        }
    }
    public void show(){
        // This does nothing until onServiceConnected has stored the service, nor after
        // stopService or a disconnect.
        if(showDrawViewService!=null){
            showDrawViewService.show();
        }
    }
}
