/*
 * Tags which of three popups a DrawBoardShowPopupAdapter serves.
 */
package com.garronex.taozinoteboard.adapters;

public enum DrawBoardShowPopupAdapterEnum {
    PEN, SHAPE, MORE;
}
