/*
 * Binds a layout whose root is a FrameLayout. mapBindings fills 14 slots: 13 from id lookups and
 * slot 0 with the root. The constructor casts slots 1 to 13 into the parent binding but keeps the
 * root in a private field of its own. Nothing is observed or bound from data, so the dirty flag
 * only records that a rebind was requested.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgNewCepingCodeBindingImpl extends FgNewCepingCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for the 13 ids; slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgBg, 1);
        // The view with id rootview is not the layout root: it takes slot 2 and is cast to
        // ConstraintLayout, while the real root is the FrameLayout in slot 0.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rootview, 2);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewBg, 3);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgTop, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTitle, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTime, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTitle2, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewCodeBg, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgCode, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvMsg, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvMsg2, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgBottom, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.getPhoto, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FgNewCepingCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FgNewCepingCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor order, not slot order: slot 13 (getPhoto)
        // comes first as a TextView, and slot 8 (viewCodeBg) comes last as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (com.lornenex.baselib.widget.RadiuImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.lornenex.baselib.widget.RadiuImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLView) bindings[3]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so executing bindings only resets the flag.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
