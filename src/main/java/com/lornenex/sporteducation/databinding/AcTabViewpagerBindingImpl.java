/*
 * Concrete binding for a layout with no variables or includes. mapBindings fills a four-entry
 * array, slot 0 with the root and slots 1 to 3 by id. The constructor casts those slots into the
 * parent's fields. Invalidation sets one synchronized dirty bit, and executeBindings only clears
 * it, since nothing is bound.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;
import com.google.android.material.tabs.TabLayout;

public class AcTabViewpagerBindingImpl extends AcTabViewpagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // This is null because the layout has no includes.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids title, tab and vp fill slots 1 to 3. The fields titleBar, tabs and viewPager receive
        // them by index in the constructor.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.tab, 2);
        viewIdMap.put(R.id.vp, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 0;

    // runtime flag fields.
    private long dirtyFlags = -1L;

    public AcTabViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 4, includedLayouts, viewIdMap));
    }
    private AcTabViewpagerBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Parameter order is tabs, titleBar, viewPager, so the slots are read as 2, 1, 3.
        super(bindingComponent, root0, NUM_FIELDS
            , (TabLayout) bindings[2]
            , (TitleBar) bindings[1]
            , (ViewPager2) bindings[3]
            );
        // The root's tag is cleared after mapping, then set to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This runs during construction, replacing the all-ones starting value with 0x1.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true until the next executeBindings clears the bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // NUM_FIELDS is 0, so nothing is observed and this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
