package com.xyz.sdk.ad.source.juhe.feed;

import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Plain stand-in for the juhesdk feed source (the juhe SDK is not in this build).
 */
public class JuheFeedSource extends JuheSource {
}
