// Stand-in for IDCardCamera (com.wildma.idcardcamera.camera.IDCardCamera): the ID-card camera is a device
// and is not rebuilt; openCamera opens nothing, so no picture comes back.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

public final class IDCardCamera {
    /** Intent extra holding the picture's path. */
    private static final String IMAGE_PATH = "image_path";

    private IDCardCamera() {
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera();
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera();
    }

    /** Would open the camera for the given side (1 front, 2 back); there is no camera, so nothing opens. */
    public void openCamera(int type) {
        Log.i("IDCardCamera", "no camera for ID card side " + type);
    }

    /** The picture path the camera screen returned, or null. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
