/*
 * String request used by DspTrackingHelper.sendTrackingRequest. It sends only the preset user
 * agent as its header and an empty parameter map.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class UserAgentStringRequest extends StringRequest {

    UserAgentStringRequest(int method, String url, Response.Callback callback) {
        super(method, url, callback);
    }

    @Override
    public Map getHeaders() {
        // A new map is built per call, so the user agent is read when the request asks for its
        // headers, not when the request is created.
        HashMap headers = new HashMap();
        String ua = DspTrackingHelper.presetParams.ua();
        headers.put("User-Agent", ua);
        return headers;
    }

    @Override
    protected Map getParams() {
        return Collections.EMPTY_MAP;
    }
}
