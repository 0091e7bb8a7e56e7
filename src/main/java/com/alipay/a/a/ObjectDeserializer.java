/*
 * The contract for JsonDeserializer's converters: handles is asked with the raw class before
 * deserialize gets the full generic type.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;

/** Turns a JSON-tree value back into the given type; handles(Class) tells whether it takes that class. */
public interface ObjectDeserializer {
    Object deserialize(Object value, Type type);

    boolean handles(Class<?> type);
}
