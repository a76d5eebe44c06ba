/*
 * Fills the choose-item fields by mapping its root into a five-slot array: the ConstraintLayout
 * root at slot 0 and four id-matched views at slots 1 to 4. With no variables or observed fields,
 * a binding pass only clears the single dirty bit set at construction.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class LyYxHomeChooseItemBindingImpl extends LyYxHomeChooseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide which array entry each view lands in; the constructor reads
        // the views back by the same numbers.
        sViewsWithIds.put(R.id.tvItem, 1);
        sViewsWithIds.put(R.id.tvCity, 2);
        sViewsWithIds.put(R.id.tvSort, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LyYxHomeChooseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LyYxHomeChooseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes tvCity, tvItem, tvSort, viewLine in that order, so slot 2
        // comes before slot 1; swapping them would put the city and item views into each other's
        // fields.
        super(bindingComponent, root, 0
                , (com.noober.background.view.BLTextView) bindings[2]
                , (com.noober.background.view.BLTextView) bindings[1]
                , (com.noober.background.view.BLTextView) bindings[3]
                , (android.view.View) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing to bind; it only makes hasPendingBindings
            // report true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
