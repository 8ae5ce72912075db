/*
 * Caller-filled settings that AddContentHeadDialog reads in initView to set up its title, input
 * hint, background choices and content head type.
 */
package com.garronex.taozinoteboard.dialog.addcontentHead;

import com.garronex.taozinoteboard.bean.content.ContentHeadType;

import java.util.List;

public class AddContentHeadDialogNeedInfoBean {
    /**
     * Chooses the drawable family for the backgrounds, and its ordinal becomes the new head's
     * type.
     */
    private ContentHeadType contentHeadType;
    /**
     * Applied to the title and the hint only when non-empty; otherwise the layout's text stays.
     */
    private String titleStr;
    private String etHintStr;
    /**
     * A null or empty list hides the background picker. Each value becomes a radio button id and
     * the stored background value.
     */
    private List<Integer> bgList;
    /**
     * The index of the initially checked background; values past the end fall back to 0.
     */
    private int defIndexBg;

    public ContentHeadType getContentHeadType() {
        return contentHeadType;
    }

    public void setContentHeadType(ContentHeadType contentHeadType) {
        this.contentHeadType = contentHeadType;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getEtHintStr() {
        return etHintStr;
    }

    public void setEtHintStr(String etHintStr) {
        this.etHintStr = etHintStr;
    }

    public List<Integer> getBgList() {
        return bgList;
    }

    public void setBgList(List<Integer> bgList) {
        this.bgList = bgList;
    }

    public int getDefIndexBg() {
        return defIndexBg;
    }

    public void setDefIndexBg(int defIndexBg) {
        this.defIndexBg = defIndexBg;
    }

    @Override
    public String toString() {
        return "AddContentHeadDialogNeedInfoBean{" +
                "contentHeadType=" + contentHeadType +
                ", titleStr='" + titleStr + '\'' +
                ", etHintStr='" + etHintStr + '\'' +
                ", bgList=" + bgList +
                ", defIndexBg=" + defIndexBg +
                '}';
    }
}
