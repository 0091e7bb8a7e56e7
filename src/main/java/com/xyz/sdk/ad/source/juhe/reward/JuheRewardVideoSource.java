package com.xyz.sdk.ad.source.juhe.reward;

import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Plain stand-in for the juhesdk reward video source (the juhe SDK is not in this build).
 */
public class JuheRewardVideoSource extends JuheSource {
}
