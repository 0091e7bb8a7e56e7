/*
 * Handles the reply to the daily hbase link request: a non-empty decrypted body becomes the global
 * hbase JSON, and the request date is saved so HbaseLinkTask skips further requests that day.
 * Errors and exceptions are ignored, so a failed day tries again on the next run.
 */
package com.dorvevex.sdk.request;

import android.text.TextUtils;

import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.network.core.Response;

class HbaseLinkResponseCallback implements Response.Callback {

    final HbaseLinkTask hbaseLinkTask;
    /**
     * The yyyy-MM-dd date HbaseLinkTask computed when building the request, not the time of the
     * reply.
     */
    final String date;

    HbaseLinkResponseCallback(HbaseLinkTask task, String date) {
        this.hbaseLinkTask = task;
        this.date = date;
    }

    @Override
    public void onErrorResponse(Response response) {

    }

    @Override
    public void onResponse(Response response) {
        try {
            String body = (String) response.body;
            if (hbaseLinkTask.encryptFunction != null) {
                body = hbaseLinkTask.encryptFunction.decrypt(body);
            }
            if (!TextUtils.isEmpty(body)) {
                hbaseLinkTask.spUtils.putString(XMFacade.getInstance().getContext(), HbaseLinkTask.LAST_REQ_TIME_KEY, date);
                XMFacade.getInstance().getGlobalInfo().setHbaseJson(body);
            }
        } catch (Exception e) {
        }
    }
}
