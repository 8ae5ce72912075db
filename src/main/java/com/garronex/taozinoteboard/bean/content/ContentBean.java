/*
 * The saved drawing state of one content item. It ties a ContentHeadBean to its
 * TaoZiDrawViewInItBean and page count, and derives the PNG file name of the page currently shown.
 * It is Serializable, so its fields and theirs make up the stored form.
 */
package com.garronex.taozinoteboard.bean.content;

import com.garronex.taozinoteboard.draw.bean.init.TaoZiDrawViewInItBean;
import com.garronex.taozinoteboard.utils.Md5Util;

import java.io.Serializable;

/**
 * 内容 (the drawing state of one ContentHeadBean), kept by MySharePreferences.
 */
public class ContentBean implements Serializable {
    private ContentHeadBean contentHeadBean;
    /**
     * Starts as a fresh default state, so a new content has settings even before anything is
     * drawn.
     */
    private TaoZiDrawViewInItBean inItBean = new TaoZiDrawViewInItBean();
    //总页数
    private int countPagerNumb = 1;

    public ContentBean(ContentHeadBean contentHeadBean) {
        this.contentHeadBean = contentHeadBean;
    }

    public ContentHeadBean getContentHeadBean() {
        return contentHeadBean;
    }

    public TaoZiDrawViewInItBean getInItBean() {
        return inItBean;
    }

    public int getCountPagerNumb() {
        return countPagerNumb;
    }

    public void setCountPagerNumb(int countPagerNumb) {
        this.countPagerNumb = countPagerNumb;
    }

    /**
     * The file of the shown page: MD5(createTime + id) + ".png" for page 1, with "_" + page before ".png"
     * for the other pages.
     */
    public String getFileName() {
        // The string concatenation joins the decimal digits. For example, createTime 1000 and id 7
        // hash the text "10007".
        String name = Md5Util.MD5("" + contentHeadBean.getCreateTime() + contentHeadBean.getId());
        int pager = inItBean.getShowPagerNumb();
        // Page 1, or any value below 2, gives "<hash>.png"; page 3 gives "<hash>_3.png".
        return (pager > 1 ? name + "_" + pager : name) + ".png";
    }

    @Override
    public String toString() {
        return "ContentBean{contentHeadBean=" + contentHeadBean + ", inItBean=" + inItBean
                + ", countPagerNumb=" + countPagerNumb + '}';
    }
}
