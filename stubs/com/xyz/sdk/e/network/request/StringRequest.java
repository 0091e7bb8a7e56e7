/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): a request whose reply body is text.
 */
package com.xyz.sdk.e.network.request;

import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.Response;

public class StringRequest extends Request {
    public StringRequest(int method, String url, Response.Callback callback) {
        super(method, url, callback);
    }
}
