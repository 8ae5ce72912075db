/*
 * Callback contract for the life of one download, from ready through start and progress to
 * downOver, onCancel or err; every call carries the bean being worked on.
 */
package com.solrarel.lixiaodownloader.listen;

import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;

/**
 * 下载状态观察者, 回调可能在下载线程
 */
public interface XiaoGeDownListenObserver {

    void ready(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean);

    void start(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean);

    /**
     * percent is a float from 0 to 100 and stays 0 when the length is unknown. downSpeed is the
     * average rate written like "512KB/s", and nowPosition is the number of bytes written so far.
     */
    void downProgress(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, float percent, String downSpeed, long nowPosition);

    void downOver(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean);

    void onPause(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean);

    void onCancel(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean);

    /**
     * The manager reports "downIng" here when the same local path is already being fetched.
     */
    void statuStr(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, String statuStr);

    void err(XiaoGeDownNeedInfoBean xiaoGeDownNeedInfoBean, String errInfo);
}
