/*
 * Fan-out hub for download status. It implements the observer interface itself, so the manager
 * reports to this one object and every call is passed, with the same arguments, to each registered
 * observer. The CopyOnWriteArrayList means dispatch walks a snapshot, so observers can join or
 * leave during a callback without disturbing the current round. Callbacks run on whatever thread
 * reports them, which for network results is an OkHttp thread.
 */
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

    /**
     * Built lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized XiaoGeDownListen getInstance() {
        if (xiaoGeDownListen == null) xiaoGeDownListen = new XiaoGeDownListen();
        return xiaoGeDownListen;
    }

    public void addObserver(XiaoGeDownListenObserver observer) {
        // An observer equal to one already present is not added again.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(XiaoGeDownListenObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void ready(XiaoGeDownNeedInfoBean bean) {
        for (XiaoGeDownListenObserver o : observers) o.ready(bean);
    }

    @Override
    public void start(XiaoGeDownNeedInfoBean bean) {
        for (XiaoGeDownListenObserver o : observers) o.start(bean);
    }

    @Override
    public void downProgress(XiaoGeDownNeedInfoBean bean, float percent, String downSpeed, long nowPosition) {
        // The manager calls this only when the whole-number percent changes, so one attempt
        // produces at most 101 progress calls.
        for (XiaoGeDownListenObserver o : observers) o.downProgress(bean, percent, downSpeed, nowPosition);
    }

    @Override
    public void downOver(XiaoGeDownNeedInfoBean bean) {
        for (XiaoGeDownListenObserver o : observers) o.downOver(bean);
    }

    @Override
    public void onPause(XiaoGeDownNeedInfoBean bean) {
        for (XiaoGeDownListenObserver o : observers) o.onPause(bean);
    }

    @Override
    public void onCancel(XiaoGeDownNeedInfoBean bean) {
        for (XiaoGeDownListenObserver o : observers) o.onCancel(bean);
    }

    @Override
    public void statuStr(XiaoGeDownNeedInfoBean bean, String statuStr) {
        for (XiaoGeDownListenObserver o : observers) o.statuStr(bean, statuStr);
    }

    @Override
    public void err(XiaoGeDownNeedInfoBean bean, String errInfo) {
        for (XiaoGeDownListenObserver o : observers) o.err(bean, errInfo);
    }
}
