/*
 * Subject side of the download-event observer pair: adds and removes observers, delivers events
 * through update, and declares close.
 */
package com.solrarel.lixiaodownloader.event;

/**
 * 主题
 */
public interface XiaoGeDownEventSubject {

    void addObserver(XiaoGeDownEventObserver xiaoGeDownEventObserver);

    void close();

    void removeObserver(XiaoGeDownEventObserver xiaoGeDownEventObserver);

    void update(XiaoGeDownEventType xiaoGeDownEventType, Object obj);

}
