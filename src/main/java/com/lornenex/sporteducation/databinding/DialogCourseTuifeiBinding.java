/*
 * Exposes the reason input and the three buttons of the dialog_course_tuifei layout as final
 * fields and inflates that layout. The fields are assigned once, by the protected constructor that
 * a subclass calls with the views it has looked up.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogCourseTuifeiBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.noober.background.view.BLEditText reasonEditText;
    @NonNull
    public final com.noober.background.view.BLTextView cancelButton;
    @NonNull
    public final com.noober.background.view.BLTextView confirmButton;
    @NonNull
    public final com.noober.background.view.BLTextView selectButton;

    protected DialogCourseTuifeiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.noober.background.view.BLEditText reasonEditText
        , com.noober.background.view.BLTextView cancelButton
        , com.noober.background.view.BLTextView confirmButton
        , com.noober.background.view.BLTextView selectButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonEditText = reasonEditText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.selectButton = selectButton;
    }


    @NonNull
    public static DialogCourseTuifeiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot. With attachToRoot false, root only supplies layout
        // params; with true, the view is also added to root.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static DialogCourseTuifeiBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding registered for dialog_course_tuifei is this class or
        // a subclass of it.
        return (DialogCourseTuifeiBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lornenex.sporteducation.R.layout.dialog_course_tuifei, root, attachToRoot, component);
    }
}
