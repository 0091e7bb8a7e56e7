package com.xyz.sdk.ad.source.juhe.draw;

import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Plain stand-in for the juhesdk draw video feed source (the juhe SDK is not in this build).
 */
public class JuheDrawVideoSource extends JuheSource {
}
