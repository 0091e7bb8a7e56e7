package com.xyz.sdk.ad.source.juhe.interstitial;

import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Plain stand-in for the juhesdk interstitial source (the juhe SDK is not in this build).
 */
public class JuheInterstitialSource extends JuheSource {
}
