package com.garronex.taozinoteboard.bean.record;

/**
 * 顶点 (the element of VertexStack; nothing reads its members)
 */
public class VertexDefine {
}
