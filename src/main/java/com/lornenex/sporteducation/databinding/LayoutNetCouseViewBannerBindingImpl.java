/*
 * Binds the banner layout, whose FrameLayout root is also the public container field, together
 * with a ShadowView and an XBanner found by id. A title can be set through setVariable or
 * setTitle. executeBindings only clears the dirty flag that invalidateAll sets to 0x2, and it
 * writes no view.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lornenex.sporteducation.R;

public class LayoutNetCouseViewBannerBindingImpl extends LayoutNetCouseViewBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These are the slots after the root: shadow is 1 and xbanner is 2, for an array of 3, and
        // the root at slot 0 becomes container.
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.xbanner, 2);
    }

    public LayoutNetCouseViewBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutNetCouseViewBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.lornenex.sporteducation.widget.ShadowView) bindings[1]
            , (com.stx.xhb.xbanner.XBanner) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 7 goes to setTitle, and a non-String value fails the cast with
        // ClassCastException. Any other id returns false, which tells the caller the variable is
        // not part of this layout.
        if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the title; it sets no dirty bit and requests no rebind.
        this.mTitle = Title;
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
