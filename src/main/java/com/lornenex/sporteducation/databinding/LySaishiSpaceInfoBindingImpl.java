/*
 * Binds one SaishiDetailRsp.KdxxData.TagData item onto a LinearLayout root holding one image view
 * and eleven text views. The constructor locates the views through mapBindings, clears their tags
 * and calls invalidateAll, so a full pass is queued before any data arrives. setTagData, directly
 * or through setVariable with id 4, stores the item, raises a dirty bit and requests a rebind.
 * executeBindings then reads each getter once and writes each value to its view. mDirtyFlags,
 * guarded by synchronized(this), is the state shared between the setters and the binding pass.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LySaishiSpaceInfoBindingImpl extends LySaishiSpaceInfoBinding  {

    /**
     * Both lookups are null, so mapBindings resolves views from their layout tags alone, not from
     * ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The digit in each mboundView name is the bindings slot it is taken from, e.g. mboundView10
     * is cast from bindings[10].
     */
    @NonNull
    private final com.lornenex.baselib.widget.RadiuImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.noober.background.view.BLTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.noober.background.view.BLTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings fills an array of 13 slots, indices 0 to 12, and the private constructor casts
     * each slot to its view type.
     */
    public LySaishiSpaceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LySaishiSpaceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing to track and returns false.
        super(bindingComponent, root, 0
            );
        // Slot 0 is the root. Each setTag(null) clears the layout tag that was used to find that
        // view, which leaves the tag free for other code.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.lornenex.baselib.widget.RadiuImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.noober.background.view.BLTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.noober.background.view.BLTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // invalidateAll runs last so that the first rebind writes every view even if no TagData
        // has been set, leaving the text views empty in that case.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setTagData((com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagData(@Nullable com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData TagData) {
        this.mTagData = TagData;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagDataScore = null;
        java.lang.String tagDataEventNum = null;
        java.lang.String tagDataGmScore = null;
        java.lang.String tagDataRealname = null;
        java.lang.String tagDataQdScore = null;
        // The item is read into a local once, so every view in this pass is filled from the same
        // object.
        com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData tagData = mTagData;
        java.lang.String tagDataEventName = null;
        java.lang.String tagDataLbScore = null;
        java.lang.String tagDataPlayNumber = null;
        java.lang.String tagDataZgScore = null;
        java.lang.String tagDataTouxiang = null;
        java.lang.String tagDataFgScore = null;
        java.lang.String tagDataItem = null;

        // Mask 0x3 matches a new item (0x1) or a full refresh (0x2). With a null item all twelve
        // strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tagData != null) {
                    // read tagData.score
                    tagDataScore = tagData.getScore();
                    // read tagData.event_num
                    tagDataEventNum = tagData.getEvent_num();
                    // read tagData.gm_score
                    tagDataGmScore = tagData.getGm_score();
                    // read tagData.realname
                    tagDataRealname = tagData.getRealname();
                    // read tagData.qd_score
                    tagDataQdScore = tagData.getQd_score();
                    // read tagData.event_name
                    tagDataEventName = tagData.getEvent_name();
                    // read tagData.lb_score
                    tagDataLbScore = tagData.getLb_score();
                    // read tagData.play_number
                    tagDataPlayNumber = tagData.getPlay_number();
                    // read tagData.zg_score
                    tagDataZgScore = tagData.getZg_score();
                    // read tagData.touxiang
                    tagDataTouxiang = tagData.getTouxiang();
                    // read tagData.fg_score
                    tagDataFgScore = tagData.getFg_score();
                    // read tagData.item
                    tagDataItem = tagData.getItem();
                }
        }
        // This is the same mask, so the views are written exactly when the values above were read.
        // E.g. after setTagData the flags are 0x1; 0x1 & 0x3 = 0x1, which is non-zero, so all
        // twelve views update.
        if ((dirtyFlags & 0x3L) != 0) {

            // The touxiang string goes to the image view through ExpandKt.ImgUrl; the other eleven
            // go through TextViewBindingAdapter.setText.
            com.lornenex.common.ExpandKt.ImgUrl(this.mboundView1, tagDataTouxiang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, tagDataQdScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, tagDataGmScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, tagDataFgScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, tagDataRealname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, tagDataPlayNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tagDataEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tagDataEventNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, tagDataItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, tagDataScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, tagDataZgScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, tagDataLbScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagData
        flag 1 (0x2L): null
    flag mapping end*/
}
