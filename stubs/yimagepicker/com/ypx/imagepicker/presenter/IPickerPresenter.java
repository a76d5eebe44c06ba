// Stand-in for YImagePicker (com.ypx.imagepicker.presenter.IPickerPresenter): the app's side of the picker,
// which loads thumbnails and shows tips.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    /** Loads the item's image into the view; size is the wanted edge in pixels. */
    void displayImage(View view, ImageItem item, int size, boolean fullScreen);

    /** Shows a short message from the picker. */
    void tip(Context context, String msg);
}
