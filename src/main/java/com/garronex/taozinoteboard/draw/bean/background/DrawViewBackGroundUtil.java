/*
 * Maps a background choice to its drawable resource id, with 0 standing for no resource.
 */
package com.garronex.taozinoteboard.draw.bean.background;

import com.garronex.notebook.R;

public class DrawViewBackGroundUtil {

    /**
     * Returns 0 for null and for none, since none has no case and falls through to the final
     * return; bg0 to bg10 each map to the draw_board_bg drawable with the same number, so bg4
     * gives draw_board_bg4.
     */
    public static int getBgRsId(DrawViewBackGroundType drawViewBackGroundType) {
        if (drawViewBackGroundType == null) {
            return 0;
        }
        // The null check above must come first, because switching on a null enum throws
        // NullPointerException.
        switch (drawViewBackGroundType) {
            case bg0:
                return R.drawable.draw_board_bg0;
            case bg1:
                return R.drawable.draw_board_bg1;
            case bg2:
                return R.drawable.draw_board_bg2;
            case bg3:
                return R.drawable.draw_board_bg3;
            case bg4:
                return R.drawable.draw_board_bg4;
            case bg5:
                return R.drawable.draw_board_bg5;
            case bg6:
                return R.drawable.draw_board_bg6;
            case bg7:
                return R.drawable.draw_board_bg7;
            case bg8:
                return R.drawable.draw_board_bg8;
            case bg9:
                return R.drawable.draw_board_bg9;
            case bg10:
                return R.drawable.draw_board_bg10;
        }
        return 0;
    }
}
