/*
 * Binds a layout whose root ConstraintLayout holds one header include, three includes of the same
 * row layout, and three views found by id (card, xbanner, vCenter). The constructor has
 * mapBindings walk the view tree into an eight-slot array, passes the slots to the parent class as
 * typed fields, and links the four included bindings as children. A 64-bit dirty mask, guarded by
 * synchronizing on this binding, records pending work. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the four children, and a rebind
 * writes no views of its own.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ItemNewHomeJgBindingImpl extends ItemNewHomeJgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count given to mapBindings: slot 0 is the root, slots 1 to 4 are
        // the includes and slots 5 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The includes sit under the view in slot 0. The same row layout is listed three times, so
        // slots 2, 3 and 4 each get their own ItemNewHomeJgRigBinding instance.
        sIncludes.setIncludes(0, 
            new String[] {"layout_new_hot_tui_item_header_v4", "item_new_home_jg_rig", "item_new_home_jg_rig", "item_new_home_jg_rig"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_new_hot_tui_item_header_v4,
                R.layout.item_new_home_jg_rig,
                R.layout.item_new_home_jg_rig,
                R.layout.item_new_home_jg_rig});
        // Each entry maps a view id to a slot; for example R.id.xbanner lands in bindings[6],
        // which the private constructor casts to XBanner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.xbanner, 6);
        sViewsWithIds.put(R.id.vCenter, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemNewHomeJgBindingImpl(@Nullable  androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the private constructor runs, because every value passed
        // to super is read from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewHomeJgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes 4 as the local field count, one for each child that onFieldChange handles. Slot
        // order is not argument order: the CardView from slot 5 comes first and the XBanner from
        // slot 6 comes last.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderV4Binding) bindings[1]
            , (com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) bindings[2]
            , (com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) bindings[3]
            , (com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) bindings[4]
            , (android.view.View) bindings[7]
            , (com.stx.xhb.xbanner.XBanner) bindings[6]
            );
        // All four includes are linked to this binding before invalidateAll runs, so the link
        // exists when the first rebind is requested.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.firstRig);
        setContainedBinding(this.secondRig);
        setContainedBinding(this.thirdRig);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read; setRootTag then stores this binding on the
        // root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with flag 4 alone and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending child flags are dropped. 0x10 (flag 4) is
                // left, which keeps hasPendingBindings true.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated after the lock is released, so this binding's monitor is
        // not held while their code runs.
        headerBinding.invalidateAll();
        firstRig.invalidateAll();
        secondRig.invalidateAll();
        thirdRig.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own mask is zero, in the order header,
        // first, second, third. The method returns at the first child with work.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (firstRig.hasPendingBindings()) {
            return true;
        }
        if (secondRig.hasPendingBindings()) {
            return true;
        }
        if (thirdRig.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and reports every variable id as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call runs first; the same owner is then passed to each child, so all five
        // bindings share it.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        firstRig.setLifecycleOwner(lifecycleOwner);
        secondRig.setLifecycleOwner(lifecycleOwner);
        thirdRig.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 are the three rows and 3 is the header, each with its own bit in
        // the mask. Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRigOneBinding((com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) object, fieldId);
            case 1 :
                return onChangeRigTwoBinding((com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) object, fieldId);
            case 2 :
                return onChangeRigThreeBinding((com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding) object, fieldId);
            case 3 :
                return onChangeHeaderBinding((com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderV4Binding) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeRigOneBinding(com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding RigOneBinding, int fieldId) {
        // Any other field id returns false without touching the mask, so only a change to the
        // whole first row sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRigTwoBinding(com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding RigTwoBinding, int fieldId) {
        // The second row follows the same rule and sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRigThreeBinding(com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBinding RigThreeBinding, int fieldId) {
        // The third row follows the same rule and sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(com.lornenex.sporteducation.databinding.LayoutNewHotTuiItemHeaderV4Binding HeaderBinding, int fieldId) {
        // The header follows the same rule and sets 0x8; for example, a mask of 0x3 becomes 0xB.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared before the children run, so a flag set while they execute is kept
        // for the next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run in the fixed order header, first, second, third row.
        executeBindingsOn(headerBinding);
        executeBindingsOn(firstRig);
        executeBindingsOn(secondRig);
        executeBindingsOn(thirdRig);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RigOne
        flag 1 (0x2L): RigTwo
        flag 2 (0x4L): RigThree
        flag 3 (0x8L): header
        flag 4 (0x10L): null
    flag mapping end*/
}
