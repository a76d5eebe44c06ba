// Stand-in for YImagePicker (com.ypx.imagepicker.data.OnImagePickCompleteListener).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/** Receives the picked items, on the main thread. */
public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
