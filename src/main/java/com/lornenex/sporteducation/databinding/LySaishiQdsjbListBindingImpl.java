/*
 * Data binding for one player row. The constructor casts the row's seven views with ids out of the
 * bindings array into the base binding's fields and then marks everything dirty. setData stores a
 * TagData, sets its dirty bit and requests a rebind. executeBindings clears the bits and copies
 * the image, name, team name, score and average score into the views. After construction, every
 * change to mDirtyFlags happens inside synchronized(this).
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * One player row of the team data board: avatar, name, team and scores of a TagData.
 */
public class LySaishiQdsjbListBindingImpl extends LySaishiQdsjbListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers 1 to 7 are the indexes the private constructor casts from bindings, so
        // changing one means changing both.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvRealname, 2);
        sViewsWithIds.put(R.id.teamLayout, 3);
        sViewsWithIds.put(R.id.tvTeamName, 4);
        sViewsWithIds.put(R.id.tvScore, 5);
        sViewsWithIds.put(R.id.tvAverageScore, 6);
        sViewsWithIds.put(R.id.viewLine, 7);
    }


    public LySaishiQdsjbListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LySaishiQdsjbListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        setRootTag(root);
        // Marks everything dirty, so the first pass binds even before setData is called and sets
        // every view from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets both bits, 0x1 for data and 0x2 for invalidate all, so hasPendingBindings
            // stays true until the next executeBindings.
            mDirtyFlags = 0x3L;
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

    /** The variables are set through their setters; no BR ids are assigned to them. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setData(@Nullable com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs in only the data bit, keeping any invalidate-all bit still pending.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before mData is read. A setData during this pass sets its bit
            // again and triggers another rebind.
            mDirtyFlags = 0;
        }
        // mData is read once into a local, so all five bindings below see the same object.
        com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData data = mData;
        // Every value is guarded against null. With no data, the image call gets a null and each
        // text view is given null text.
        com.lornenex.common.ExpandKt.ImgUrl(this.ivAvatar, data == null ? null : data.getTouxiang());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealname, data == null ? null : data.getRealname());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, data == null ? null : data.getTeam_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScore, data == null ? null : data.getScore());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageScore, data == null ? null : data.getAverage_score());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
