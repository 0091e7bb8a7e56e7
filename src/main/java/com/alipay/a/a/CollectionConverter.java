/*
 * Converts between Java collections and JSON array trees. serialize copies any Iterable into an
 * ArrayList of serialized elements. deserialize builds a collection for the declared type and
 * fills it from an org.json.alipay.a_2 value, converting each element with JsonDeserializer to the
 * declared element type. Both directions recurse through JsonSerializer or JsonDeserializer for
 * the elements.
 */
package com.alipay.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class CollectionConverter implements ObjectDeserializer, ObjectSerializer {
    /**
     * The first concrete class that fits the declared type wins. For example, Collection or Set
     * gets a HashSet, SortedSet gets a TreeSet, and List gets an ArrayList.
     */
    private static Collection<Object> createCollection(Class<?> collectionClass, Type type) {
        Collection collection;
        // AbstractCollection is checked first because HashSet is assignable to it and would
        // otherwise be chosen.
        if (collectionClass == AbstractCollection.class) {
            collection = new ArrayList();
        } else if (collectionClass.isAssignableFrom(HashSet.class)) {
            collection = new HashSet();
        } else if (collectionClass.isAssignableFrom(LinkedHashSet.class)) {
            collection = new LinkedHashSet();
        } else if (collectionClass.isAssignableFrom(TreeSet.class)) {
            collection = new TreeSet();
        } else if (collectionClass.isAssignableFrom(ArrayList.class)) {
            collection = new ArrayList();
        } else if (collectionClass.isAssignableFrom(EnumSet.class)) {
            Type elementType;
            // Without a type argument the element class is Object, which EnumSet.noneOf rejects
            // with a ClassCastException.
            if ((type instanceof ParameterizedType)) {
                elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                elementType = Object.class;
            }
            collection = EnumSet.noneOf((Class) elementType);
        } else {
            try {
                // Any other type needs an accessible no-argument constructor; otherwise an
                // IllegalArgumentException is thrown.
                collection = (Collection) collectionClass.newInstance();
            } catch (Exception ex) {
                throw new IllegalArgumentException("create instane error, class " + collectionClass.getName());
            }
        }
        return collection;
    }

    @Override
    public final Object serialize(Object value) {
        // Any Iterable becomes an ArrayList in iteration order, with each element passed through
        // JsonSerializer.serialize.
        ArrayList list = new ArrayList();
        // The cast needs an Iterable; JsonSerializer only calls this after handles has admitted a
        // Collection class.
        Iterator iterator = ((Iterable) value).iterator();
        while (iterator.hasNext()) {
            list.add(JsonSerializer.serialize(iterator.next()));
        }
        return list;
    }

    @Override
    public final Object deserialize(Object value, Type type) {
        Object result = null;
        // Only the exact class org.json.alipay.a_2 is handled, not subclasses; any other input
        // returns null.
        if (value.getClass().equals(org.json.alipay.a_2.class)) {
            Class collectionClass = com.alipay.a.b.TypeUtil.getRawClass(type);
            org.json.alipay.a_2 array = (org.json.alipay.a_2) value;
            result = createCollection(collectionClass, type);
            // The type argument is needed for each element, so a raw collection type is rejected.
            if ((type instanceof ParameterizedType)) {
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // The loop runs index from 0 while it is below array.a() and passes array.a(index)
                // with the element type. Insertion order survives only when the result is an
                // ArrayList or LinkedHashSet.
                for (int index = 0; index < array.a(); index++) {
                    ((Collection) result).add(JsonDeserializer.deserialize(array.a(index), elementType));
                }
            } else {
                throw new IllegalArgumentException("Does not support the implement for generics.");
            }
        }
        return result;
    }

    @Override
    public final boolean handles(Class<?> type) {
        // Only Collection subtypes are claimed, so a Map or an array falls through to
        // BeanConverter.
        return Collection.class.isAssignableFrom(type);
    }
}
