/*
 * Wraps a parsed org.json JSONObject and converts each value read by key through c.
 */
package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON object; nested objects and arrays come back as b_2 / a_2, JSON null as null. */
public class b_2 {
    private final JSONObject a;

    public b_2(String json) throws JSONException {
        this(new JSONObject(json));
    }

    b_2(JSONObject object) {
        a = object;
    }

    public boolean b(String key) {
        return a.has(key);
    }

    /**
     * Returns null both for a missing key and for an explicit JSON null, so use b to tell them
     * apart.
     */
    public Object a(String key) {
        return c(a.opt(key));
    }

    static Object c(Object value) {
        if (value instanceof JSONObject) {
            return new b_2((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return new a_2((JSONArray) value);
        }
        // The identity check works because JSONObject.NULL is one shared sentinel, and other
        // values pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
