/*
 * Observer registry: adds and removes observers, and publishes an event with its payload through
 * eventListen.
 */
package com.garronex.taozinoteboard.eventbus;

/**
 * @describe:
 */
public interface EventBusSubject {

    void addObserver(EventBusObserver observer);//增加
    void delectObjserver(EventBusObserver observer);//删除
    void eventListen(EventType eventType, Object... objects);//被观察者执行事情
}
