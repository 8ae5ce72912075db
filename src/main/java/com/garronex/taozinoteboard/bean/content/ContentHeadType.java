/*
 * Kinds of content, stored by ordinal in ContentHeadBean.type.
 */
package com.garronex.taozinoteboard.bean.content;

/**
 * 内容类型. Stored as ordinal (ContentHeadBean.type), so the order stays; FAST_CREATE is only a menu entry.
 */
public enum ContentHeadType {
    NOTE_BOOK,//笔记本
    FILE_FOLDER,//文件夹
    DRAW_BOARD,//画板
    SCENE,//场景
    IMAGE,//图片
    PASSWORD_BOOK,//密码本
    DIARY,//日记
    /**
     * Has no ContentHeadRsType cover.
     */
    FAST_CREATE//快速创建
}
