/*
 * Connects a header layout with four id'd views (a ConstraintLayout container and three TextViews)
 * to the superclass, under a LinearLayout root. No variables or expressions are bound. After the
 * constructor's scheduled first pass, executeBindings only resets mDirtyFlags to 0, and
 * hasPendingBindings then reports false. Callers set the content of these views directly through
 * the superclass fields.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LayoutNewHotTuiItemHeaderV4BindingImpl extends LayoutNewHotTuiItemHeaderV4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow these puts, and mapBindings is asked for 5 slots so that the root
        // fits in slot 0.
        sViewsWithIds.put(R.id.rl_new_hot_container, 1);
        sViewsWithIds.put(R.id.tv_new_hot_title, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.tvMore, 4);
    }

    private long mDirtyFlags = -1L;

    public LayoutNewHotTuiItemHeaderV4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNewHotTuiItemHeaderV4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass in its parameter order, not slot order: tvMore from slot 4 is
        // passed before the title in slot 2. Each cast throws ClassCastException if the layout's
        // view type at that id differs.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0 only, which is enough to make hasPendingBindings true until the rebind
        // scheduled just below clears it.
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
}
