/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): the device's location fields.
 */
package com.xyz.sdk.e.biz.params;

import android.content.Context;

public interface ILocationInfoProvider {
    String countryName(Context context);

    String provinceName(Context context);

    String cityName(Context context);

    String positionName(Context context);

    String hispidc(Context context);

    String hiscidc(Context context);

    String clientstation(Context context);
}
