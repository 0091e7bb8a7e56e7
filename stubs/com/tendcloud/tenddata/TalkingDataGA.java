/*
 * Stand-in for the TalkingData analytics SDK (a vendor service). It sends nothing: it logs and
 * keeps what it is given.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {

    public static String appId;
    /** Each event as "id" followed by its data map, oldest first. */
    public static final List<Object[]> events = Collections.synchronizedList(new ArrayList<Object[]>());

    public static void init(Context context, String appId, String channelId) {
        TalkingDataGA.appId = appId;
        Log.i("TalkingData", "init " + appId + " " + channelId);
    }

    public static void onEvent(String eventId, Map<String, Object> data) {
        Log.i("TalkingData", eventId + " " + data);
        events.add(new Object[]{eventId, data});
    }
}
