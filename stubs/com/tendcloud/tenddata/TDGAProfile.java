/*
 * Stand-in for TalkingData's player profile (a vendor service): keeps the account it is given.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAProfile {

    public static String account;

    public static TDGAProfile setProfile(String account) {
        Log.i("TalkingData", "profile " + account);
        TDGAProfile.account = account;
        return new TDGAProfile();
    }
}
