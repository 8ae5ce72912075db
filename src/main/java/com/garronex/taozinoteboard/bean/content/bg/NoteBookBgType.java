/*
 * Page backgrounds for notebooks, each holding a drawable id. NONE holds 0, meaning no drawable.
 */
package com.garronex.taozinoteboard.bean.content.bg;

import com.garronex.notebook.R;

/**
 * 笔记本页面背景, by ordinal (ContentHeadOtherBean.defDrawBgType); the patterns of rk.BackgroundPatternEnum.
 */
public enum NoteBookBgType {
    NONE(0),
    LINE(R.drawable.note_book_bg_line),
    DASHED(R.drawable.note_book_bg_dashed),
    DOT(R.drawable.note_book_bg_dot);

    private final int rsId;

    NoteBookBgType(int rsId) {
        this.rsId = rsId;
    }

    /**
     * 0 (no background) for NONE or an unknown value.
     */
    public static int getRsId(int ordinal) {
        // Out-of-range ordinals give 0. For example, getRsId(2) gives the dashed drawable, and
        // getRsId(7) gives 0.
        return ordinal >= 0 && ordinal < values().length ? values()[ordinal].rsId : 0;
    }
}
