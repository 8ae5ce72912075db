/*
 * A process-wide, synchronous observer hub for dialog events. Observers register on the single
 * instance, and eventListen calls each of them in order on the poster's own thread, before it
 * returns.
 */
package com.garronex.taozinoteboard.dialog.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dialog event bus: passes each event, on the poster's thread, to every observer.
 */
public class DialogEventBusSubscriptionSubject implements DialogEventBusSubject {
    private static final DialogEventBusSubscriptionSubject subject = new DialogEventBusSubscriptionSubject();
    /**
     * Iteration works on a snapshot, so an observer may add or remove observers inside eventListen
     * without a ConcurrentModificationException. A change made during dispatch only affects later
     * events.
     */
    private final List<DialogEventBusObserver> observers = new CopyOnWriteArrayList<>();

    public static DialogEventBusSubscriptionSubject getInstance() {
        return subject;
    }

    @Override
    public void addObserver(DialogEventBusObserver observer) {
        observers.add(observer);
    }

    @Override
    public void delectObjserver(DialogEventBusObserver observer) {
        // Removes the first equal entry. If an observer was added twice, it stays registered once.
        observers.remove(observer);
    }

    @Override
    public void eventListen(DialogEventType dialogEventType, Object... objects) {
        for (DialogEventBusObserver observer : observers) {
            observer.eventListen(dialogEventType, objects);
        }
    }
}
