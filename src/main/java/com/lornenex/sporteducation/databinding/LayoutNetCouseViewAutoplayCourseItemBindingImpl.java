/*
 * Looks up the views of one autoplay course item, a LinearLayout root with an image and two
 * TextViews, and hands them to the parent, with no data bound. invalidateAll sets the single flag
 * 0x1 and requests a rebind, and executeBindings only clears that flag. So when the parent binding
 * calls into this child, the call finishes without touching any view.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lornenex.sporteducation.R;

public class LayoutNetCouseViewAutoplayCourseItemBindingImpl extends LayoutNetCouseViewAutoplayCourseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow the root at 0: imgTop is 1, tvName is 2 and tvInfo is 3, which gives the
        // array size of 4 used below.
        sViewsWithIds.put(R.id.imgTop, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutNetCouseViewAutoplayCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNetCouseViewAutoplayCourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes cover, infoText and nameText in that order, so slot 3 (tvInfo) is
        // passed before slot 2 (tvName).
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RadiuImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // The flag stays nonzero from invalidateAll until the next executeBindings, and this
            // is what the parent's hasPendingBindings sees.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
