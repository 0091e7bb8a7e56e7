/*
 * Builds the ad request sent through the network queue: the URL and field map come from an
 * AdRequestParams, and the map passes through the shared encryption component when one is
 * registered.
 */
package com.dorvevex.sdk.request;

import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.request.StringRequest;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.Map;

public class AdRequest extends StringRequest {

    /**
     * Shared with ApiResponseCallback, which decrypts replies with the same encryption component
     * and checks messages with this string helper.
     */
    static IStringUtils stringUtils = CM.use(IStringUtils.class);
    static IEncryptFunction encryptFunction = CM.use(IEncryptFunction.class);
    private AdRequestParams params;

    public AdRequest(AdRequestParams requestParams, ApiResponseCallback callback) {
        super(1, requestParams.getUrl(), callback);
        this.params = requestParams;
    }

    /**
     * Sends the params object's getHeaders map as the request fields, not its getParams map; when
     * encryption exists, the encrypted map replaces the plain one.
     */
    @Override
    protected Map getParams() {
        Map hashMap = params.getHeaders();
        if (encryptFunction != null) {
            hashMap = encryptFunction.encryptParams(hashMap);
        }
        return hashMap;
    }

}
