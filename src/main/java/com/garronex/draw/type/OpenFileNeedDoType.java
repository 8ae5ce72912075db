/*
 * Distinguishes the two occasions for opening a file: first setup and switching pictures.
 */
package com.garronex.draw.type;

public enum OpenFileNeedDoType {

	/**
	 * 第一次，即初始化的时候打开文件
	 */
	INIT_SET,

	/**
	 * 切换图片的时候
	 */
	RE_SET

}
