/*
 * Receives an event type together with any payload objects.
 */
package com.garronex.taozinoteboard.eventbus;

/**
 * @describe:
 */
public interface EventBusObserver {
    void eventListen(EventType eventType, Object... objects);
}
