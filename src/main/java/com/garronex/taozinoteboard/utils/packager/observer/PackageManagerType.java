package com.garronex.taozinoteboard.utils.packager.observer;

/**
 * @description:
 *  本地APP获取管理器 注册枚举
 */
public enum PackageManagerType {
    /**
     * Values passed as the type argument of update.
     */
    GET_SYSTEM_APPS,            // 获取本地程序
    ERR
}
