/*
 * Background choices; none has no case in getBgRsId, so it yields 0.
 */
package com.garronex.taozinoteboard.draw.bean.background;

public enum DrawViewBackGroundType {
    none,
    bg0,
    bg1,
    bg2,
    bg3,
    bg4,
    bg5,
    bg6,
    bg7,
    bg8,
    bg9,
    bg10,
}
