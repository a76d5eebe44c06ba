package com.lornenex.baselib.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lornenex.baselib.utils.MD5Utils;
import com.lornenex.baselib.utils.OkHttpClientCreate;
import com.lornenex.baselib.utils.cache.videocache.SourceInfo;
import com.lornenex.baselib.utils.cache.videocache.sourcestorage.SourceInfoStorage;
import com.lornenex.baselib.utils.cache.videocache.sourcestorage.SourceInfoStorageFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the videos next to the one playing into the app's cache, one at a time, so that a
 * swipe to them plays from disk. getPlayUrl hands back the cached file once it is complete (its
 * length matches the SourceInfo stored when it finished) and the url itself until then.
 */
public class PreloadManager {

    private static volatile PreloadManager sPreloadManager;

    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, Future<?>> mPreloadTasks = new LinkedHashMap<>();
    private final File mCacheDir;
    private final SourceInfoStorage mSourceInfoStorage;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        mSourceInfoStorage = SourceInfoStorageFactory.createDatabaseStorage(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            synchronized (PreloadManager.class) {
                if (sPreloadManager == null) {
                    sPreloadManager = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return sPreloadManager;
    }

    /**
     * Queues the download of rawUrl unless it is queued already or cached. Downloads run one at a
     * time in the order queued; position (the page the video is on) does not change that.
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || mPreloadTasks.containsKey(rawUrl) || isPreloaded(rawUrl)) {
            return;
        }
        mPreloadTasks.put(rawUrl, mExecutorService.submit(() -> download(rawUrl)));
    }

    /**
     * Stops the downloads still queued or running; what finished stays cached.
     */
    public synchronized void removeAllPreloadTask() {
        for (Future<?> task : mPreloadTasks.values()) {
            task.cancel(true);
        }
        mPreloadTasks.clear();
    }

    /**
     * The cached file's path when rawUrl has been fetched whole, else rawUrl.
     */
    public String getPlayUrl(String rawUrl) {
        if (!TextUtils.isEmpty(rawUrl) && isPreloaded(rawUrl)) {
            return cacheFile(rawUrl).getAbsolutePath();
        }
        return rawUrl;
    }

    private boolean isPreloaded(String rawUrl) {
        File file = cacheFile(rawUrl);
        SourceInfo info = mSourceInfoStorage.get(rawUrl);
        return info != null && file.exists() && file.length() == info.length;
    }

    private File cacheFile(String rawUrl) {
        return new File(mCacheDir, MD5Utils.md5(rawUrl));
    }

    private void download(String rawUrl) {
        File file = cacheFile(rawUrl);
        File part = new File(file.getPath() + ".download");
        try {
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
                return;
            }
            Request request = new Request.Builder().url(rawUrl).build();
            try (Response response = OkHttpClientCreate.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                String mime = body.contentType() == null ? "" : String.valueOf(body.contentType());
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                    }
                }
                if (part.renameTo(file)) {
                    mSourceInfoStorage.put(rawUrl, new SourceInfo(rawUrl, file.length(), mime));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (part.exists()) {
                part.delete();
            }
            synchronized (this) {
                mPreloadTasks.remove(rawUrl);
            }
        }
    }
}
