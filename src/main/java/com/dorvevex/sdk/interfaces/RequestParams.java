/*
 * Read-only view of one request; maps are raw types.
 */
package com.dorvevex.sdk.interfaces;

import java.util.Map;

/**
 * What one request sends: its address, method and fields.
 */
public interface RequestParams {
    String getUrl();

    String getBody();

    Map getParams();

    Map getHeaders();
}
