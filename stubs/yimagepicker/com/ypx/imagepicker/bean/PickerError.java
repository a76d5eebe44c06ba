// Stand-in for YImagePicker (com.ypx.imagepicker.bean.PickerError): why a pick gave nothing.
package com.ypx.imagepicker.bean;

public enum PickerError {
    /** The picker closed without a choice. */
    CANCEL(-26883);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
