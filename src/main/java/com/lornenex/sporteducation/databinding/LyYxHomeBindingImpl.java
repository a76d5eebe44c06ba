/*
 * Binds a home screen layout whose second frame hosts an included top-view layout, next to a
 * refresh layout and a RecyclerView. The constructor maps the view tree into a five-slot array,
 * hands the included binding, list and refresh views to the superclass, and links the included
 * binding as contained. It has no variables of its own: invalidation, pending checks, the
 * lifecycle owner and execution are each passed on to the included binding, while mDirtyFlags only
 * records whether this binding itself still owes a pass.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class LyYxHomeBindingImpl extends LyYxHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1 of the mapped array is the view whose include of ly_yx_home_topview becomes the
        // binding in slot 2; the five slots here must match the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"ly_yx_home_topview"},
                new int[]{2},
                new int[]{R.layout.ly_yx_home_topview});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views are found by id, filling slots 3 and 4.
        sViewsWithIds.put(R.id.sl, 3);
        sViewsWithIds.put(R.id.rvList, 4);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.FrameLayout topFrame;

    @NonNull
    private final android.widget.FrameLayout bottomFrame;

    public LyYxHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LyYxHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange receives as id 0 for the
        // included top view.
        super(bindingComponent, root, 1
                , (com.lornenex.sporteducation.databinding.LyYxHomeTopviewBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        );

        // Makes the included binding a child of this one, so its rebinds run through this
        // binding's pass.
        setContainedBinding(this.homeYxTop);

        this.topFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag mapBindings used to locate this view.
        this.topFrame.setTag(null);

        this.bottomFrame = (android.widget.FrameLayout) bindings[1];
        this.bottomFrame.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 initial value, so bit 0x2 marks a full pass; onTopviewChanged adds
            // 0x1.
            mDirtyFlags = 2;
        }
        // Invalidating the child as well keeps the top bar from staying stale when the whole
        // screen is rebound.
        homeYxTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported even when only the included top view has changes.
        if (homeYxTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as accepted without storing
        // anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding follows the same lifecycle owner.
        homeYxTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included top-view binding; any other id is ignored.
                return onTopviewChanged((LyYxHomeTopviewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopviewChanged(LyYxHomeTopviewBinding Topview, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks a change to the included binding; returning true asks for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With no bindings of its own to apply, executing the contained top-view binding is the
        // whole pass.
        executeBindingsOn(homeYxTop);
    }
}
