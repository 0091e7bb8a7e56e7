/*
 * Converts any object to and from a JSON-tree form by reflection over its declared fields.
 * serialize yields a sorted map of field name to value, and deserialize fills a new instance from
 * an org.json.alipay.b_2 tree. JsonSerializer and JsonDeserializer use it as their last converter,
 * and it calls back into them for every field, so nested values go through the same dispatch.
 * Reflection failures are rethrown unwrapped through sneakyThrow.
 */
package com.alipay.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.TreeMap;

public final class BeanConverter implements ObjectDeserializer, ObjectSerializer {
    /**
     * Returns a TreeMap from field name to the JsonSerializer form of each non-null field,
     * gathered over the whole class chain except Object. Example: a bean with b = 2 and a = "x"
     * gives {a=x, b=2}.
     */
    @Override
    public final Object serialize(Object value) {
        try {
            // TreeMap orders keys by field name, so the result is alphabetical whatever the
            // declaration order.
            TreeMap map = new TreeMap();
            Class current = value.getClass();
            // Walks from the runtime class up to Object. If a subclass and a superclass declare
            // the same field name, the superclass value is put later and replaces the subclass
            // value.
            while (true) {
                Field[] fields = current.getDeclaredFields();
                if (current.equals(Object.class)) {
                    break;
                }
                if ((fields != null) && (fields.length > 0)) {
                    int count = fields.length;
                    for (int index = 0; index < count; index++) {
                        Field field = fields[index];
                        Object encoded = null;
                        // skip the synthetic reference to an enclosing instance
                        if (field != null && value != null && !"this$0".equals(field.getName())) {
                            // The old accessibility flag is read before setAccessible(true) so
                            // that it can be put back after the read.
                            boolean accessible = field.isAccessible();
                            field.setAccessible(true);
                            Object fieldValue = field.get(value);
                            // Null fields are left out of the map, and so is any field for which
                            // JsonSerializer.serialize returns null.
                            if (fieldValue != null) {
                                field.setAccessible(accessible);
                                encoded = JsonSerializer.serialize(fieldValue);
                            }
                        }
                        if (encoded != null) {
                            map.put(field.getName(), encoded);
                        }
                    }
                }
                // The chain ends at Object, where the break fires before any Object field is read.
                current = current.getSuperclass();
            }
            return map;
        } catch (Throwable thrown) {
            // Any exception, including checked reflection ones, propagates unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a new instance of type and fills each declared field, up the class chain, with
     * JsonDeserializer's conversion of the matching entry to the field's generic type. A
     * List<String> field therefore gets its element type. A name declared in both a class and its
     * superclass is filled in each, with the same entry.
     */
    @Override
    public final Object deserialize(Object value, Type type) {
        try {
            Object result = null;
            // Only the exact class org.json.alipay.b_2 is handled; other input returns null. type
            // must be a plain Class with an accessible no-argument constructor.
            if (value.getClass().equals(org.json.alipay.b_2.class)) {
                org.json.alipay.b_2 object = (org.json.alipay.b_2) value;
                // A ParameterizedType here fails this cast with ClassCastException, which the
                // catch passes on unchanged.
                Class current = (Class) type;
                Object instance = current.newInstance();
                result = instance;
                while (!current.equals(Object.class)) {
                    Field[] fields = current.getDeclaredFields();
                    if ((fields != null) && (fields.length > 0)) {
                        int count = fields.length;
                        for (int index = 0; index < count; index++) {
                            Field field = fields[index];
                            String name = field.getName();
                            Type fieldType = field.getGenericType();
                            // Fields whose name fails object.b keep whatever value the constructor
                            // gave them.
                            if (object.b(name)) {
                                field.setAccessible(true);
                                // The full JsonDeserializer dispatch is used, so nested objects
                                // and collections recurse through this class and
                                // CollectionConverter.
                                field.set(instance, JsonDeserializer.deserialize(object.a(name), fieldType));
                            }
                        }
                    }
                    current = current.getSuperclass();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean handles(Class<?> type) {
        // Accepts every type, so it works as a catch-all.
        return true;
    }

    // rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so a checked Throwable escapes without being
        // declared. The return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
