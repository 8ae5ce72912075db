/*
 * Holds one pen input sample: position, action, pressure, erase-key state, a repeat count and a
 * radius in whole pixels, where -1 means not set. The links to neighbouring samples, the speed and
 * the event time all return empty values here.
 */
package com.garronex.taozinoteboard.rk;

public class PWInputPoint {
    public static final String TAG = "PWInputPoint";

    public int x;
    public int y;
    protected int   radus;

    public int action;
    public float press;
    public boolean erasing;           // 是否按下了擦除键
    public int repeat;

    public PWInputPoint() {
        Invalid();
    }

    public float getSpeed() {
        return 0;
    }

    public int getRadus() {
        return radus;
    }

    public int getAction() {
        return action;
    }

    public float getPress() {
        return press;
    }

    public boolean getErase() {
        return erasing;
    }

    public PWInputPoint getPrev() {
        return null;
    }

    public PWInputPoint getNext() {
        return null;
    }

    public int getEventTime() {
        return 0;
    }

    public void Invalid() {
        radus = -1;
        repeat = 0;
    }

    /**
     * Rounds to the nearest integer by adding 0.5 before truncating, so 2.5 becomes 3 and 2.4
     * becomes 2 for non-negative values.
     */
    public void setRadus(float newval) {
        radus = (int) (newval + 0.5f);
    }

    public void setRadus(int newval) {
        radus = newval;
    }

    /**
     * Radii below 2, including the unset -1, count as 0.
     */
    public int getFixRadus() {
        return (radus >= 2 ? radus : 0);
    }

    public boolean isRadusSet() {
        return (radus >= 0);
    }
}
