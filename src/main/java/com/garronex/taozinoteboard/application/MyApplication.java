/*
 * Sets up and tears down the app's shared services around the application lifecycle supplied by
 * BaseApplication. init first creates the app's files, then initializes OssManager, starts the
 * downloader and the draw-view display service, and starts a tablet USB service. The USB service
 * instance is kept for close. close shuts down the SQL server singleton, the downloader, the
 * display service and the USB service.
 */
package com.garronex.taozinoteboard.application;

import com.beldator.build.mybase.appliction.BaseApplication;
import com.beldator.drawui.service.ShowDrawViewServiceDao;
import com.garronex.taozinoteboard.service.tablet.TabletUsbServiceDao;
import com.garronex.taozinoteboard.splite.ContentHeadSqlServer;
import com.solrarel.lixiaodownloader.manager.XiaoGeDownLoaderManager;
import com.solrarel.oss.manager.OssManager;

public class MyApplication extends BaseApplication {
    private TabletUsbServiceDao tabletUsbServiceDao;

    @Override
    protected void init() {
        MyApplicationFile.getInstance().mkFile();

        OssManager.getInstance(getContext());
        XiaoGeDownLoaderManager.getInstance().startService(getContext());
        //设置我的显示服务
        ShowDrawViewServiceDao.getInstance(getContext()).startService();
        (tabletUsbServiceDao = new TabletUsbServiceDao(getContext())).startService();
    }

    @Override
    protected void needClear(String s) {

    }

    @Override
    protected void close() {
        ContentHeadSqlServer.getInstance().close();
        XiaoGeDownLoaderManager.getInstance().stopService();
        //关闭我的显示服务
        ShowDrawViewServiceDao.getInstance(getContext()).stopService();
        tabletUsbServiceDao.stopService();
    }

}
