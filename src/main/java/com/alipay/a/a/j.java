package com.alipay.a.a;

/** Turns a Java value into a JSON-tree value; a(Class) tells whether it handles that class. */
public interface j {
    Object a(Object value);

    boolean a(Class<?> type);
}
