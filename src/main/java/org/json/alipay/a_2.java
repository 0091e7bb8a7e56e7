/*
 * Wraps a JSON array. a() returns its length, and a(index) returns the element passed through
 * b_2.c. An out-of-range index passes opt's null instead.
 */
package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;

/** JSON array; elements come back as in b_2. */
public class a_2 {
    private final JSONArray a;

    public a_2(String json) throws JSONException {
        this(new JSONArray(json));
    }

    a_2(JSONArray array) {
        a = array;
    }

    public int a() {
        return a.length();
    }

    public Object a(int index) {
        return b_2.c(a.opt(index));
    }
}
