/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): fields sent with every ad request.
 */
package com.xyz.sdk.e.biz.params;

import java.util.Map;

public interface ICommonParams {
    Map commonParamMap();
}
