/*
 * Converts JSON-tree values to Java types. Null and values already of the target's raw class come
 * back unchanged. Primitives, wrappers, strings and numbers are parsed from the value or its text.
 * Everything else goes to the first converter that claims the raw class, and the converters call
 * back here for nested elements and fields.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class JsonDeserializer {
    // the fallback BeanConverter comes last
    private static final ObjectDeserializer[] deserializers = {new CollectionConverter(), new BeanConverter()};

    /** Turns a JSON-tree value (org.json.alipay.b_2 / a_2, number, boolean, string) into type. */
    public static Object deserialize(Object value, Type type) {
        Class<?> raw = com.alipay.a.b.TypeUtil.getRawClass(type);
        // A primitive target never matches isInstance, because a boxed Integer is not an instance
        // of int.class, so ints go on to deserializePlain.
        if (value == null || raw.isInstance(value)) {
            return value;
        }
        if (raw.isPrimitive() || raw == String.class || raw == Boolean.class || raw == Character.class
                || Number.class.isAssignableFrom(raw)) {
            return deserializePlain(value, raw);
        }
        // BeanConverter accepts every class, so with this array the null below is not reached.
        for (ObjectDeserializer converter : deserializers) {
            if (converter.handles(raw)) {
                return converter.deserialize(value, type);
            }
        }
        return null;
    }

    private static Object deserializePlain(Object value, Class<?> raw) {
        // Every case starts from toString, so a Number asked for as String yields its text, for
        // example 7 gives "7".
        String text = value.toString();
        if (raw == String.class) {
            return text;
        } else if (raw == boolean.class || raw == Boolean.class) {
            // Boolean.valueOf is true only for the text true in any letter case; anything else,
            // including 1, gives false.
            return Boolean.valueOf(text);
        } else if (raw == char.class || raw == Character.class) {
            // Only the first character is kept, for example "xy" gives 'x'; empty text throws
            // StringIndexOutOfBoundsException.
            return text.charAt(0);
        }
        // A Number is used as it is; other values are parsed as BigDecimal, which throws
        // NumberFormatException for non-numeric text. Example: "3.9" asked for as int gives 3,
        // because intValue truncates.
        Number number = value instanceof Number ? (Number) value : new BigDecimal(text);
        if (raw == int.class || raw == Integer.class) {
            return number.intValue();
        } else if (raw == long.class || raw == Long.class) {
            return number.longValue();
        } else if (raw == double.class || raw == Double.class) {
            return number.doubleValue();
        } else if (raw == float.class || raw == Float.class) {
            return number.floatValue();
        } else if (raw == short.class || raw == Short.class) {
            return number.shortValue();
        } else if (raw == byte.class || raw == Byte.class) {
            return number.byteValue();
        }
        // Other Number targets, such as BigDecimal, get this Number without conversion.
        return number;
    }
}
