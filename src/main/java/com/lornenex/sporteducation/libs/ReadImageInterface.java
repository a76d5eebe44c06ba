/*
 * Callback that handleImageResult uses to get a per-request config and to report success or
 * failure.
 */
package com.lornenex.sporteducation.libs;

import android.net.Uri;

import java.io.File;

public interface ReadImageInterface {
    void onGetToImageFail(int requestCode);

    void onGetToImage(int requestCode, File file, Uri uri);

    ReadImageConfig getConfig(int requestCode);
}
