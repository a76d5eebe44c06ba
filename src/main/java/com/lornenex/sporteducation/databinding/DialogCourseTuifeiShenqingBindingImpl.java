/*
 * Builds the binding for a dialog with a reason input and a confirm button, both found by id, and
 * keeps the FrameLayout root. A CourseTuiFeiRsp can be set by setVariable or by its setter, but
 * only the field is updated: no dirty bit is raised and executeBindings reads nothing, so the
 * views are never filled from it.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class DialogCourseTuifeiShenqingBindingImpl extends DialogCourseTuifeiShenqingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // etText takes slot 1 and tvQueding slot 2, and mapBindings is sized 3 to include the root
        // at slot 0.
        sViewsWithIds.put(R.id.etText, 1);
        sViewsWithIds.put(R.id.tvQueding, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout0;

    public DialogCourseTuifeiShenqingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogCourseTuifeiShenqingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLEditText) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[2]
            );
        this.rootLayout0 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here, and it alone keeps hasPendingBindings true
                // until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is routed to setCourseTuiFeiRsp, and any other id yields false.
        if (4 == variableId) {
            setCourseTuiFeiRsp((com.lornenex.module.coach.model.CourseTuiFeiRsp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourseTuiFeiRsp(@Nullable com.lornenex.module.coach.model.CourseTuiFeiRsp CourseTuiFeiRsp) {
        // Stores the reference only, so calling it neither schedules a rebind nor notifies
        // observers.
        this.mCourseTuiFeiRsp = CourseTuiFeiRsp;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
