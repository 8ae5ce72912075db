package com.garronex.taozinoteboard.eventbus;

/**
 * @describe:
 * 事件类型
 */
public enum EventType {
    /**
     * Sent as the eventType argument of eventListen on observers and subjects.
     */
    ContentHeadBeanUpdate,//文件夹数据变更更新
    ContentHeadBeanDelect,//文件夹数据变更删除
}
