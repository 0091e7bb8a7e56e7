/*
 * Callback that ignores both success and error, used for fire-and-forget tracking requests.
 */
package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.network.core.Response;

final class NoopResponseCallback implements Response.Callback {
    @Override
    public void onErrorResponse(Response response) {
    }

    @Override
    public void onResponse(Response response) {
    }
}
