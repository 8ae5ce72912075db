/*
 * Keeps one process-wide list of package-manager observers and passes each update(type, object) to
 * all of them in registration order. Adding, removing and closing are synchronized on the
 * singleton. close empties the list, but the instance can still take new subscribers afterwards.
 */
package com.garronex.taozinoteboard.utils.packager.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地APP获取管理器 被观察者的实现(单例)
 */
public class PackageManagerSubscriptionSubject implements PackageManagerSubject {
    private static PackageManagerSubscriptionSubject subject;
    private final List<PackageManagerObserver> observers = new ArrayList<>();

    private PackageManagerSubscriptionSubject() {
    }

    /**
     * The instance is created on the first call, and the method is synchronized so two threads
     * never build two instances.
     */
    public static synchronized PackageManagerSubscriptionSubject getInstance() {
        if (subject == null) {
            subject = new PackageManagerSubscriptionSubject();
        }
        return subject;
    }

    @Override
    public synchronized void addObserver(PackageManagerObserver odb) {
        // An observer equal to one already registered is skipped, so a repeated add does not
        // double its callbacks.
        if (!observers.contains(odb)) {
            observers.add(odb);
        }
    }

    @Override
    public synchronized void removeObserver(PackageManagerObserver odb) {
        observers.remove(odb);
    }

    @Override
    public void update(PackageManagerType type, Object object) {
        // Loops over a copy, so an observer may add or remove itself inside its own update without
        // a ConcurrentModificationException; such changes apply from the next update.
        for (PackageManagerObserver observer : new ArrayList<>(observers)) {
            observer.update(type, object);
        }
    }

    @Override
    public synchronized void close() {
        observers.clear();
    }
}
