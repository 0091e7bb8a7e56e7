/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a text request with its form fields and headers given.
 */
package com.xyz.sdk.e.network.request;

import com.xyz.sdk.e.network.core.Response;

import java.util.Map;

public class SimpleRequest extends StringRequest {
    private final Map params;
    private final Map headers;

    public SimpleRequest(int method, String url, Map params, Map headers, Response.Callback callback) {
        super(method, url, callback);
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    protected Map getParams() {
        return params;
    }
}
