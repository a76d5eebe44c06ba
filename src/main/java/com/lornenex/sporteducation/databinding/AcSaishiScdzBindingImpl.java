/*
 * Maps a layout that has no bound values to its base binding: the constructor casts slots 1 to 6
 * into the base class's view fields and keeps the root from slot 0. No variables are held, so
 * setVariable stores nothing and returns true for any id. executeBindings only clears the single
 * dirty bit that invalidateAll sets.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcSaishiScdzBindingImpl extends AcSaishiScdzBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id-mapped view gets its own slot from 1 to 6; slot 0 is the root.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titleBar, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgPic, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rvGroup, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tabType, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgNodata, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rvList, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AcSaishiScdzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 must exceed the highest slot index used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AcSaishiScdzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means no observables are watched; the casts follow the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0x1 and schedules one bind
        // pass.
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
        boolean variableSet = true;
            // The id and value are ignored and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the bits, so hasPendingBindings turns false once a pass has run.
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
