/*
 * Starts a feed ad load: builds request fields from the slot, wraps them in an AdRequest whose
 * callback is FeedAdParsedCallback, and queues it on the shared network queue. The callback later
 * reads this loader's slot and listener when the reply arrives, so both are fixed at construction.
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.XMAdSlot;
import com.dorvevex.sdk.XMNative;
import com.dorvevex.sdk.core.XMFacade;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.thread.ITaskQueue;

public class FeedAdLoader {

    private ITaskQueue taskQueue = CM.use(ITaskQueue.class);

    XMAdSlot adSlot;
    XMNative.XMFeedAdListener listener;

    public FeedAdLoader(XMAdSlot adSlot, XMNative.XMFeedAdListener listener){
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void load() {

        AdRequestParams requestParams = new AdRequestParams(adSlot);
        AdRequest request = new AdRequest(requestParams, new FeedAdParsedCallback(this));
        RequestQueue requestQueue = RequestQueue.getInstance(XMFacade.getInstance().getContext());
        requestQueue.enqueue(request);
    }

}
