/*
 * Pairs integer result codes with Chinese message strings, grouped by range: 0 to 5 for setup and
 * request checks, 10 to 30 for SQL operations, 101 for shown content, and 2xx for version records.
 * It holds only constants and has no logic.
 */
package com.garronex.taozinoteboard.net.bean;

/**
 * Describe: ms错误码队列
 */

public class MsgCode {

    /**
     * 保留
     */
    public static final int OK = 0;

    /**
     * 没有设置初始化,前置
     */
    public static final String NO_SET_ERR_STR = "没有初始化设置";
    /**
     * Setup codes run 1 to 5, but code 5 is declared after 1 and before 2, so the numeric order
     * differs from the declaration order.
     */
    public static final int NO_SET_ERR = 1;

    public static final String DO_RETRUN_NULL_ERR_STR = "执行操作之后，返回为空,服务器代码报错";
    public static final int DO_RETRUN_NULL_ERR = 5;

    /**
     * 初始化时候，send 为空
     */
    public static final String SEND_NULL_ERR_STR = "发送的send 为空";
    public static final int SEND_NULL_ERR = 2;


    /**
     * 初始化时，发送的send对象的GS格式错误，解析不出对象
     */
    public static final String SEND_GS_ERR_STR = "发送的send对象的GS格式错误，解析不出对象";
    public static final int SEND_GS_ERR = 3;

    /**
     * 接口验证安全码错误
     */
    public static final String URL_REQUEST_SECURITY_STR_ERR_STR = "接口验证安全码错误";
    public static final int URL_REQUEST_SECURITY_STR_ERR = 4;

    /**
     * 消息处理成功
     */
    public static final String ADD_OK_STR = "添加成功";
    /**
     * These success strings have no codes of their own; OK, with value 0, is the only success
     * code.
     */
    public static final String REMOVE_OK_STR = "删除成功";
    public static final String UPDATE_OK_STR = "修改成功";
    public static final String QUE_OK_STR = "查询成功";

    /**************************************************sql 操作异常**************************************************/
    /**
     * SQL添加错误
     */
    public static final String SQL_ADD_ERR_STR = "SQL添加错误";
    /**
     * SQL codes step by range: add is 10, remove 15, query 20 to 23, update 30.
     */
    public static final int SQL_ADD_ERR = 10;


    /**
     * SQL删除错误  15
     */
    public static final String SQL_REMOVE_ERR_REMOVE_OBJECT_NULL_STR = "SQL删除错误，删除的对象参数全部为空";
    public static final String SQL_REMOVE_ERR_RUN_STR = "SQL删除错误，运行出错";
    /**
     * Both remove messages above map to the single code 15, so the code alone can't tell an
     * empty-argument failure from a runtime failure.
     */
    public static final int SQL_REMOVE_ERR = 15;


    /**
     * SQL查询错误 20
     */
    public static final String SQL_QUE_BEAN_NULL_STR = "SQL查询错误，对象为空";
    public static final String SQL_QUE_RUN_ERR_STR = "SQL查询错误，运行报错";
    public static final String SQL_QUE_LIST_NULL_STR = "SQL查询错误，查出来的 数据为空";
    public static final String SQL_QUE_FIND_OBJECT_NULL_STR = "SQL查询错误，查询的条件为空";
    /**
     * Unlike add, remove and update, each query failure has its own code: 20 for a null bean, 21
     * for a runtime error, 22 for an empty list, and 23 for empty conditions.
     */
    public static final int SQL_QUE_BEAN_NULL = 20;
    public static final int SQL_QUE_RUN_ERR = 21;
    public static final int SQL_QUE_LIST_NULL = 22;
    public static final int SQL_QUE_FIND_OBJECT_NULL = 23;
    /**
     * SQL修改错误 30
     */
    public static final String SQL_UPDATE_ERR_DBOBJECT_NULL_STR = "SQL修改出错,条件为空";
    public static final String SQL_UPDATE_ERR_RUN_STR = "SQL修改出错，运行错误";
    /**
     * Both update messages share code 30.
     */
    public static final int SQL_UPDATE_ERR = 30;

    /**************************************************2xx 版本信息异常**************************************************/

    public static final String VERSION_ADD_ERR_NULL_STR = "版本信息添加失败，添加详情信息为空";
    /**
     * Version codes split by action: 201 and 202 for add failures, 210 for a query failure.
     */
    public static final int VERSION_ADD_ERR_NULL = 201;

    public static final String VERSION_ADD_ERR_NAME_EXIST_STR = "版本信息添加失败，名称已经存在";
    public static final int VERSION_ADD_ERR_NAME_EXIST = 202;

    public static final String VERSION_QUE_ERR_NULL_STR = "版本信息查询失败，查询详情信息为空";
    public static final int VERSION_QUE_ERR_NULL = 210;
    /**************************************************显示内容**************************************************/
    /**
     * 101添加失败
     */
    public static final String SHOW_CONTENT_ADD_ERR_TITLE_NULL_STR = "显示内容，title为空";
    public static final String SHOW_CONTENT_ADD_ERR_TITLE_SAME_STR = "显示内容，title重复冲突";
    public static final String SHOW_CONTENT_ADD_ERR_VIDEO_NULL_STR = "显示内容，视频地址为空";
    public static final String SHOW_CONTENT_ADD_ERR_OBJECT_NULL_STR = "显示内容，添加的对象为空";

    /**
     * All four show-content messages above share the single code 101.
     */
    public static final int SHOW_CONTENT_ADD_ERR = 101;


}
