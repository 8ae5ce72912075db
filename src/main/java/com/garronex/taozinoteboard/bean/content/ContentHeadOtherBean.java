/*
 * Extra per-content settings; currently just the default page background as a NoteBookBgType
 * ordinal.
 */
package com.garronex.taozinoteboard.bean.content;

import java.io.Serializable;

/**
 * 内容的其他信息
 */
public class ContentHeadOtherBean implements Serializable {
    //默认绘制背景 (NoteBookBgType ordinal)
    private int defDrawBgType;

    /**
     * 0 by default, which NoteBookBgType maps to NONE.
     */
    public int getDefDrawBgType() {
        return defDrawBgType;
    }
}
