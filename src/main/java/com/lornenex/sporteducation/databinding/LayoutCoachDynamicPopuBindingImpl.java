/*
 * Builds the dynamic popup binding. mapBindings fills a three-slot array with the BLLinearLayout
 * root at slot 0, tvAdd at 1 and tvDetail at 2, and the constructor passes slots 1 and 2 to the
 * superclass as addText and detailText. A single dirty flag, guarded by this object's monitor, is
 * set by invalidateAll and cleared by executeBindings; there are no variables or observed fields.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;
import com.noober.background.view.BLLinearLayout;

public class LayoutCoachDynamicPopuBindingImpl extends LayoutCoachDynamicPopuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvAdd, 1);
        viewIdMap.put(R.id.tvDetail, 2);
    }

    // views
    @NonNull
    private final BLLinearLayout rootLayout;

    /**
     * All bits start set, so the binding counts as pending from creation.
     */
    private long dirtyFlags = -1L;

    public LayoutCoachDynamicPopuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers the root and the two mapped ids; a higher slot number in viewIdMap
        // would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutCoachDynamicPopuBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      super(bindingComponent, root, 0
          , (TextView) bindings[1]
          , (TextView) bindings[2]
          );
        rootLayout = (BLLinearLayout) bindings[0];
        // Clears the root's mapping tag, then records this binding on the root view.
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
            // Any nonzero value means invalidateAll has run since the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and stores nothing, because the layout has no variables.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all the bind step does.
            dirtyFlags = 0L;
        }
    }
}
