/*
 * A serializable record of one home-list item. The type, cover and folder are stored as ints or
 * strings, and getEnumType turns type back into a ContentHeadType. Along with the id, createTime
 * seeds ContentBean's file names, so changing either one points to different page files.
 */
package com.garronex.taozinoteboard.bean.content;

import java.io.Serializable;

/**
 * 内容头 (one item of the home list: notebook, folder, board, ...). Sent as JSON ("tb") and stored by
 * ContentHeadSqlServer; id 0 means not stored yet.
 */
public class ContentHeadBean implements Serializable {
    /**
     * 0 until the item is stored. ContentBean hashes it into file names, so it must not change
     * after pages are saved.
     */
    private long id;
    private String name;
    //ContentHeadType ordinal
    private int type;
    //封面, ContentHeadRsType ordinal
    private int bgType;
    /**
     * Page orientation: true for landscape.
     */
    private boolean landscape;
    //所在文件夹路径, "/" or parent path + parent id + "/"
    private String filePath;
    /**
     * Part of the hash key for the page file names, together with id.
     */
    private long createTime;
    //用户创建的,可删除
    private boolean needDelect;
    //收藏
    private boolean star;
    /**
     * Always non-null for beans built with new. It is not included in toString.
     */
    private ContentHeadOtherBean contentHeadOtherBean = new ContentHeadOtherBean();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContentHeadType getEnumType() {
        // Indexes the enum values by the stored ordinal. A type outside 0..7 throws
        // ArrayIndexOutOfBoundsException.
        return ContentHeadType.values()[type];
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isNeedDelect() {
        return needDelect;
    }

    public void setNeedDelect(boolean needDelect) {
        this.needDelect = needDelect;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public ContentHeadOtherBean getContentHeadOtherBean() {
        return contentHeadOtherBean;
    }

    @Override
    public String toString() {
        return "ContentHeadBean{id=" + id + ", name='" + name + "', type=" + type + ", bgType=" + bgType
                + ", landscape=" + landscape + ", filePath='" + filePath + "', createTime=" + createTime
                + ", needDelect=" + needDelect + ", star=" + star + '}';
    }
}
