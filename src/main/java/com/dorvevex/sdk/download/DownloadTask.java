/*
 * Downloads one APK for a DownloadInfo. start() trims old files in the target directory and
 * resolves the final URL, either the title itself or a JSON click-redirect response. doDownload
 * then streams the body into a ".download" temp file and renames it once complete. Progress
 * survives restarts through a DownloadRecordStore entry keyed by the title, and a later run
 * resumes with an HTTP range request. pause() and cancel() only set volatile flags, which the
 * worker polls between steps and between 4 KB chunks; they surface as DownloadExceptions whose
 * message start() matches to choose the pause, cancel or error path.
 */
package com.dorvevex.sdk.download;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dorvevex.sdk.XMClickInfo;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IFileUtils;
import com.xyz.sdk.e.utils.IIOUtils;
import com.xyz.sdk.e.utils.IStringUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask implements DownloadController {

    private static final String DOWNLOAD_SUFFIX = ".download";
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    private IFileUtils fileUtils = CM.use(IFileUtils.class);
    private IIOUtils ioUtils = CM.use(IIOUtils.class);
    /**
     * paused and canceled are written by pause() and cancel() from other threads and polled by the
     * worker; running makes sure only one start() call at a time does the work.
     */
    public volatile boolean paused;
    public AtomicBoolean running = new AtomicBoolean(false);
    private volatile boolean canceled;

    private DownloadInfo info;
    private DownloadListener listener;
    private Context context;

    public DownloadTask(Context context, DownloadInfo info, DownloadListener listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    /**
     * Placeholders take their values from clickInfo, and __UTC_TS__ takes the current epoch
     * seconds. A null clickInfo is swapped for a fresh XMClickInfo so every placeholder is still
     * replaced, and an empty or null URL comes back unchanged.
     */
    private String replaceMacros(String url, XMClickInfo clickInfo) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (clickInfo == null) {
            clickInfo = new XMClickInfo();
        }
        return url.replace("__REQ_WIDTH__", String.valueOf(clickInfo.getWidth()))
                .replace("__REQ_HEIGHT__", String.valueOf(clickInfo.getHeight()))
                .replace("__WIDTH__", String.valueOf(clickInfo.getWidth()))
                .replace("__HEIGHT__", String.valueOf(clickInfo.getHeight()))
                .replace("__DOWN_X__", String.valueOf(clickInfo.getDownX()))
                .replace("__DOWN_Y__", String.valueOf(clickInfo.getDownY()))
                .replace("__UP_X__", String.valueOf(clickInfo.getUpX()))
                .replace("__UP_Y__", String.valueOf(clickInfo.getUpY()))
                .replace("__UTC_TS__", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * trimOldFiles never deletes a path listed in DownloadManager.downloadPaths, so files that
     * other tasks are using stay on disk.
     */
    private boolean isProtectedFile(String filePath) {
        return DownloadManager.getInstance().downloadPaths.contains(filePath);
    }

    /**
     * The title doubles as the raw URL and the record key, so it and the target path must be
     * non-empty before any network work starts.
     */
    private void checkParams() throws DownloadException {
        if (stringUtils.isEmpty(info.getTitle())) {
            throw new DownloadException("rawUrl can't be null");
        }

        if (stringUtils.isEmpty(info.getFilePath())) {
            throw new DownloadException("downloadPath can't be null");
        }
    }

    private void checkNotCancelled() throws DownloadException {
        if (canceled) {
            // start() matches this exact message to take the cancel path, so the text must stay
            // equal to the literal there.
            throw new DownloadException("download cancel");
        }
    }

    private void checkNotPaused() throws DownloadException {
        if (paused) {
            // start() matches this exact message to keep the task paused rather than report an
            // error, so the text must stay in sync.
            throw new DownloadException("download pause");
        }
    }

    /**
     * Removes the temp file, the final file and the persisted record together, so the next attempt
     * starts again from byte 0.
     */
    private void cleanUpFiles() {
        fileUtils.deleteFile(getTempFilePath());
        fileUtils.deleteFile(info.getFilePath());
        DownloadRecordStore.removeRecord(info.getTitle());
    }

    private void doDownload() throws DownloadException, IOException {
        if (TextUtils.isEmpty(info.getUrl())) {
            throw new DownloadException("directUrl==null");
        }
        String directUrl = replaceMacros(info.getUrl(), info.getClickInfo());
        DownloadRecord record = DownloadRecordStore.getRecord(info.getTitle());
        long lastNotifiedAt = 0;
        if (record != null) {
            long totalByte = record.getTotalBytes();
            long currentByte = record.getCurrentBytes();
            // 已下载完成文件是否已被删除的检查...
            if (totalByte != 0 && currentByte == totalByte) {
                String packageName = fileUtils.getPackageName(context, info.getFilePath());
                if (packageName != null) {
                    // 2 = 下载成功
                    info.setState(2);
                    info.setPackageName(packageName);
                    listener.onDownloadSuccess(info);
                    return;
                }

                // 下载完成但APK损坏的情况
                cleanUpFiles();
                record = null;
            } else {
                // For a partial download the temp file's real length is trusted over the stored
                // count. For example, a record saying 3000 bytes with a temp file of 2048 resumes
                // from byte 2048.
                File tempFile = new File(info.getFilePath() + DOWNLOAD_SUFFIX);
                if (tempFile.exists()) {
                    record.setCurrentBytes(tempFile.length());
                    DownloadRecordStore.putRecord(record);
                } else {
                    // The record exists but its temp file is gone, so nothing can be resumed.
                    cleanUpFiles();
                    record = null;
                }
            }
        }
        // At most two attempts. The second is reached only through the continue below, after a
        // size mismatch has discarded the partial data. Any exception leaves the loop and
        // propagates to start().
        for (int tryTime = 0; tryTime < 2; tryTime++) {
            checkNotPaused();
            checkNotCancelled();
            HttpURLConnection connection = null;
            InputStream is = null;
            BufferedOutputStream os = null;
            FileOutputStream fos = null;
            try {
                URL toValidate = new URL(directUrl);
                HashMap<String, String> requestProperties = new HashMap<>();
                // With no content encoding requested, the body bytes and Content-Length match what
                // is written to disk, which the byte accounting below depends on.
                requestProperties.put("Accept-Encoding", "none");
                if(record != null) {
                    // A resumed request asks only for the bytes after the stored count, so the
                    // response length is the remainder, not the whole file.
                    requestProperties.put("RANGE", "bytes=" + record.getCurrentBytes() + "-");
                }
                connection = new HttpRedirectFetcher().openWithRedirects(toValidate, requestProperties);
                listener.onDownloadStart(info.copy());
                long totalSize = connection.getContentLength();
                // 检测是否有足够的磁盘空间
                if (!fileUtils.hasEnoughSpace(context, totalSize)) {
                    throw new DownloadException("do not have enough space to download!");
                }

                // 服务端totalSize变化了，无法断点续传
                if (record != null && record.getCurrentBytes() + totalSize != record.getTotalBytes()) {
                    cleanUpFiles();
                    record = null;
                    continue;
                }
                File tmpFile = new File(getTempFilePath());
                is = connection.getInputStream();
                // 无记录时从头写, 丢弃之前残留的临时文件内容
                fos = new FileOutputStream(tmpFile, record != null);
                os = new BufferedOutputStream(fos);
                if (record == null) {
                    record = new DownloadRecord();
                    record.setTotalBytes(totalSize);
                    record.setCurrentBytes(0);
                    record.setRawUrl(info.getTitle());
                    record.setPath(info.getFilePath());
                }
                // The record is persisted before streaming so that an interrupted run can later
                // resume from the temp file's length.
                info.setTotalBytes(record.getTotalBytes());
                DownloadRecordStore.putRecord(record);
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    checkNotPaused(); // 暂停下载
                    checkNotCancelled(); // 取消下载
                    os.write(buffer, 0, len);
                    // Overrunning the expected total cannot be a valid resume, so the files are
                    // removed before failing.
                    long newCurrentBytes = record.getCurrentBytes() + len;
                    if (newCurrentBytes > record.getTotalBytes()) {
                        cleanUpFiles();
                        throw new DownloadException("currentBytes > totalBytes");
                    }
                    record.setCurrentBytes(newCurrentBytes);
                    info.setCurrentBytes(newCurrentBytes);
                    // 4 = 下载中
                    info.setState(4);
                    long now = SystemClock.elapsedRealtime();
                    // Progress callbacks are limited to one per 500 ms. Because lastNotifiedAt
                    // starts at 0, the first chunk normally reports at once.
                    if (now - lastNotifiedAt > 500) {
                        DownloadInfo dlInfo = info.copy();
                        listener.onDownloadProgress(dlInfo);
                        lastNotifiedAt = SystemClock.elapsedRealtime();
                    }
                }
                os.flush();
                // Success needs an exact byte count, a successful rename to the final path and a
                // readable package name. Any failure falls through to "corrupt apk", which start()
                // treats as an error and cleans up.
                if (record.getCurrentBytes() == record.getTotalBytes() && tmpFile.renameTo(new File(info.getFilePath()))) {
                    // 读取APK包名, 读取失败视为损坏
                    String packageName = fileUtils.getPackageName(context, info.getFilePath());
                    if (packageName != null) {
                        info.setPackageName(packageName);
                        info.setState(2);
                        DownloadInfo downloadInfo = info.copy();
                        listener.onDownloadSuccess(downloadInfo);
                        return;
                    }
                }
                throw new DownloadException("corrupt apk");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                ioUtils.closeSafely(is);
                ioUtils.closeSafely(os);
                ioUtils.closeSafely(fos);
            }
        }
    }

    private String getTempFilePath() {
        return info.getFilePath() + DOWNLOAD_SUFFIX;
    }

    /**
     * Titles without the click-id placeholder are used directly as the download URL; only those
     * with it need a server round trip.
     */
    private void resolveRedirect() throws IOException, JSONException {
        if (info.getTitle().contains("__CLICK_ID__")) {
            fetchClickRedirect();
        } else {
            info.setUrl(info.getTitle());
        }
    }

    /**
     * The click URL must answer with JSON whose ret is 0 and which has a data object. Then dstlink
     * becomes the download URL and clickid is stored on the info. Otherwise, or when no connection
     * is returned, the URL keeps its earlier value, and doDownload fails with "directUrl==null" if
     * that is empty.
     */
    private void fetchClickRedirect() throws IOException, JSONException {
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader bf = null;
        try {
            String clickUrl = replaceMacros(info.getTitle(), info.getClickInfo());
            URL url = new URL(clickUrl);
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Accept-Encoding", "none");
            HttpRedirectFetcher httpRedirectFetcher = new HttpRedirectFetcher();
            connection = httpRedirectFetcher.openWithRedirects(url, headers);
            if (connection == null) {
                return;
            }
            is = connection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            bf = new BufferedReader(isr);
            String output;
            StringBuffer sb = new StringBuffer();
            while ((output = bf.readLine()) != null) {
                sb.append(output);
            }
            JSONObject jsonObject = new JSONObject(sb.toString());
            if (jsonObject.has("ret") && jsonObject.optInt("ret", -1) == 0 && jsonObject.has("data")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // optString yields an empty string for a missing key, so a data object without
                // dstlink leaves an empty URL and the later download fails.
                String dstLink = dataObj.optString("dstlink");
                String clickId = dataObj.optString("clickid");
                info.setClickId(clickId);
                info.setUrl(dstLink);
            }

        } finally {
            ioUtils.closeSafely(is);
            ioUtils.closeSafely(bf);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Acts only when the target file already exists, and caps the directory at 8 entries. After
     * sorting with FileLastModifiedComparator it deletes from the end of the list, skipping
     * protected paths. For example, 11 files with one protected path at the end delete the three
     * unprotected entries just before it.
     */
    private void trimOldFiles() {
        String targetFilePath = info.getFilePath();
        // The path must contain a separator; with none, endIndex is -1, substring throws, and
        // start() reports it as an error.
        int endIndex = targetFilePath.lastIndexOf(File.separator);
        String directory = targetFilePath.substring(0, endIndex);
        File targetFile = new File(targetFilePath);
        if (!targetFile.exists()) {
            return;
        }
        File dirFile = new File(directory);
        File[] dirFiles = dirFile.listFiles();
        if (dirFiles == null || dirFiles.length == 0) {
            return;
        }
        if (dirFiles.length > 8) {
            List<File> dirFileSet = new ArrayList<>(Arrays.asList(dirFiles));
            final Collator collator = Collator.getInstance(Locale.getDefault());
            Collections.sort(dirFileSet, new FileLastModifiedComparator(this, collator));
            int i = dirFileSet.size() - 1;
            while (dirFileSet.size() > 8 && i >= 0) {
                String absPath = dirFileSet.get(i).getAbsolutePath();
                if (isProtectedFile(absPath)) {
                    i--;
                    continue;
                }

                // Removing index i leaves lower indices in place, so stepping i down moves to the
                // next candidate.
                dirFileSet.remove(i--);
                fileUtils.deleteFile(absPath);

            }
        }
    }


    @Override
    public void start() {
        // Cleared even when another worker is already running, which withdraws a pause request
        // that worker has not yet acted on.
        this.paused = false;

        // 5 = 已暂停, 恢复为 3
        if (info.getState() == 5) {
            info.setState(3);
        }

        // A second call while a worker runs does nothing beyond the flag and state reset above.
        if (running.compareAndSet(false, true)) {
            try {
                trimOldFiles();
                checkNotPaused();
                checkNotCancelled();
                checkParams();
                resolveRedirect();
                checkNotPaused();
                checkNotCancelled();
                doDownload();
            } catch (Exception e) {
                // The flag checks report cancel and pause as exceptions, and these two messages
                // are what separate them from real failures.
                if ("download cancel".equals(e.getMessage())) {
                    cleanUpFiles();
                    info.setState(1);
                    listener.onDownloadCancel(info.copy());
                    return;
                }
                if ("download pause".equals(e.getMessage())) {
                    info.setState(5);
                    listener.onDownloadPause(info.copy());
                    return;
                }
                // Any other failure, including "corrupt apk", discards all files and the record.
                // The listener gets a new DownloadException that carries only the message.
                cleanUpFiles();
                info.setState(1);
                DownloadInfo downloadInfo = info.copy();
                DownloadException exception = new DownloadException(e.getMessage());
                listener.onDownloadError(downloadInfo, exception);
            } finally {
                running.set(false);
                // A paused task stays registered so a later start() can resume it. Every other
                // outcome, including success and cancel, removes it.
                if (info.getState() == 5) {
                    return;
                }
                listener.onDownloadRemoved(info);
            }
        }
    }


    @Override
    public void setDownloadMode(int mode) {
        // Only mode 1 turns on silent; every other value turns it off.
        info.setSilent(mode == 1);

    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void pause() {
        paused = true;
    }
}
