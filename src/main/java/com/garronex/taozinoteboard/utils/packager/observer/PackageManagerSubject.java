/*
 * Contract for registering observers, broadcasting typed events with a payload to them, and
 * closing.
 */
package com.garronex.taozinoteboard.utils.packager.observer;

/**
 * @description:
 *  本地APP获取管理器 被观察者
 */
public interface PackageManagerSubject {
    void addObserver(PackageManagerObserver odb);
    void removeObserver(PackageManagerObserver odb);
    void update(PackageManagerType type,Object object);
    void close();
}
