// Stand-in for AppUpdate by azhon 3.x (com.azhon.appupdate.listener.OnDownloadListener).
package com.azhon.appupdate.listener;

import java.io.File;

/** Hears how a download goes. The stand-in calls it on the main thread. */
public interface OnDownloadListener {
    void start();

    /** max is the total size in bytes (-1 when unknown), progress the bytes received so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
