/*
 * Singleton wrapper over the TalkingData game analytics SDK: it initialises the SDK with a key
 * from resources, sends events with parsed parameters, and sets the player account.
 */
package org.cocos2dx.javascript.analytics;

import android.content.Context;

import com.csppl.songwo.shtf.R;
import com.tendcloud.tenddata.TDGAProfile;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingDataManager {

    public static TalkingDataManager instance = new TalkingDataManager();

    public TalkingDataManager() {

    }

    public void init(Context context) {
        TalkingDataGA.init(context, context.getString(R.string.talkingDataKey), "Yi Hao");
    }

    public void onEvent(String eventId, String value) {
        Map<String, Object> data = new HashMap<>();
        if (value != null && value.length() > 0)
        {
            // The value is a flat comma list of alternating keys and values. The loop body
            // advances i once more, so each pass consumes one pair; for example,
            // "action,show,type,default" gives {action=show, type=default}.
            String[] keyValues = value.split(",");
            int i = 0;
            for (int s = keyValues.length; i < s;i++)
            {
                data.put(keyValues[i], keyValues[i += 1]);
            }
        }
        TalkingDataGA.onEvent(eventId, data);
    }

    public void setAccount(String account) {
        TDGAProfile.setProfile(account);
    }
}
