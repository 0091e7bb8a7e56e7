package com.xyz.sdk.ad.source.juhe.banner;

import com.xyz.sdk.ad.source.juhe.feed.JuheFeedSource;

/**
 * The juhesdk banner source: a feed ad of the own ad SDK, shown in the banner container.
 */
public class JuheBannerSource extends JuheFeedSource {
}
