/*
 * Converts Java values to a JSON-tree form built from plain values, Lists and sorted Maps. Each
 * non-plain value is dispatched by its runtime class to CollectionConverter first, then to
 * BeanConverter.
 */
package com.alipay.a.a;

public final class JsonSerializer {
    // the fallback BeanConverter comes last
    private static final ObjectSerializer[] serializers = {new CollectionConverter(), new BeanConverter()};

    /** Plain values (null, String, Number, Boolean, Character) pass through; anything else goes to the first converter that accepts its class. */
    public static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value;
        }
        for (ObjectSerializer converter : serializers) {
            // The runtime class is tested, so a List held in an Object field is still treated as a
            // collection.
            if (converter.handles(value.getClass())) {
                return converter.serialize(value);
            }
        }
        return null;
    }
}
