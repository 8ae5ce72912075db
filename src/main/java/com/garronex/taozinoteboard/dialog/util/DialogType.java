/*
 * Enumerates kinds of dialog; it declares a single constant.
 */
package com.garronex.taozinoteboard.dialog.util;

public enum DialogType {
    ADD_NOTE_BOOK;//添加笔记本
}
