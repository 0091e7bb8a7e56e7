/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): an HTTP request; method 0 is GET, 1 is POST (getParams() as the form body).
 */
package com.xyz.sdk.e.network.core;

import java.util.Collections;
import java.util.Map;

public class Request {
    final int method;
    final String url;
    final Response.Callback callback;

    public Request(int method, String url, Response.Callback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public Map getHeaders() {
        return Collections.EMPTY_MAP;
    }

    protected Map getParams() {
        return Collections.EMPTY_MAP;
    }
}
