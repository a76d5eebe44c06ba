// Stand-in for YImagePicker (com.ypx.imagepicker.ImagePicker): picker, camera and crop screens are not rebuilt.
// Every call ends without items: a listener that hears failures is told the pick was cancelled.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public final class ImagePicker {
    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Would take a photo named imageName (no suffix); there is no camera. */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        reportNothingPicked(listener);
    }

    /** Would take a photo and crop it; there is no camera. */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig,
                                        OnImagePickCompleteListener listener) {
        reportNothingPicked(listener);
    }

    /** Would record a video of at most maxDuration ms; there is no camera. */
    public static void takeVideo(Activity activity, String videoName, long maxDuration, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        reportNothingPicked(listener);
    }

    /** Ends a pick without items: only a listener that hears failures gets a call. */
    public static void reportNothingPicked(OnImagePickCompleteListener listener) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.CANCEL);
        }
    }
}
