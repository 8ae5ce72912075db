/*
 * Callback for download events, receiving an event type plus an untyped payload object.
 */
package com.solrarel.lixiaodownloader.event;

/**
 * 观察者
 */
public interface XiaoGeDownEventObserver {

    void update(XiaoGeDownEventType xiaoGeDownEventType, Object obj);

}
