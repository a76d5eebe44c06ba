/*
 * Binds a screen without variables: the constructor collects six views and the root from the
 * inflated tree into the parent's fields, and later passes only clear the dirty flag.
 * invalidateAll, hasPendingBindings and executeBindings keep that flag in line with the library's
 * rebind cycle.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class AcNewShaonianBindingImpl extends AcNewShaonianBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Slots 1 to 6 by id, plus slot 0 for the root FrameLayout, give the size 7 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srlRefresh, 1);
        sViewsWithIds.put(R.id.rvList, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tvSearch, 4);
        sViewsWithIds.put(R.id.img_toscan, 5);
        sViewsWithIds.put(R.id.rv_top, 6);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public AcNewShaonianBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7
              , includes, sViewsWithIds));
    }

    private AcNewShaonianBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, found by img_toscan, becomes ivBack. Each cast index must match the slot its id
        // was given above.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5],
                (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1], (com.lornenex.baselib.widget.bar.TitleBar) bindings[3],
                (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once the view has been found.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // There is a single flag, so it is replaced rather than combined.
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
            // Clearing the flag is the whole pass, since no view takes a bound value.
            this.dirtyFlags = 0;
        }
    }
}
