/*
 * Binds a layout of three groups, each a LinearLayout holding a RoundImageView and a TextView, all
 * found by id, with no bindable variables. The constructor maps the ten slots, hands nine views to
 * the superclass and keeps the root LinearLayout here. invalidateAll sets bit 0x1, and
 * executeBindings only clears the bits, so the views get nothing from this binding and are filled
 * by whatever code holds it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LySaishiShujvabngUserBindingImpl extends LySaishiShujvabngUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 hold the three groups in layout order, container, image and text each, and
        // slot 0 holds the root; together they are the ten slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly1, 1);
        sViewsWithIds.put(R.id.img1, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.ly2, 4);
        sViewsWithIds.put(R.id.img2, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.ly3, 7);
        sViewsWithIds.put(R.id.img3, 8);
        sViewsWithIds.put(R.id.tv3, 9);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LySaishiShujvabngUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LySaishiShujvabngUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in superclass order, images then containers then texts, so the slots
        // appear as 2, 5, 8, then 1, 4, 7, then 3, 6, 9.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[2]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[5]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it makes hasPendingBindings true until the next
                // executeBindings clears it.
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
        // The method reports success for any variable id but stores nothing, since the layout
        // declares no variables.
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
            // Clearing the bits is all a pass does here; no view changes, and hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
