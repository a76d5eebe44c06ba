/*
 * Creates the coach detail binding from its inflated view. mapBindings fills a four-slot array,
 * with the ConstraintLayout root in slot 0 and img_photo, tv_name and img_level in slots 1 to 3,
 * and the constructor casts these into the superclass fields. dirtyFlags, under this object's
 * lock, records pending rebinds; executeBindings only clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;

public class LayoutCoachDetailBindingImpl extends LayoutCoachDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_photo, 1);
        viewIdMap.put(R.id.tv_name, 2);
        // For example, img_level takes slot 3, which the constructor passes first as levelImage.
        viewIdMap.put(R.id.img_level, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, so the binding reports pending work from creation.
     */
    private long dirtyFlags = -1L;

    public LayoutCoachDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private LayoutCoachDetailBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
      super(bindingComponent, root, 0
          , (ImageView) bindings[3]
          , (RoundImageView) bindings[1]
          , (TextView) bindings[2]
          );
        rootLayout = (ConstraintLayout) bindings[0];
        // Drops the mapping tag from the root; setRootTag then makes this binding retrievable from
        // the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
        // No fields are observed, so no case matches, and false means nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since there is nothing to evaluate.
            dirtyFlags = 0L;
        }
    }
}
