// Stand-in for YImagePicker (com.ypx.imagepicker.data.OnImagePickCompleteListener2).
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

/** Also hears when a pick ends without items. */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
