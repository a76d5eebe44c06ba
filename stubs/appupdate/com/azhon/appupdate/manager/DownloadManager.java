// Stand-in for AppUpdate by azhon 3.x (com.azhon.appupdate.manager.DownloadManager): downloads the new
// APK into the app's external cache folder and reports to the configuration's listener. Installing the
// APK and the download notification are not rebuilt.
package com.azhon.appupdate.manager;

import android.content.Context;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;

public class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private String apkUrl = "";
    private String apkName = "";
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The one manager, made on first use. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** File name of the APK in the download folder. */
    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Whether to toast "already the newest version" when there is nothing newer. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** Starts the download unless one is running; the listener hears start, progress and the end. */
    public void download() {
        if (downloading) {
            return;
        }
        OnDownloadListener listener = configuration.getOnDownloadListener();
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || apkName.isEmpty()) {
            if (listener != null) {
                listener.error(new IllegalArgumentException("apkUrl and apkName must be set"));
            }
            return;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        downloading = true;
        new HttpDownloadManager(dir.getAbsolutePath()).download(apkUrl, apkName, new OnDownloadListener() {
            @Override
            public void start() {
                if (listener != null) {
                    listener.start();
                }
            }

            @Override
            public void downloading(int max, int progress) {
                if (listener != null) {
                    listener.downloading(max, progress);
                }
            }

            @Override
            public void done(File apk) {
                downloading = false;
                if (listener != null) {
                    listener.done(apk);
                }
            }

            @Override
            public void cancel() {
                downloading = false;
                if (listener != null) {
                    listener.cancel();
                }
            }

            @Override
            public void error(Exception e) {
                downloading = false;
                if (listener != null) {
                    listener.error(e);
                }
            }
        });
    }

    /** Lets go of the manager; a running download still finishes and reports. */
    public void release() {
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
