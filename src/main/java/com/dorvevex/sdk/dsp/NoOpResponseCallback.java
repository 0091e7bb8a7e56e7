/*
 * Network callback that ignores both success and error responses, so any reply is dropped.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.network.core.Response;

final class NoOpResponseCallback implements Response.Callback {
    @Override
    public void onErrorResponse(Response response) {

    }

    @Override
    public void onResponse(Response response) {

    }
}
