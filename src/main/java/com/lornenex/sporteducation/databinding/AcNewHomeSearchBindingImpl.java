/*
 * Holds a search screen's eleven views with no bound data. The constructor collects them from the
 * inflated tree into typed fields of the parent, and a pass does nothing beyond clearing the dirty
 * flag. invalidateAll, hasPendingBindings and executeBindings only keep that flag consistent with
 * the library's rebind cycle.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class AcNewHomeSearchBindingImpl extends AcNewHomeSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Ids map to slots 1 to 10, and slot 0 is the root LinearLayout, so mapBindings is given
        // 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvSearch, 3);
        sViewsWithIds.put(R.id.ivShanChu, 4);
        sViewsWithIds.put(R.id.ivScan, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.imgShaiXuan, 7);
        sViewsWithIds.put(R.id.vp2, 8);
        sViewsWithIds.put(R.id.flSearchView, 9);
        sViewsWithIds.put(R.id.rv, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public AcNewHomeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11
              , includes, sViewsWithIds));
    }

    private AcNewHomeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot its id got above. The argument order follows the
        // parent constructor, not slot order: slot 9 comes first and slot 1 comes eighth.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[9],
                (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[10], (com.google.android.material.tabs.TabLayout) bindings[6],
                (android.widget.FrameLayout) bindings[1], (com.noober.background.view.BLEditText) bindings[3],
                (androidx.viewpager2.widget.ViewPager2) bindings[8]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Stores nothing and returns true for every id and value.
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
