/*
 * Converts beans to JSON through MyGson and keeps them as strings in MyShare, each under a fixed
 * prefix plus a content head id or a screen tag, and parses them back on read. The single instance
 * is created eagerly and holds nothing beyond the two key prefixes.
 */
package com.garronex.taozinoteboard.utils.share;

import com.beldator.build.mybase.MyGson;
import com.beldator.build.mybase.share.MyShare;
import com.garronex.taozinoteboard.bean.content.ContentBean;
import com.garronex.taozinoteboard.bean.content.ContentHeadBean;
import com.garronex.taozinoteboard.bean.content.ResultContentHeadBean;

/**
 * Keeps beans as JSON in MyShare: the ContentBean of each content head (by its id) and the open
 * content heads of a screen (by its tag).
 */
public class MySharePreferences {
    private static final MySharePreferences mySharePreferences = new MySharePreferences();
    private final String contentBeanKey = "ContentBean_";
    private final String openContentHeadListKey = "OpenContentHeadList_";

    public static MySharePreferences getInstance() {
        return mySharePreferences;
    }

    /**
     * null when none is kept.
     */
    public ContentBean getContentBean(ContentHeadBean contentHeadBean) {
        // The key is the prefix plus the head id, so id 7 reads "ContentBean_7". MyGson returns
        // null for missing, empty or malformed JSON, as MyGsonTest checks.
        return MyGson.getInstance().fromJson(MyShare.getInstance().getString(contentBeanKey + contentHeadBean.getId()), ContentBean.class);
    }

    public void putContentBean(ContentBean contentBean) {
        // Keyed by the id of the bean's own content head, so it pairs with getContentBean for a
        // head with that id, and a later put replaces the earlier JSON.
        MyShare.getInstance().putString(contentBeanKey + contentBean.getContentHeadBean().getId(), MyGson.getInstance().toGsonStr(contentBean));
    }

    /**
     * null when none is kept.
     */
    public ResultContentHeadBean getOpenContentHeadList(String tag) {
        return MyGson.getInstance().fromJson(MyShare.getInstance().getString(openContentHeadListKey + tag), ResultContentHeadBean.class);
    }

    /**
     * null clears it.
     */
    public void putOpenContentHeadList(String tag, ResultContentHeadBean resultContentHeadBean) {
        // The stored empty string parses to null in MyGson, so getOpenContentHeadList then returns
        // null.
        MyShare.getInstance().putString(openContentHeadListKey + tag, resultContentHeadBean == null ? "" : MyGson.getInstance().toGsonStr(resultContentHeadBean));
    }
}
