/*
 * A serializable, ordered list of content heads with most-recent-first insertion. Identity is the
 * id, so adding a bean drops every entry with the same id before placing it at index 0.
 */
package com.garronex.taozinoteboard.bean.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of ContentHeadBean. Beans are JSON copies, so they are matched by id.
 */
public class ResultContentHeadBean implements Serializable {
    private List<ContentHeadBean> contentHeadBeanList = new ArrayList<>();

    public List<ContentHeadBean> getContentHeadBeanList() {
        return contentHeadBeanList;
    }

    /**
     * Puts the bean first; an entry with the same id moves there.
     */
    public void addToFirst(ContentHeadBean contentHeadBean) {
        // Removing first keeps ids unique. For example, [7, 3, 9] plus id 9 gives [9, 7, 3].
        remove(contentHeadBean);
        contentHeadBeanList.add(0, contentHeadBean);
    }

    public void remove(ContentHeadBean contentHeadBean) {
        Iterator<ContentHeadBean> it = contentHeadBeanList.iterator();
        while (it.hasNext()) {
            // Removes every entry with the id, not just the first. A null argument throws
            // NullPointerException.
            if (it.next().getId() == contentHeadBean.getId()) {
                it.remove();
            }
        }
    }

    @Override
    public String toString() {
        return "ResultContentHeadBean{contentHeadBeanList=" + contentHeadBeanList + '}';
    }
}
