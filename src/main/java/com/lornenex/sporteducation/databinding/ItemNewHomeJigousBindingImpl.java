/*
 * Binds a ConstraintLayout that holds one header include, an XBanner and a Guideline. The
 * constructor maps a four-slot array, passes the slots to the parent and links the header as a
 * child. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings first handle
 * this binding's two-bit dirty mask, then pass through to the header.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ItemNewHomeJigousBindingImpl extends ItemNewHomeJigousBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: root at 0, the header include at 1, xbanner at 2 and gu_center at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_new_hot_tui_item_header"},
            new int[] {1},
            new int[] {R.layout.layout_new_hot_tui_item_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xbanner, 2);
        sViewsWithIds.put(R.id.gu_center, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemNewHomeJigousBindingImpl(@Nullable  androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewHomeJigousBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There is one local field, the header. The Guideline is read from slot 3 and the XBanner
        // from slot 2, which differs from argument order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding) bindings[1]
            , (com.stx.xhb.xbanner.XBanner) bindings[2]
            );
        // The header is linked to this binding before the first invalidateAll, so the link exists
        // when the first rebind is requested.
        setContainedBinding(this.layoutHeader);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full refresh. It replaces any pending header flag rather
                // than adding to it.
                mDirtyFlags = 0x2L;
        }
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own mask is zero, so pending work in the header alone
        // still makes the answer true.
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Runs after the base call, so the header shares this binding's owner.
        layoutHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeHeaderBinding(com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderBinding HeaderBinding, int fieldId) {
        // Only a change to the whole header sets flag 0 (0x1); for example, a mask of 0x2 becomes
        // 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared first, so a flag set while the header executes is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
