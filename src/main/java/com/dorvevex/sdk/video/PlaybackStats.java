/*
 * Snapshot of playback numbers carried by a VideoEvent, with a progress percent that is computed
 * on first use and then cached.
 */
package com.dorvevex.sdk.video;

public class PlaybackStats {

    public int duration;
    public int position;
    public int status;
    public int rate = 1;
    public int errorCount;
    public int repeatCount;
    public int skipCount;
    public int fullscreenFlag;
    public int scale = 1;
    public boolean voiceOn;

    private int cachedPercent = -1;

    public int getProgressPercent() {
        // The first call fixes the value, so duration and position must be set before it; later
        // changes to them are not reflected.
        if (cachedPercent != -1) {
            return cachedPercent;
        }
        if (duration != 0 && position != 0) {
            // Example: position 7500 of duration 30000 gives 25. A position past the end is capped
            // at 100, and a zero duration or zero position gives 0.
            int percent = position * 100 / duration;
            cachedPercent = Math.min(percent, 100);
        } else {
            cachedPercent = 0;
        }
        return cachedPercent;
    }
}
