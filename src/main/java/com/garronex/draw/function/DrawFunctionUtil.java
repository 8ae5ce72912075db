/*
 * Maps DrawFunctionType constants to facts the toolbars need: whether a function is a drawing
 * tool, and which drawable shows it. Both methods are stateless and static. The first depends only
 * on the enum's order; the second is a fixed table.
 */
package com.garronex.draw.function;

import com.garronex.notebook.R;

public class DrawFunctionUtil {

    /**
     * 是否是绘图工具 (the tools of the toolbars, the ones kept as the last used function).
     */
    public static boolean isDrawType(DrawFunctionType drawFunctionType) {
        // Ordinal test on the enum order: PEN (0) through ADD_TEXT (15) give true, so PAINTPOT
        // (14) counts as a tool, while SET_COLOR (16) and everything after give false. A null
        // argument throws NullPointerException at ordinal().
        return drawFunctionType.ordinal() <= DrawFunctionType.ADD_TEXT.ordinal();
    }

    /**
     * 功能对应的图标; 0 for a type no toolbar lists.
     */
    public static int useFunctionTypeGetImgRs(DrawFunctionType drawFunctionType) {
        // Switching on a null type throws NullPointerException. PAINTPOT, SET_COLOR, SET_SIZE,
        // SET_PEN_NUMB and FACE_RS have no case and fall to the default 0. Android never gives a
        // real resource that id, so 0 marks "no icon".
        switch (drawFunctionType) {
            // Start-page entries share the icon of the tool they select: SELECT_PEN shows PEN's,
            // SELECT_ERASER shows ERASER's, and SELECT_CLEAR shows CLEAR's.
            case SELECT_PEN:
            case PEN: return R.drawable.lh_pen;
            case PENCIL: return R.drawable.lh_pencil;
            case BALL_PEN: return R.drawable.lh_ball_pen;
            case BRUSH_PEN: return R.drawable.lh_brush_pen;
            case SELECT_ERASER:
            case ERASER: return R.drawable.lh_eraser;
            case LINE: return R.drawable.icon_line;
            case RECT: return R.drawable.icon_rect;
            case FILL_RECT: return R.drawable.icon_fill_rect;
            case CIRCLE: return R.drawable.icon_circle;
            case FILL_CIRCLE: return R.drawable.icon_fill_circle;
            case OVAL: return R.drawable.icon_ovalu;
            case FILL_OVAL: return R.drawable.icon_fill_ovalu;
            case PLYGON: return R.drawable.icon_plygon;
            case SPRAYGUN: return R.drawable.icon_spraygun;
            case ADD_TEXT: return R.drawable.icon_add_text;
            case SELECT_COLOR: return R.drawable.lh_select_color;
            case CHANGE_DOTTED_LINE: return R.drawable.draw_dotted_line;
            case SET_BACKGOUND: return R.drawable.lh_main_bj;
            case DRAW_LINE_SELECT: return R.drawable.lh_draw_select;
            case CAN_NOT_DRAW: return R.drawable.icon_can_not_draw;
            case UNDO: return R.drawable.lh_undo;
            case REDO: return R.drawable.lh_redo;
            case SELECT_CLEAR:
            case CLEAR: return R.drawable.lh_clear;
            case SAVE: return R.drawable.lh_save;
            case ADD_IMG: return R.drawable.icon_add_img;
            case RESET_DRAW_IMG: return R.drawable.lh_set_image;
            case TAKE_PHOTO: return R.drawable.icon_take_photo;
            case PREVIEW: return R.drawable.icon_preview;
            case PUSH_OUT: return R.drawable.icon_push_out;
            case PULL_IN: return R.drawable.icon_pull_in;
            case PAGER_ADD: return R.drawable.lh_add_pager;
            case LAST_PAGER: return R.drawable.lh_last_pager;
            case NEXT_PAGER: return R.drawable.lh_next_pager;
            case TO_FIRST_PAGER: return R.drawable.icon_to_first_pager;
            case TO_BOTTOM_PAGER: return R.drawable.icon_to_bottom_pager;
            case TO_MAIN: return R.drawable.icon_to_main;
            case QUIE: return R.drawable.icon_quie;
            case SETTING: return R.drawable.icon_setting;
            case SCAN_RQ: return R.drawable.icon_get_rq;
            case SEND_EMAIL: return R.drawable.icon_send_email;
            case USER: return R.drawable.icon_user;
            case SHOW_WEB: return R.drawable.icon_show_web;
            case SELECT_SHAPE: return R.drawable.lh_shape;
            case SELECT_TABLE: return R.drawable.icon_select_table;
            case SELECT_WORD: return R.drawable.icon_select_word;
            case SELECT_MORE: return R.drawable.lh_more;
            default: return 0;
        }
    }
}
