/*
 * Constants for every toolbar function of the drawing board, grouped as tools, settings,
 * operations, pages, app actions and start-page entries.
 */
package com.garronex.draw.function;

/**
 * 画板功能. Saved by ordinal (TaoZiDrawViewInItBean) and by name (per-tool settings), so the order and
 * spelling stay as they are; new constants go at the end.
 */
public enum DrawFunctionType {
    //绘图工具 (same order as TaoZiDrawType / GarroNexDrawType)
    PEN, PENCIL, BALL_PEN, BRUSH_PEN, ERASER, LINE, RECT, FILL_RECT, CIRCLE, FILL_CIRCLE, OVAL, FILL_OVAL,
    /**
     * ADD_TEXT must stay the last drawing tool, because DrawFunctionUtil.isDrawType counts every
     * constant up to its ordinal as a tool.
     */
    PLYGON, SPRAYGUN, PAINTPOT, ADD_TEXT,
    //设置
    SET_COLOR, SELECT_COLOR, SET_SIZE, SET_PEN_NUMB, CHANGE_DOTTED_LINE, FACE_RS, SET_BACKGOUND, DRAW_LINE_SELECT,
    CAN_NOT_DRAW,
    //操作
    UNDO, REDO, CLEAR, SAVE, ADD_IMG, RESET_DRAW_IMG, TAKE_PHOTO, PREVIEW, PUSH_OUT, PULL_IN,
    //页
    PAGER_ADD, LAST_PAGER, NEXT_PAGER, TO_FIRST_PAGER, TO_BOTTOM_PAGER,
    //应用
    TO_MAIN, QUIE, SETTING, SCAN_RQ, SEND_EMAIL, USER, SHOW_WEB,
    //白板启动页
    SELECT_PEN, SELECT_ERASER, SELECT_SHAPE, SELECT_TABLE, SELECT_WORD, SELECT_MORE, SELECT_CLEAR
}
