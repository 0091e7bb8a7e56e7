/*
 * The contract for JsonSerializer's converters, which are asked handles with the value's runtime
 * class first.
 */
package com.alipay.a.a;

/** Turns a Java value into a JSON-tree value; handles(Class) tells whether it takes that class. */
public interface ObjectSerializer {
    Object serialize(Object value);

    boolean handles(Class<?> type);
}
