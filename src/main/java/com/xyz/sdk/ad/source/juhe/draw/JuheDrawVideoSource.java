package com.xyz.sdk.ad.source.juhe.draw;

import com.xyz.sdk.ad.source.juhe.feed.JuheFeedSource;

/**
 * The juhesdk draw video feed source: a feed ad of the own ad SDK, whose view plays its video.
 */
public class JuheDrawVideoSource extends JuheFeedSource {
}
