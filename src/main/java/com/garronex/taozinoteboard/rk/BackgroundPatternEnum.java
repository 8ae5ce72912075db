/*
 * Pairs each background pattern with an integer code and a drawable resource, and converts a
 * stored code back to its pattern.
 */
package com.garronex.taozinoteboard.rk;

import com.garronex.notebook.R;

public enum BackgroundPatternEnum {
    none(0, R.drawable.ic_pw_bg_pattern_none),
    line(1, R.drawable.ic_pw_bg_pattern_line),
    dashed(2, R.drawable.ic_pw_bg_pattern_dashed),
    dot(3, R.drawable.ic_pw_bg_pattern_dot);

    private final int imgRes;
    private final int pattern;

    BackgroundPatternEnum(int pattern, int imgRes) {
        this.imgRes = imgRes;
        this.pattern = pattern;
    }

    public int getPattern() {
        return pattern;
    }

    public int getImgRes() {
        return imgRes;
    }

    /**
     * Scans the constants for a matching code. An unknown value such as 7 or -1 falls back to
     * none.
     */
    public static BackgroundPatternEnum toBackgroundPatternEnum(int value) {
        BackgroundPatternEnum result = none;
        for (BackgroundPatternEnum pattern : BackgroundPatternEnum.values()) {
            if (pattern.getPattern() == value) {
                result = pattern;
                break;
            }
        }
        return result;
    }
}
