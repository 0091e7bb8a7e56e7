package com.alipay.a.a;

import java.lang.reflect.Type;

/** Turns a JSON-tree value back into the given type; a(Class) tells whether it handles that class. */
public interface i {
    Object a(Object value, Type type);

    boolean a(Class<?> type);
}
