/*
 * Shows one SsxwData.TagData: the picture string goes to imageCover through ExpandKt.ImgUrl, and
 * the arc name and source name go to titleText and sourceText. setTag stores the object, raises
 * bit 0x1 and requests a rebind, while the constructor's invalidateAll raises bit 0x2.
 * executeBindings handles both bits through the mask 0x3, so any pending change rewrites all three
 * views from the current tag. A null tag sends null to all three.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LySaishiNewsBindingImpl extends LySaishiNewsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider needs a lookup by id; it lands in slot 4 of the 5-slot array. Slot 0 is
        // the root and slots 1 to 3 are the bound views.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.line, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LySaishiNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LySaishiNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots in base-constructor order: imageCover is 1, lineView 4, sourceText 3 and titleText
        // 2.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageCover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own triggers a full redraw, because the mask 0x3 in
                // executeBindings includes it.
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
        // Id 4 is the tag, the same id the item binding above uses for its TagData; any other id
        // returns false and stores nothing.
        if (4 == variableId) {
            setTag((com.lornenex.module.saishi.bean.SaiShiHomeBean.SsxwData.TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.SsxwData.TagData Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under one lock, so a setTag during binding keeps its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagAppArcPic = null;
        java.lang.String tagArcName = null;
        // mTag is read once, so the three values in a pass come from one object.
        com.lornenex.module.saishi.bean.SaiShiHomeBean.SsxwData.TagData tag = mTag;
        java.lang.String tagSourceName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null tag the three locals stay null.
                if (tag != null) {
                    // read tag.appArcPic
                    tagAppArcPic = tag.getApp_arc_pic();
                    // read tag.arcName
                    tagArcName = tag.getArc_name();
                    // read tag.sourceName
                    tagSourceName = tag.getSource_name();
                }
        }
        // Uses the same mask as the read above, so views are written only in a pass that just read
        // the values.
        if ((dirtyFlags & 0x3L) != 0) {

            // ImgUrl receives null when the tag or its picture field is null.
            com.lornenex.common.ExpandKt.ImgUrl(this.imageCover, tagAppArcPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceText, tagSourceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tagArcName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
