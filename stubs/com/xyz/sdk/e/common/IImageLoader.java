/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): image loading.
 */
package com.xyz.sdk.e.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IImageLoader {
    /** Sets the image into the view on the main thread; the last argument is the corner radius in px (0: none). */
    void loadImage(Context context, ImageView view, String url, int placeholder, int error, int cornerRadius);

    void loadImage(Context context, String url, Callback callback);

    /** Called on the main thread. */
    interface Callback {
        void onResourceReady(Drawable drawable);

        void onException(Exception e);
    }
}
