/*
 * Callback receiving a package manager event type with an untyped payload.
 */
package com.garronex.taozinoteboard.utils.packager.observer;

/**
 * @description:
 *  本地APP获取管理器 观察者
 */


public interface PackageManagerObserver {
    void update(PackageManagerType packageManagerType, Object object);
}
