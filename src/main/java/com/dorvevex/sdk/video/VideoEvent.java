/*
 * One tracking event: a code plus a fresh PlaybackStats snapshot of the values passed in, so later
 * changes to the controller do not alter it.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.XMClickInfo;
import com.dorvevex.sdk.dsp.ReportCodes;

public class VideoEvent implements ReportCodes {

    public String code;
    /**
     * Defaults to 0, which equals both CLOSE_TYPE_NORMAL and CLOSE_TYPE_SKIP; within this package
     * only clickCloseBtn sets it.
     */
    public int closeType;
    public PlaybackStats stats;
    public XMClickInfo clickInfo;

    public VideoEvent(String code, int duration, int position, int status, boolean voiceOn) {
        this.code = code;
        this.stats = new PlaybackStats();
        stats.duration = duration;
        stats.position = position;
        stats.status = status;
        stats.voiceOn = voiceOn;
    }

    @Override
    public String getCode() {
        return code;
    }
}
