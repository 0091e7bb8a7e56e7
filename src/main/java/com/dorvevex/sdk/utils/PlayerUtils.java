/*
 * Picks a video player implementation at runtime. createVideoView returns a ClientXMVideoView when
 * the IJK player class can be loaded by name, and otherwise returns a NativeVideoView.
 */
package com.dorvevex.sdk.utils;

import android.content.Context;

import com.dorvevex.sdk.VideoPlayer;
import com.dorvevex.sdk.newvideo.nativevideo.NativeVideoView;
import com.dorvevex.sdk.view.ClientXMVideoView;

public class PlayerUtils {

    public static VideoPlayer createVideoView(Context context) {
        if (!isIjkPlayerPresent()) {
            return new NativeVideoView(context);
        }
        return new ClientXMVideoView(context);
    }

    public static boolean isIjkPlayerPresent() {
        return isClassAvailable("com.ijk.ijkplayer.IjkVideoView");
    }

    public static boolean isClassAvailable(String className) {
        try {
            // Class.forName also runs the class's static initializers if the class is found, and
            // only ClassNotFoundException is caught, so other loading errors propagate.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
