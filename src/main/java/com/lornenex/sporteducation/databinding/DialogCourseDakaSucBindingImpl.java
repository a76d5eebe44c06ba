/*
 * Wraps an inflated dialog layout in a binding: the public constructor gathers its views into an
 * indexed array, and the private one passes three of them to the parent and keeps the root before
 * scheduling a first rebind. No variables are bound, so a rebind only clears the dirty flag that
 * hasPendingBindings checks.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

/**
 * 上课打卡成功弹窗的数据绑定类
 */
public class DialogCourseDakaSucBindingImpl extends DialogCourseDakaSucBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentText, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout0;

    public DialogCourseDakaSucBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is one more than the highest slot in sViewsWithIds (3), because slot 0
        // holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCourseDakaSucBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (actionButton) becomes the BLTextView argument, and slots 2 (titleText) and 1
        // (contentText) become the two TextViews.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout0 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones field initializer runs right after super(...) returns, so this call
                // replaces it with 0x1. From then on the flags are only 0x1 or, after a rebind, 0.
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
