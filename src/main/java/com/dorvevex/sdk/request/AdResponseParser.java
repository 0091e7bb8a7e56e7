/*
 * Turns a decrypted JSON reply into an AdResponse, copying the optional passback, data, msg and
 * code keys only when each is present.
 */
package com.dorvevex.sdk.request;

import com.dorvevex.sdk.core.DspAdvEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {

    /**
     * Throws JSONException when the text is not a JSON object; ApiResponseCallback catches it and
     * reports failure.
     */
    public static AdResponse parse(String json) throws JSONException {
        AdResponse adResponse = new AdResponse();
        adResponse.setRawJson(json);

        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("passback")) {
            adResponse.setPassback(jsonObject.optString("passback"));
        }
        // A present data array, even an empty one, yields a non-null list; entries for which
        // DspAdvEntity.fromJO returns null are skipped, so three entries with one rejected give
        // two ads.
        if (jsonObject.has("data")) {
            // If data holds something other than an array, optJSONArray gives null and length()
            // throws, which the caller treats as failure.
            JSONArray data = jsonObject.optJSONArray("data");
            int adsCount = data.length();
            List<DspAdvEntity> ads = new ArrayList<>(adsCount);
            for (int i = 0; i < adsCount; i++) {
                JSONObject adJo = data.optJSONObject(i);
                DspAdvEntity ad = DspAdvEntity.fromJO(adJo);
                if (ad != null) {
                    ads.add(ad);
                }
            }
            adResponse.setAdList(ads);
        }

        if (jsonObject.has("msg")) {
            adResponse.setMessage(jsonObject.optString("msg"));
        }
        if (jsonObject.has("code")) {
            adResponse.setCode(jsonObject.optInt("code"));
        }

        return adResponse;
    }
}
