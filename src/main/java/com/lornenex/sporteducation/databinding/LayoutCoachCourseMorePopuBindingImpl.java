/*
 * Builds the binding for the more-popup layout. mapBindings fills a three-slot array, with the
 * FrameLayout root in slot 0 and the two ids from viewIdMap in slots 1 and 2, and the constructor
 * casts them into the superclass fields. dirtyFlags, guarded by this object's monitor, is set by
 * invalidateAll and cleared by executeBindings, which has no other work.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LayoutCoachCourseMorePopuBindingImpl extends LayoutCoachCourseMorePopuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTuiFei, 1);
        // tvTuiFei takes slot 1 and tvIm takes slot 2; the size 3 passed to mapBindings covers
        // these two plus the root.
        viewIdMap.put(R.id.tvIm, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending from creation.
     */
    private long dirtyFlags = -1L;

    public LayoutCoachCourseMorePopuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutCoachCourseMorePopuBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      // Slot 2 is passed first because the superclass takes tvIm before tvTuiFei.
      super(bindingComponent, root, 0
          , (TextView) bindings[2]
          , (TextView) bindings[1]
          );
        rootLayout = (FrameLayout) bindings[0];
        // Clears the tag used for mapping, then stores this binding on the root view so it can be
        // found from there.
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
        // Accepts any id and stores nothing, because the layout declares no variables.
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
            // Clearing the flag under the lock is the whole bind step.
            dirtyFlags = 0L;
        }
    }
}
