/*
 * Maps a layout with no bound values: the constructor casts 13 slots into the base class, clears
 * the root's tag and schedules one bind pass that has nothing to write. setVariable stores nothing
 * and returns true for any id, and executeBindings only clears the dirty bits. Bit 0x1 is the only
 * dirty bit and comes from invalidateAll.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcSaishiQdsjbBindingImpl extends AcSaishiQdsjbBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view except the root in slot 0 is located through these id mappings into slots 1
        // to 12.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titlebar, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgPic, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.eventNameText, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.eventTimeText, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.groupRecycler, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tabLayout, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv0, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv1, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv2, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv3, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv4, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.listRecycler, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AcSaishiQdsjbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must exceed the highest slot index used, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AcSaishiQdsjbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is the only view whose inflation tag needs clearing, since no other view
        // carries a binding expression.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x1 and schedules a pass
        // that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored; nothing is stored, and no rebind is requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits under the lock lets hasPendingBindings report false once a bind pass
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
