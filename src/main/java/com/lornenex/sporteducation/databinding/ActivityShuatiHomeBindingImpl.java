/*
 * Builds the ActivityShuatiHome binding from an inflated root. mapBindings walks the tree into a
 * six-slot array, and the private constructor casts slots 1 to 5 into the parent's public fields
 * and keeps slot 0, the root LinearLayout. There are no variables, so invalidateAll only sets flag
 * 0x1 and schedules a rebind. hasPendingBindings reports that flag, and executeBindings clears it
 * without touching any view.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityShuatiHomeBindingImpl extends ActivityShuatiHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids differ from field names: sl feeds smartRefreshLayout, rvCourseType feeds
        // recyclerView, tabs feeds tabLayout and vp feeds viewPager. Changing a slot here without
        // changing the matching cast below puts the wrong view in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titleBar, 1);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.sl, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rvCourseType, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tabs, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.vp, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityShuatiHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityShuatiHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, which is why
        // slot 3, the RecyclerView, comes first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            , (com.lornenex.common.widget.AutoHeightViewPager) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that value
        // with 0x1 before the first rebind is requested.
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
