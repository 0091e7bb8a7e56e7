/*
 * Process-wide cache of video files, named by the hash of their URL, in the xm_video folder of the
 * app cache dir. preload filters the URL and queues a download on a single worker thread, so
 * downloads run one after another in call order. getCachedFile is the read side and reports a file
 * only after download has renamed the finished temp file into place.
 */
package com.dorvevex.sdk.newvideo.cache.manager;

import android.content.Context;

import com.dorvevex.sdk.util.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves reward videos ahead of play, one at a time on a background thread, into the app's cache
 * folder; the native player then plays the saved file.
 */
public class VideoCacheManager {
    /**
     * Created on the first get and kept for the life of the process; synchronized makes sure the
     * first creation happens only once.
     */
    private static VideoCacheManager instance;
    private final File dir;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private VideoCacheManager(Context context) {
        dir = new File(context.getCacheDir(), "xm_video");
    }

    public static synchronized VideoCacheManager get(Context context) {
        if (instance == null) {
            // Uses the application context, so the instance holds no Activity.
            instance = new VideoCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts saving an http(s) video unless it is saved already; returns at once.
     */
    public void preload(final String url) {
        // This check is only a fast path: two calls made before the first download ends both
        // queue, and the exists check in download turns the second into a no-op.
        if (url == null || !url.startsWith("http") || getCachedFile(url) != null) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        });
    }

    /**
     * The saved file of the video, or null while it is not completely saved.
     */
    public File getCachedFile(String url) {
        File file = fileFor(url);
        return file.exists() ? file : null;
    }

    private File fileFor(String url) {
        // The same URL always maps to the same file name.
        return new File(dir, ImageLoader.hashKey(url));
    }

    private void download(String url) {
        File file = fileFor(url);
        if (file.exists()) {
            return;
        }
        // The temp file sits next to the target, so renameTo stays within one folder.
        File tmp = new File(dir, file.getName() + ".tmp");
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200 skips the save; no temp file has been opened at this
            // point.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            // Renamed only when complete, so a partial file is never played.
            tmp.renameTo(file);
        } catch (Exception e) {
            // Any failure, including a 10 s connect timeout or a 20 s read timeout, drops the
            // partial temp file, so the next preload starts over.
            tmp.delete();
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return for a status other than 200.
                conn.disconnect();
            }
        }
    }
}
