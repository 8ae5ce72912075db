/*
 * Holds one shared Gson whose parse methods return null instead of throwing, so every caller must
 * null-check the result.
 */
package com.beldator.build.mybase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 封装: 解析失败(空串/错误json)返回 null
 */
public class MyGson {
    private static final MyGson myGson = new MyGson();
    private final Gson gson = new Gson();

    public static MyGson getInstance() {
        return myGson;
    }

    public String toGsonStr(Object o) {
        return gson.toJson(o);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> getObjectList(String json, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds List<cls> at runtime. A raw List type would make
            // Gson fill the list with generic maps instead of cls objects.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }
}
