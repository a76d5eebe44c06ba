/*
 * Turns an inflated list layout into a binding. mapBindings fills an eight-slot array, with the
 * LinearLayout root in slot 0 and the ids from viewIdMap in slots 1–7, and the constructor hands
 * those slots to the superclass in its parameter order. There are no variables, includes or
 * observed fields, so the dirty flag only records whether invalidateAll has run since the last
 * executeBindings, which clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LayoutAllListBindingImpl extends LayoutAllListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // The layout has no include tags, so mapBindings receives null here.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.sl, 2);
        viewIdMap.put(R.id.scroll, 3);
        viewIdMap.put(R.id.layContext, 4);
        viewIdMap.put(R.id.frTopView, 5);
        // For example, rvlist takes slot 6, is passed fourth to the superclass and is stored as
        // recyclerView.
        viewIdMap.put(R.id.rvlist, 6);
        viewIdMap.put(R.id.imgNodata, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits start set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public LayoutAllListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private LayoutAllListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // The arguments follow the superclass parameter order, not slot order: slot 5 comes first as
      // frameLayout, and slot 1 comes last as titleBar.
      super(bindingComponent, root, 0
          , (FrameLayout) bindings[5]
          , (ImageView) bindings[7]
          , (LinearLayout) bindings[4]
          , (RecyclerView) bindings[6]
          , (NestedScrollView) bindings[3]
          , (SmartRefreshLayout) bindings[2]
          , (TitleBar) bindings[1]
          );
        rootLayout = (LinearLayout) bindings[0];
        // Drops the mapping tag from the root, then records this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // The switch is empty because a local field count of 0 observes nothing, so every call
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no expressions to evaluate.
            dirtyFlags = 0L;
        }
    }
}
