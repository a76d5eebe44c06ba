/*
 * Callbacks for DownloadPathThread: one at the start of a download, then the local file path once
 * the file is saved.
 */
package com.lornenex.common.utils;

public interface DownloadPathThreadListener {
    void onStartDownload();
    void onDownloadSuccess(String localUrl);
}
