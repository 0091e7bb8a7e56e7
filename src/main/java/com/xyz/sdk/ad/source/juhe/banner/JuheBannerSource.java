package com.xyz.sdk.ad.source.juhe.banner;

import com.xyz.sdk.ad.source.juhe.JuheSource;

/**
 * Plain stand-in for the juhesdk banner source (the juhe SDK is not in this build).
 */
public class JuheBannerSource extends JuheSource {
}
