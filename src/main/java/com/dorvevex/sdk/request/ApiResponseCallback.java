/*
 * Shared reply handling for ad requests: decrypts and parses the body, then calls onParsed when it
 * holds at least one ad and onFailure otherwise. Subclasses implement the two hooks to turn
 * results into listener calls. Network errors, and exceptions during decryption or parsing, end in
 * onFailure with code -1.
 */
package com.dorvevex.sdk.request;

import android.text.TextUtils;

import com.dorvevex.sdk.core.DspAdvEntity;
import com.dorvevex.sdk.dsp.DspReportCache;
import com.dorvevex.sdk.dsp.ReportSender;
import com.xyz.sdk.e.network.core.Response;

import java.util.List;

public abstract class ApiResponseCallback implements Response.Callback {

    abstract void onFailure(int errCode, String errMsg);

    abstract void onParsed(AdResponse adResponse);

    private void cacheAds(List<DspAdvEntity> ads) {
        DspReportCache.cacheTimeoutUrls(ads);
    }

    /**
     * Runs after onParsed, sending each ad to ReportSender with code 21.
     */
    private void reportAds(List<DspAdvEntity> ads) {
        for (DspAdvEntity ad : ads) {
            ReportSender.reportDspEntity(21, ad);
        }
    }

    @Override
    public final void onErrorResponse(Response response) {
        try {
            // Falls back to "unknown" when there is no response, no error or an empty message; an
            // exception from the subclass hook is swallowed.
            String errMsg = response != null && response.error != null ? response.error.getMessage() : null;
            errMsg = TextUtils.isEmpty(errMsg) ? "unknown" : errMsg;
            onFailure(-1, errMsg);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResponse(Response response) {
        boolean errorType = true;
        // The do-while(false) runs once; a normal pass returns inside the try, so the code after
        // the loop runs only when an exception was caught.
        do {
            try {
                String jsonStr = (String) response.body;
                if (AdRequest.encryptFunction != null) {
                    jsonStr = AdRequest.encryptFunction.decrypt(jsonStr);
                }
                AdResponse adResponse = AdResponseParser.parse(jsonStr);
                List<DspAdvEntity> adEntities = adResponse.getAdList();
                if (adEntities != null && !adEntities.isEmpty()) {
                    //有广告的情况
                    errorType = false;
                    // errorType is cleared before this hook, so if onParsed, reporting or caching
                    // throws, the exception is swallowed and no onFailure follows.
                    onParsed(adResponse);
                    reportAds(adEntities);
                    cacheAds(adEntities);
                } else {
                    //接口报错，或无广告
                    errorType = false;
                    int errCode = adResponse.getCode();
                    String errMsg = adResponse.getMessage();
                    // A missing code parses as 0 and becomes -1; for example a reply with code 0
                    // and an empty msg gives onFailure(-1, "unknown"), while code 204 with no msg
                    // gives onFailure(204, "unknown").
                    errCode = errCode == 0 ? -1 : errCode;
                    errMsg = AdRequest.stringUtils.isEmpty(errMsg) ? "unknown" : errMsg;
                    onFailure(errCode, errMsg);
                }
                return;
            } catch (Exception e) {
            }
        }
        while (false);

        if (errorType) {
            //出现异常的情况下，走这里。
            onFailure(-1, "unknown");
        }
    }

}
