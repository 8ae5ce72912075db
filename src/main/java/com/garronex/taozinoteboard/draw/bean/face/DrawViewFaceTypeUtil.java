/*
 * Maps a face choice to its drawable resource id. Each FACE_n case returns the draw_face drawable
 * with the same n, from 0 to 59. Null gets 0, and any constant without a case gets a placeholder
 * icon.
 */
package com.garronex.taozinoteboard.draw.bean.face;

import com.garronex.notebook.R;

/**
 * Stateless holder whose only method is static, so no instance is needed.
 */
public class DrawViewFaceTypeUtil {

    /**
     * Two different fallbacks come out of this lookup. Null returns 0, the same "no resource"
     * value the background lookup uses. A constant that reaches no case falls through to
     * icon_no_know, a real drawable. So callers can tell a missing input (0) from an unmapped face
     * (a non-zero id that still draws something).
     */
    public static int getRsId(DrawViewFaceType drawViewFaceType) {
        if (drawViewFaceType == null) {
            return 0;
        }
        // The null check above has to come first, because a switch on a null enum throws
        // NullPointerException instead of reaching the fallback return.
        switch (drawViewFaceType) {
            // Every case follows one pattern, for example FACE_7 returns R.drawable.draw_face7. A
            // constant added to DrawViewFaceType needs a matching case here and a drawable of that
            // name; without the case it silently gets the placeholder icon.
            case FACE_0:
                return R.drawable.draw_face0;
            case FACE_1:
                return R.drawable.draw_face1;
            case FACE_2:
                return R.drawable.draw_face2;
            case FACE_3:
                return R.drawable.draw_face3;
            case FACE_4:
                return R.drawable.draw_face4;
            case FACE_5:
                return R.drawable.draw_face5;
            case FACE_6:
                return R.drawable.draw_face6;
            case FACE_7:
                return R.drawable.draw_face7;
            case FACE_8:
                return R.drawable.draw_face8;
            case FACE_9:
                return R.drawable.draw_face9;
            case FACE_10:
                return R.drawable.draw_face10;
            case FACE_11:
                return R.drawable.draw_face11;
            case FACE_12:
                return R.drawable.draw_face12;
            case FACE_13:
                return R.drawable.draw_face13;
            case FACE_14:
                return R.drawable.draw_face14;
            case FACE_15:
                return R.drawable.draw_face15;
            case FACE_16:
                return R.drawable.draw_face16;
            case FACE_17:
                return R.drawable.draw_face17;
            case FACE_18:
                return R.drawable.draw_face18;
            case FACE_19:
                return R.drawable.draw_face19;
            case FACE_20:
                return R.drawable.draw_face20;
            case FACE_21:
                return R.drawable.draw_face21;
            case FACE_22:
                return R.drawable.draw_face22;
            case FACE_23:
                return R.drawable.draw_face23;
            case FACE_24:
                return R.drawable.draw_face24;
            case FACE_25:
                return R.drawable.draw_face25;
            case FACE_26:
                return R.drawable.draw_face26;
            case FACE_27:
                return R.drawable.draw_face27;
            case FACE_28:
                return R.drawable.draw_face28;
            case FACE_29:
                return R.drawable.draw_face29;
            // Case labels and drawable names must keep the same number. A mismatch, such as
            // FACE_30 pointing at draw_face31, compiles fine and shows the wrong face, because
            // nothing checks the pairing.
            case FACE_30:
                return R.drawable.draw_face30;
            case FACE_31:
                return R.drawable.draw_face31;
            case FACE_32:
                return R.drawable.draw_face32;
            case FACE_33:
                return R.drawable.draw_face33;
            case FACE_34:
                return R.drawable.draw_face34;
            case FACE_35:
                return R.drawable.draw_face35;
            case FACE_36:
                return R.drawable.draw_face36;
            case FACE_37:
                return R.drawable.draw_face37;
            case FACE_38:
                return R.drawable.draw_face38;
            case FACE_39:
                return R.drawable.draw_face39;
            case FACE_40:
                return R.drawable.draw_face40;
            case FACE_41:
                return R.drawable.draw_face41;
            case FACE_42:
                return R.drawable.draw_face42;
            case FACE_43:
                return R.drawable.draw_face43;
            case FACE_44:
                return R.drawable.draw_face44;
            case FACE_45:
                return R.drawable.draw_face45;
            case FACE_46:
                return R.drawable.draw_face46;
            case FACE_47:
                return R.drawable.draw_face47;
            case FACE_48:
                return R.drawable.draw_face48;
            case FACE_49:
                return R.drawable.draw_face49;
            case FACE_50:
                return R.drawable.draw_face50;
            case FACE_51:
                return R.drawable.draw_face51;
            case FACE_52:
                return R.drawable.draw_face52;
            case FACE_53:
                return R.drawable.draw_face53;
            case FACE_54:
                return R.drawable.draw_face54;
            case FACE_55:
                return R.drawable.draw_face55;
            case FACE_56:
                return R.drawable.draw_face56;
            case FACE_57:
                return R.drawable.draw_face57;
            case FACE_58:
                return R.drawable.draw_face58;
            case FACE_59:
                return R.drawable.draw_face59;
        }
        // Reached by any constant with no case above, including any later added to the enum. The
        // id is non-zero, unlike the null result, so callers that test for 0 will treat it as a
        // valid image.
        return R.drawable.icon_no_know;
    }

}
