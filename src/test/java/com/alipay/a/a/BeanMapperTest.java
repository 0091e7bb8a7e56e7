/*
 * Checks the JSON bean mapper in both directions. JsonSerializer.serialize turns beans and lists
 * into a tree of maps and lists. JsonDeserializer.deserialize turns a b_2 object or an a_2 array
 * back into a requested Type. Bean extends Base so that inherited fields are covered. type() reads
 * a field's generic type, which yields List<Integer> or Queue<Integer> rather than a raw class, so
 * the element type is available.
 */
package com.alipay.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.json.JSONArray;
import org.json.alipay.a_2;
import org.json.alipay.b_2;
import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The JSON bean mapper through its dispatchers JsonSerializer.serialize (to a JSON tree)
 * and JsonDeserializer.deserialize (back).
 */
public class BeanMapperTest {
    public static class Base {
        long count;
        String note;
    }

    public static class Bean extends Base {
        String word;
        List<Integer> nums;
        Queue<Integer> queue;
    }

    private static Type type(String field) throws Exception {
        return Bean.class.getDeclaredField(field).getGenericType();
    }

    @Test
    public void beanBecomesSortedMapWithoutNullFieldsAndBack() throws Exception {
        Bean bean = new Bean();
        bean.word = "hi";
        bean.nums = Arrays.asList(1, 2);
        bean.count = 7;
        Map<?, ?> map = (Map<?, ?>) JsonSerializer.serialize(bean);
        // Keys come out sorted by name and include the inherited count. The null note and null
        // queue are left out.
        assertEquals(Arrays.asList("count", "nums", "word"), Arrays.asList(map.keySet().toArray()));
        assertEquals("{count=7, nums=[1, 2], word=hi}", map.toString());

        // The input carries a null note and an unknown key x: note stays null and x causes no
        // error.
        Bean back = (Bean) JsonDeserializer.deserialize(new b_2("{\"count\":3,\"word\":\"yo\",\"nums\":[4,5],\"note\":null,\"x\":1}"), Bean.class);
        assertEquals(3L, back.count);
        assertEquals("yo", back.word);
        assertEquals(Arrays.asList(4, 5), back.nums);
        assertNull(back.note);
    }

    @Test
    public void integerListBecomesArrayAndBack() throws Exception {
        List<Integer> list = Arrays.asList(1, 2, 3);
        Object tree = JsonSerializer.serialize(list);
        // A list of integers serializes to an equal list, so the same tree can be fed straight
        // into a JSONArray.
        assertEquals(list, tree);
        assertEquals(list, JsonDeserializer.deserialize(new a_2(new JSONArray((Collection<?>) tree).toString()), type("nums")));
    }

    @Test
    public void unhandledInputIsRefused() throws Exception {
        // A raw List has no element type to build, so it is refused. Queue<Integer> fails when an
        // instance is created, which is reported with the class name.
        assertEquals("Does not support the implement for generics.",
                assertThrows(IllegalArgumentException.class, () -> JsonDeserializer.deserialize(new a_2("[1]"), List.class)).getMessage());
        assertEquals("create instane error, class java.util.Queue",
                assertThrows(IllegalArgumentException.class, () -> JsonDeserializer.deserialize(new a_2("[1]"), type("queue"))).getMessage());
        // Shape mismatches return null rather than throwing: an object where a list type is asked
        // for, and an array where a bean is asked for.
        assertNull(JsonDeserializer.deserialize(new b_2("{}"), type("nums")));
        assertNull(JsonDeserializer.deserialize(new a_2("[]"), Bean.class));
    }
}
