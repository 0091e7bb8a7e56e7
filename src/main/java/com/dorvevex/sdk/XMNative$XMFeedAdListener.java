package com.dorvevex.sdk;

import java.util.List;

/**
 * onFeedAdLoad receives a raw List whose element type is not fixed here.
 */
public interface XMNative$XMFeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List ads);
    }
