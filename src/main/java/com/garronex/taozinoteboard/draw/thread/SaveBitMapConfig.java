package com.garronex.taozinoteboard.draw.thread;

/**
 * @describe:保存图片的配置
 */
public class SaveBitMapConfig {
    //当前保存的编号
    public static int now_save_numb;
}
