/*
 * Collects buffering statistics for one video play: a stall counter, a running total of buffer
 * time, and a player-type code that matches the player PlayerUtils would create.
 */
package com.dorvevex.sdk.video;

import com.dorvevex.sdk.utils.PlayerUtils;

public class VideoReportInfo {

    public long bufferTime = 0;
    public int bufferNum = 0;
    public String playerType = null;

    // "1" for the native player, "2" when the IJK player is available
    public String getPlayerType() {
        if (!PlayerUtils.isIjkPlayerPresent()) {
            playerType = "1";
        } else {
            playerType = "2";
        }
        return playerType;
    }

    public synchronized void increaseBufferCount() {
        bufferNum += 1;
    }

    public void setBufferTime(long time) {
        // Adds to the running total instead of replacing it; for example, 120 followed by 80
        // leaves 200.
        bufferTime += time;
    }

}
