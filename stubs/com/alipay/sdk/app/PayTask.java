/*
 * Stand-in for Alipay's client SDK PayTask (a billing service). No payment is made: every order is
 * answered unpaid (resultStatus 6001, left without paying); only a test's own call sets another
 * answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    /** Every order string it was given, oldest first. */
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
    /** Set only by a test's own call; null answers unpaid. */
    public static volatile Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /**
     * The real payV2 blocks while Alipay's payment screen runs; this returns at once and ignores
     * showPayLoading.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "payV2 " + orderInfo);
        orders.add(orderInfo);
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
