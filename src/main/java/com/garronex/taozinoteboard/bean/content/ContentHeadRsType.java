/*
 * The cover images a content can use, each tied to one ContentHeadType. Lookups go by the ordinal
 * stored in ContentHeadBean.bgType. getRsTypeList collects the valid bgType values for a content
 * type. getRs turns a bgType into a drawable, falling back to the type's first cover.
 */
package com.garronex.taozinoteboard.bean.content;

import com.garronex.notebook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封面. The ordinal is the ContentHeadBean.bgType value, so the order stays. The first two are the
 * TaoZi draw boards (HeadManuscriptsFragment opens bgType 0 and 1 there, other boards on GarroNex).
 */
public enum ContentHeadRsType {
    /**
     * Ordinals run from 0 (this one) to 10 (FILE_FOLDER). Each ordinal is a stored bgType value.
     */
    DRAW_BOARD_WHITE(ContentHeadType.DRAW_BOARD, R.drawable.content_head_draw_board_white),
    DRAW_BOARD_BLACK(ContentHeadType.DRAW_BOARD, R.drawable.content_head_draw_board_black),
    DRAW_BOARD_LH(ContentHeadType.DRAW_BOARD, R.drawable.content_head_draw_board_lh),
    NOTE_BOOK_BLACK(ContentHeadType.NOTE_BOOK, R.drawable.content_head_note_book_black),
    NOTE_BOOK_BLUE(ContentHeadType.NOTE_BOOK, R.drawable.content_head_note_book_blue),
    SCENE_BASKETBALL(ContentHeadType.SCENE, R.drawable.content_head_scene_basketball),
    SCENE_FOOTBALL(ContentHeadType.SCENE, R.drawable.content_head_scene_football),
    IMAGE(ContentHeadType.IMAGE, R.drawable.content_head_image),
    PASSWORD_BOOK(ContentHeadType.PASSWORD_BOOK, R.drawable.content_head_password_book),
    DIARY(ContentHeadType.DIARY, R.drawable.content_head_diary),
    FILE_FOLDER(ContentHeadType.FILE_FOLDER, R.drawable.content_head_file_folder);

    private final ContentHeadType contentHeadType;
    private final int rs;

    ContentHeadRsType(ContentHeadType contentHeadType, int rs) {
        this.contentHeadType = contentHeadType;
        this.rs = rs;
    }

    /**
     * The bgType values of one content type, in order (empty for FAST_CREATE).
     */
    public static List<Integer> getRsTypeList(ContentHeadType contentHeadType) {
        List<Integer> list = new ArrayList<>();
        // values() follows declaration order, so the list is ascending. For example, NOTE_BOOK
        // gives [3, 4].
        for (ContentHeadRsType type : values()) {
            if (type.contentHeadType == contentHeadType) {
                list.add(type.ordinal());
            }
        }
        return list;
    }

    /**
     * The drawable of a cover; a bgType that is no cover of this content type gives the type's first cover
     * (the notebook's for an unknown type).
     */
    public static int getRs(ContentHeadType contentHeadType, int bgType) {
        // Accepts the bgType only if it lies in range and belongs to this content type. For
        // example, getRs(NOTE_BOOK, 0) fails here, because 0 is a draw-board cover.
        if (bgType >= 0 && bgType < values().length && values()[bgType].contentHeadType == contentHeadType) {
            return values()[bgType].rs;
        }
        List<Integer> list = getRsTypeList(contentHeadType);
        // The fallback: NOTE_BOOK with bgType 0 gets ordinal 3, NOTE_BOOK_BLACK. FAST_CREATE has
        // no covers, so the list is empty and it also gets NOTE_BOOK_BLACK.
        return values()[list.isEmpty() ? NOTE_BOOK_BLACK.ordinal() : list.get(0)].rs;
    }
}
