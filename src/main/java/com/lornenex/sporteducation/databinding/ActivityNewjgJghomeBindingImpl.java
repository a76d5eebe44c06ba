/*
 * Binds a fourteen-slot view tree inside a pull-to-refresh container: a banner, tabs, a search row
 * with item, sort and city texts, a title bar, and scan and register images. The constructor pair
 * maps the inflated tree by id, passes thirteen typed views up to the parent and keeps the root
 * FrameLayout privately. The dirty-flag methods report and clear one pending pass that has no
 * expressions behind it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityNewjgJghomeBindingImpl extends ActivityNewjgJghomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen ids fill slots 1 to 13 and the root takes slot 0, which is why mapBindings is
        // asked for 14 slots. That count must stay one more than the highest slot number here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.layContent, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.laySearch, 5);
        sViewsWithIds.put(R.id.tvItem, 6);
        sViewsWithIds.put(R.id.tvSort, 7);
        sViewsWithIds.put(R.id.tvCity, 8);
        sViewsWithIds.put(R.id.layNav, 9);
        sViewsWithIds.put(R.id.titleBar, 10);
        sViewsWithIds.put(R.id.tvToSeach, 11);
        sViewsWithIds.put(R.id.ivScan, 12);
        sViewsWithIds.put(R.id.btnRegister, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityNewjgJghomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewjgJghomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent constructor's parameters, not in slot order:
        // slot 2 (layContent) comes first and slot 1 (refreshLayout) comes sixth. Reordering them
        // would hand views to the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.stx.xhb.xbanner.XBanner) bindings[3]
            );
        // The root is not among the parent's views, so it is kept here and its mapping tag is
        // cleared before the binding is attached to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Stays true from construction until the first executeBindings run sets the flags to zero.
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
}
