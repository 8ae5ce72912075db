/*
 * A singleton subject through which callers send download commands (a type plus a payload) to
 * every registered observer; the download manager registers itself in startService. Observers are
 * kept in a CopyOnWriteArrayList, so update loops over a snapshot and an observer can unsubscribe
 * while it is being called.
 */
package com.solrarel.lixiaodownloader.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载事件主题: 调用方发事件, 下载管理器(观察者)执行
 */
public class XiaoGeDownEvent implements XiaoGeDownEventSubject {
    private static XiaoGeDownEvent xiaoGeDownEvent;
    private final List<XiaoGeDownEventObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized XiaoGeDownEvent getInstance() {
        if (xiaoGeDownEvent == null) xiaoGeDownEvent = new XiaoGeDownEvent();
        return xiaoGeDownEvent;
    }

    @Override
    public void addObserver(XiaoGeDownEventObserver xiaoGeDownEventObserver) {
        // An observer that is already present is skipped, so each observer gets one call per
        // event.
        if (!observers.contains(xiaoGeDownEventObserver)) observers.add(xiaoGeDownEventObserver);
    }

    @Override
    public void close() {
        observers.clear();
    }

    @Override
    public void removeObserver(XiaoGeDownEventObserver xiaoGeDownEventObserver) {
        observers.remove(xiaoGeDownEventObserver);
    }

    @Override
    public void update(XiaoGeDownEventType xiaoGeDownEventType, Object obj) {
        // Runs on the caller's thread, and each observer returns before the next one is called.
        for (XiaoGeDownEventObserver observer : observers) observer.update(xiaoGeDownEventType, obj);
    }
}
