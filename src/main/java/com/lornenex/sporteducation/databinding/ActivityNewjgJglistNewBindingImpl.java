/*
 * Resolves the banner list screen's twelve views from an inflated tree into the parent's public
 * fields. mapBindings fills twelve slots from the id table, and the private constructor casts each
 * slot to the parent's parameter type. It then clears the root's tag, attaches the binding to the
 * root and queues one pass through invalidateAll. With no expressions to evaluate, that pass only
 * clears the dirty flag, which ends the pending state.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityNewjgJglistNewBindingImpl extends ActivityNewjgJglistNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id table matches the ad-image list binding slot for slot. So R.id.imgAd in slot 5
        // must be an XBanner in this layout, because the constructor casts it to one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvSeach, 2);
        sViewsWithIds.put(R.id.img_toscan, 3);
        sViewsWithIds.put(R.id.sl, 4);
        sViewsWithIds.put(R.id.imgAd, 5);
        sViewsWithIds.put(R.id.seachs, 6);
        sViewsWithIds.put(R.id.tvItems, 7);
        sViewsWithIds.put(R.id.tvPaixu, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.rvList, 10);
        sViewsWithIds.put(R.id.layRuzhu, 11);
    }

    public ActivityNewjgJglistNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is one more than the highest slot, 11, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNewjgJglistNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.stx.xhb.xbanner.XBanner) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            );
        // rootLayout is the slot-0 view. Clearing its tag and then calling setRootTag attaches
        // this binding to the root for later lookup.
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
