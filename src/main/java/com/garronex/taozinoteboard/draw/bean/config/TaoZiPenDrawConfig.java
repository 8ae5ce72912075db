package com.garronex.taozinoteboard.draw.bean.config;

/**
 * 涂鸦笔特定的配置
 */
public class TaoZiPenDrawConfig extends TaoZiDrawConfig {

}
