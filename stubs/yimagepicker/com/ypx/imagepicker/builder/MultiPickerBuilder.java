// Stand-in for YImagePicker (com.ypx.imagepicker.builder.MultiPickerBuilder): the picker screen is not rebuilt.
// The setters keep the settings; pick and crop open nothing and end as cancelled, with no items.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.EnumSet;
import java.util.Set;

/** Settings of a multi-item pick. */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private int selectMode;
    private Set<MimeType> mimeTypes = EnumSet.allOf(MimeType.class);
    private boolean singlePickImageOrVideoType;
    private boolean videoSinglePick;
    private boolean showCamera;
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private int cropRectMinMargin;
    private boolean cropSaveInDCIM;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            this.mimeTypes = mimeTypes;
        }
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        this.singlePickImageOrVideoType = singlePickImageOrVideoType;
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        this.videoSinglePick = videoSinglePick;
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        this.cropRatioX = x;
        this.cropRatioY = y;
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        this.cropRectMinMargin = margin;
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean cropSaveInDCIM) {
        this.cropSaveInDCIM = cropSaveInDCIM;
        return this;
    }

    /** Would show the picker; there is none, so the pick ends as cancelled. */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.reportNothingPicked(listener);
    }

    /** Would pick one image and crop it; there is no picker, so it ends as cancelled. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.reportNothingPicked(listener);
    }
}
