/*
 * Binds one event item's name, time and logo into a layout that also holds a title bar, two lists,
 * six tv0 to tv5 views, a count view and a background view. The constructor maps 15 slots; slots 1
 * to 3 hold the three bound views, and slot 0 is the root. setData stores the item in mTagData,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the
 * bits under the lock and, when either bit was set, writes the item's values, or nulls when the
 * item is null.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcSaishiQdjzbBindingImpl extends AcSaishiQdjzbBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps id-only views to slots 4 to 14; none of these get bound values in executeBindings.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titlebar, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rvGroup, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewBg, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvNum, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv0, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv1, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv2, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv3, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv4, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tv5, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rvList, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AcSaishiQdjzbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must exceed the highest slot index used, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AcSaishiQdjzbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order; a count of 0 local
        // fields means no observables are watched.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLView) bindings[6]
            );
        // imgLogo, tvEventTime and tvEventName are the bound views, so their inflation tags are
        // cleared; the id-only views keep theirs.
        this.imgLogo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEventTime.setTag(null);
        this.tvEventName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x2 alone already forces all three bound
                // views to be rewritten.
                mDirtyFlags = 0x2L;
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
        // Variable id 20 is the only one accepted and routes to setData; other ids return false.
        if (20 == variableId) {
            setData((com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData TagData) {
        // The value is stored in the base class's mTagData field even though the setter is named
        // setData.
        this.mTagData = TagData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding for property 20 are told the value changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step so a concurrent setData is picked up
            // on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagDataEventName = null;
        com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData = mTagData;
        java.lang.String tagDataEventLogo = null;
        java.lang.String tagDataEventTime = null;

        // Mask 0x3 joins the data bit and the full-refresh bit. Example: after the constructor's
        // invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so the views are written
        // even while mTagData is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tagData != null) {
                    tagDataEventName = tagData.getEvent_name();
                    tagDataEventTime = tagData.getEvent_time();
                    tagDataEventLogo = tagData.getEvent_logo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the logo string, possibly null, to the project's ImgUrl helper for the
            // imgLogo view.
            com.lornenex.common.ExpandKt.ImgUrl(this.imgLogo, tagDataEventLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTime, tagDataEventTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, tagDataEventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TagData
        flag 1 (0x2L): null
    flag mapping end*/
}
