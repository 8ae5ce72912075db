/*
 * Collects a class's public instance getters into a TreeMap keyed by property name, so callers
 * iterate them alphabetically.
 */
package com.garronex.taozinoteboard.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类的 get 方法, 按属性名(getName -> name, isStar -> star)排序存放
 */
public class MyClassInfoBean {
    public Map<String, Method> getMethodMap = new TreeMap<>();

    public MyClassInfoBean(Class<?> cls) {
        for (Method m : cls.getMethods()) {
            String name = m.getName();
            // A get prefix is checked first. An is prefix counts only for a primitive boolean
            // return. Bare names such as get are skipped by the length check, and getClass is
            // dropped by the Object check.
            int start = name.startsWith("get") ? 3 : name.startsWith("is") && m.getReturnType() == boolean.class ? 2 : 0;
            if (start == 0 || name.length() == start || m.getParameterTypes().length != 0
                    || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            getMethodMap.put(Character.toLowerCase(name.charAt(start)) + name.substring(start + 1), m);
        }
    }
}
