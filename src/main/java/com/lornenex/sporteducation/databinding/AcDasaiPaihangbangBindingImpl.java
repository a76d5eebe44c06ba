/*
 * Finds the seventeen views of the ranking layout by id, casts them into the fields declared by
 * AcDasaiPaihangbangBinding and keeps the FrameLayout root. The layout has no variables or
 * expressions. Its rebind cycle reduces to one dirty bit: invalidateAll sets the bit and schedules
 * a pass, executeBindings clears it, and hasPendingBindings reports it. All reads and writes of
 * the flag are done under the object's lock.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

public class AcDasaiPaihangbangBindingImpl extends AcDasaiPaihangbangBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Each id maps to a slot in the array that mapBindings fills. sl gets slot 1 and imgShare
        // gets slot 17, and with slot 0 kept for the root the array needs 18 entries. Adding a
        // view means adding an entry here, raising that count and adding its cast in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sl, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.topRoot, 4);
        sViewsWithIds.put(R.id.banner_ad1, 5);
        sViewsWithIds.put(R.id.imgSelectBg, 6);
        sViewsWithIds.put(R.id.tabType, 7);
        sViewsWithIds.put(R.id.banner_ad2, 8);
        sViewsWithIds.put(R.id.edNumber, 9);
        sViewsWithIds.put(R.id.ivShanChu, 10);
        sViewsWithIds.put(R.id.tvToSeach, 11);
        sViewsWithIds.put(R.id.imgKongDe, 12);
        sViewsWithIds.put(R.id.rv, 13);
        sViewsWithIds.put(R.id.imgMengBan, 14);
        sViewsWithIds.put(R.id.imgBack, 15);
        sViewsWithIds.put(R.id.lyTabs, 16);
        sViewsWithIds.put(R.id.imgShare, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AcDasaiPaihangbangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the object exists, so the found views are routed through
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AcDasaiPaihangbangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the parent constructor's parameter order, so
        // bindings[3] (app_bar) comes first and bindings[11] (tvToSeach) last. A
        // ClassCastException here means a view's type in the layout no longer matches.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.stx.xhb.xbanner.XBanner) bindings[5]
            , (com.stx.xhb.xbanner.XBanner) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (com.noober.background.view.BLImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (com.noober.background.view.BLLinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[11]
            );
        // Slot 0 holds the layout root, read here as a FrameLayout; changing the root's type in
        // the layout breaks this cast.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view;
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It stands for a full rebind and has no variable behind
                // it, as the flag table below records.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the same lock that invalidateAll and executeBindings use, so it
        // does not read a half-updated flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing, since there are no variables to bind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass only resets the flag to clean.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
