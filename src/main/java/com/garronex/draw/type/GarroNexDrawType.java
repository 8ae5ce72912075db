package com.garronex.draw.type;

/**
 * Only the values handled in GarroNexDrawFactory get their own drawer.
 */
public enum GarroNexDrawType {

	/** 铅笔 **/
	PEN,

	/** 铅笔1 仿原生 **/
	PENCIL,

	/** 圆珠笔 **/
	BALL_PEN,

	/** 毛笔 **/
	BRUSH_PEN,

	/** 橡皮 **/
	ERASER,

	/** 直线 **/
	LINE,

	/** 矩形 */
	RECT,

	/** 填充矩形 */
	FILL_RECT,

	/** 圆形 **/
	CIRCLE,

	/** 填充圆形 **/
	FILL_CIRCLE,

	/** 椭圆 **/
	OVAL,

	/** 填充椭圆 */
	FILL_OVAL,

	/** 添加图片 **/
	IMG,

	/** 添加图片-资源文件 **/
	IMG_RS,

	/** 多边形 **/
	PLYGON,

	/** 喷枪 **/
	SPRAYGUN,

	/** 油漆桶 **/
	PAINTPOT;

}
