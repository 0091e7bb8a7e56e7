/*
 * Reduces a reflection Type to a Class for converter dispatch; wildcards, type variables and
 * generic array types all map to Object.
 */
package com.alipay.a.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtil {
    /** The raw class of a type: a Class itself, a parameterized type's raw type, else Object. */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        return type instanceof ParameterizedType ? (Class) ((ParameterizedType) type).getRawType() : Object.class;
    }
}
