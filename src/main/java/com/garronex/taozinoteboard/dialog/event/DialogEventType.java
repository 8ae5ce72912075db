/*
 * Event kinds passed as the first argument when dialogs post a payload.
 */
package com.garronex.taozinoteboard.dialog.event;

public enum DialogEventType {
    ADD_NOTE_BOOK,//添加笔记本
    UPDATE_NOTE_BOOK;//更新笔记本
}
