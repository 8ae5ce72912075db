/*
 * Two callbacks for a single download thread, canRemove and downErr, each receiving the task's
 * XiaoGeDownNeedInfoBean.
 */
package com.solrarel.lixiaodownloader.okdown;

import com.solrarel.lixiaodownloader.bean.XiaoGeDownNeedInfoBean;

/**
 * 线程下载监听
 */
public interface OkDownSingleThreadListen {

    void canRemove(XiaoGeDownNeedInfoBean bean);

    void downErr(XiaoGeDownNeedInfoBean bean);
}
