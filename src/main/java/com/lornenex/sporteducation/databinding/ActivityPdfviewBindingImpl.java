/*
 * Binds the PDF screen layout to its views and holds no data variables. The public constructor
 * runs mapBindings over the root to fill a three-slot array, and the private constructor passes
 * slots 1 and 2 to the parent class and keeps slot 0, the root LinearLayout. With no expressions
 * to evaluate, mDirtyFlags only records that an invalidation is pending, and executeBindings just
 * clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPdfviewBindingImpl extends ActivityPdfviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array from mapBindings; the id rootLayout lands
        // in slot 2, a FrameLayout, not the outer LinearLayout held in rootLayout3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titleBar, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rootLayout, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout3;

    public ActivityPdfviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPdfviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            );
        this.rootLayout3 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings.
        this.rootLayout3.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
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
