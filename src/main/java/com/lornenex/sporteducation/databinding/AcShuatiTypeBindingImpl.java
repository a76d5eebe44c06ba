/*
 * Concrete binding for a layout with no variables and no includes. mapBindings fills a five-entry
 * array, slot 0 with the root and slots 1 to 4 by id, and the constructor passes them to the
 * parent by index. A single synchronized dirty bit tracks invalidation. executeBindings only
 * clears it, since no expressions exist.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.widget.AutoHeightViewPager;
import com.lornenex.sporteducation.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcShuatiTypeBindingImpl extends AcShuatiTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // This is null because nothing is included, so views are matched by id alone.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ids differ from the field names. sl fills slot 3 for refreshLayout, and vp fills
        // slot 4 for viewPager.
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.tabs, 2);
        viewIdMap.put(R.id.sl, 3);
        viewIdMap.put(R.id.vp, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // Number of fields (all the fields + all the included layouts).
    private static final int NUM_FIELDS = 0;

    // runtime flag fields.
    private long dirtyFlags = -1L;

    public AcShuatiTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 5, includedLayouts, viewIdMap));
    }
    private AcShuatiTypeBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots are read as 3, 2, 1, 4.
        // Moving a slot here without updating the map casts the wrong view.
        super(bindingComponent, root0, NUM_FIELDS
            , (SmartRefreshLayout) bindings[3]
            , (TabLayout) bindings[2]
            , (TitleBar) bindings[1]
            , (AutoHeightViewPager) bindings[4]
            );
        // The root container has no public field. Its tag is cleared and the root is then tagged
        // with this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root0);
        // invalidate flags to cause rebind if pending
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is called from the constructor, so the all-ones starting value becomes 0x1
            // until the first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true until executeBindings has reset the bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed because NUM_FIELDS is 0, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the bit is all a pass does for this layout.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
