/*
 * Fills the list-screen binding's twelve view fields from an inflated tree and tracks whether a
 * binding pass is pending. mapBindings collects views into twelve slots, with the root at 0 and
 * the eleven listed ids at 1 to 11. The private constructor casts each slot to its parameter type.
 * After tagging the root it calls invalidateAll, so one pass is queued, and that pass just clears
 * the dirty flag.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityNewjgJglistBindingImpl extends ActivityNewjgJglistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide which field receives a view. R.id.tvSeach is slot 2 and
        // becomes searchText, R.id.imgAd is slot 5 and becomes adImage, and R.id.seachs is slot 6
        // and becomes searchLayout.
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

    public ActivityNewjgJglistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNewjgJglistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. Slot 0 is the root and becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[5]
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

    /**
     * Returns true for any id and stores nothing, so no variable value reaches executeBindings.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, under the same lock that invalidateAll uses, so hasPendingBindings
     * turns false once this runs.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
