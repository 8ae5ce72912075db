/*
 * A process-wide, synchronous observer hub for app events. Observers register on the single
 * instance, and eventListen calls each of them in order on the poster's thread.
 */
package com.garronex.taozinoteboard.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The event bus: passes each event, on the poster's thread, to every observer.
 */
public class EventBusSubscriptionSubject implements EventBusSubject {
    private static final EventBusSubscriptionSubject subject = new EventBusSubscriptionSubject();
    /**
     * Copy-on-write, so observers can register or unregister while an event is being dispatched.
     * Such changes apply from the next event.
     */
    private final List<EventBusObserver> observers = new CopyOnWriteArrayList<>();

    public static EventBusSubscriptionSubject getInstance() {
        return subject;
    }

    @Override
    public void addObserver(EventBusObserver observer) {
        observers.add(observer);
    }

    @Override
    public void delectObjserver(EventBusObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void eventListen(EventType eventType, Object... objects) {
        // Synchronous: if an observer throws, the exception reaches the poster and the remaining
        // observers are not called.
        for (EventBusObserver observer : observers) {
            observer.eventListen(eventType, objects);
        }
    }
}
