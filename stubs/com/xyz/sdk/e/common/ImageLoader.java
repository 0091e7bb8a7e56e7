/*
 * Stand-in for the mediation SDK's support library (outside code, not part of this project): loads images over
 * HttpURLConnection and BitmapFactory on worker threads and hands them over on the main thread.
 */
package com.xyz.sdk.e.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader implements IImageLoader {

    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "xyz-image");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void loadImage(Context context, final ImageView view, String url, int placeholder, int error, int cornerRadius) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        load(context, url, cornerRadius, new Callback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                view.setImageDrawable(drawable);
            }

            @Override
            public void onException(Exception e) {
            }
        });
    }

    @Override
    public void loadImage(Context context, String url, Callback callback) {
        load(context, url, 0, callback);
    }

    private void load(final Context context, final String url, final int cornerRadius, final Callback callback) {
        executor.execute(() -> {
            Drawable drawable = null;
            Exception error = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    throw new IOException("not an image: " + url);
                }
                drawable = new BitmapDrawable(context.getResources(), cornerRadius > 0 ? round(bitmap, cornerRadius) : bitmap);
            } catch (Exception e) {
                error = e;
            }
            final Drawable result = drawable;
            final Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.onResourceReady(result);
                } else {
                    callback.onException(failure);
                }
            });
        });
    }

    private static Bitmap round(Bitmap source, int radius) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }
}
