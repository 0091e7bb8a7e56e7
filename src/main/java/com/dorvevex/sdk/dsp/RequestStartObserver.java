package com.dorvevex.sdk.dsp;

import com.xyz.sdk.e.biz.common.RequestLifecycleObserver;

/**
 * The request lifecycle observer the DSP report cache registers at start.
 */
class RequestStartObserver implements RequestLifecycleObserver {
}
