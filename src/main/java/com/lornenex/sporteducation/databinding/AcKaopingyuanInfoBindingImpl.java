/*
 * Binds a layout whose FrameLayout wraps an included item layout, plus a title bar, tabs and a
 * ViewPager2. The included binding is registered as the single observed field, so its full
 * invalidations mark this binding dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass on to it, keeping the two bindings in step. Two dirty bits track the
 * state: bit 0 for changes coming from the included binding and bit 1 for a full rebind.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.BR;
import com.lornenex.sporteducation.R;

public class AcKaopingyuanInfoBindingImpl extends AcKaopingyuanInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the 6 binding slots. setIncludes says the view in slot 1 (the
        // FrameLayout) contains the included layout, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_coach_space_vip_info_kaopingyuan_item"},
            new int[] {2},
            new int[] {R.layout.item_coach_space_vip_info_kaopingyuan_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views start at slot 3 because slots 0 to 2 go to the root, the FrameLayout and the
        // included binding.
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public AcKaopingyuanInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AcKaopingyuanInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for includedItem, which onFieldChange
        // later matches.
        super(bindingComponent, root, 1
            , (com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The FrameLayout gets a field of its own because the include lives inside it, and its tag
        // is cleared just like the root's.
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Registers the included binding as this one's child, so its changes are reported here and
        // it is run with this binding.
        setContainedBinding(this.includedItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (full rebind), replacing any pending bit 0, and then forces the
                // child to invalidate as well.
                mDirtyFlags = 0x2L;
        }
        includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included one is dirty.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes on the same lifecycle as this one.
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists (includedItem); any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedItem((com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedItem(com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBinding IncludedItem, int fieldId) {
        // Only a change reported as BR._all sets bit 0 and asks for a rebind; a change to any
        // single field returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0L;
        }
        // The flag is cleared first, then the included binding's pending work runs as part of this
        // pass.
        executeBindingsOn(includedItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedItem
        flag 1 (0x2L): null
    flag mapping end*/
}
