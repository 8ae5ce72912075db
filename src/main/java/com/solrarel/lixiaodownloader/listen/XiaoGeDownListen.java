package com.solrarel.lixiaodownloader.listen;

import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载状态主题: 下载管理器回报, 转发给所有观察者
 */
public class XiaoGeDownListen implements XiaoGeDownListenObserver {
    private static XiaoGeDownListen xiaoGeDownListen;
    private final List<XiaoGeDownListenObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized XiaoGeDownListen getInstance() {
        if (xiaoGeDownListen == null) xiaoGeDownListen = new XiaoGeDownListen();
        return xiaoGeDownListen;
    }

    public void addObserver(XiaoGeDownListenObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(XiaoGeDownListenObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void ready(XiaoGeDownNeedInfoBean b) {
        for (XiaoGeDownListenObserver o : observers) o.ready(b);
    }

    @Override
    public void start(XiaoGeDownNeedInfoBean b) {
        for (XiaoGeDownListenObserver o : observers) o.start(b);
    }

    @Override
    public void downProgress(XiaoGeDownNeedInfoBean b, float percent, String downSpeed, long nowPosition) {
        for (XiaoGeDownListenObserver o : observers) o.downProgress(b, percent, downSpeed, nowPosition);
    }

    @Override
    public void downOver(XiaoGeDownNeedInfoBean b) {
        for (XiaoGeDownListenObserver o : observers) o.downOver(b);
    }

    @Override
    public void onPause(XiaoGeDownNeedInfoBean b) {
        for (XiaoGeDownListenObserver o : observers) o.onPause(b);
    }

    @Override
    public void onCancel(XiaoGeDownNeedInfoBean b) {
        for (XiaoGeDownListenObserver o : observers) o.onCancel(b);
    }

    @Override
    public void statuStr(XiaoGeDownNeedInfoBean b, String statuStr) {
        for (XiaoGeDownListenObserver o : observers) o.statuStr(b, statuStr);
    }

    @Override
    public void err(XiaoGeDownNeedInfoBean b, String errInfo) {
        for (XiaoGeDownListenObserver o : observers) o.err(b, errInfo);
    }
}
