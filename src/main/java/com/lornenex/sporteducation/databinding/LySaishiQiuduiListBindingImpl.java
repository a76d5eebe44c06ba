/*
 * Binds one ranking row from a single SaishiScoreListBean. The constructor maps seven views into
 * slots 1 to 7 by id, hands them to the superclass and schedules a first bind. setData stores the
 * bean, raises bit 0x1 and requests a rebind. executeBindings clears the flags and writes the logo
 * and the five texts from the bean, never touching the divider.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * One team row of the team ranking: rank, logo, name, wins, losses and win rate of a SaishiScoreListBean.
 */
public class LySaishiQiuduiListBindingImpl extends LySaishiQiuduiListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNumber, 1);
        sViewsWithIds.put(R.id.ivTeamLogo, 2);
        sViewsWithIds.put(R.id.tvTeamName, 3);
        sViewsWithIds.put(R.id.tvWinNum, 4);
        sViewsWithIds.put(R.id.tvLoseNum, 5);
        sViewsWithIds.put(R.id.tvWinRate, 6);
        sViewsWithIds.put(R.id.viewLine, 7);
    }


    public LySaishiQiuduiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 and indices 1 to 7. Lowering the count would leave
        // viewLine unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LySaishiQiuduiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor; for example, slot 2 is the
        // logo and slot 7 the divider.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets the data bit and the full-rebind bit.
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

    public void setData(@Nullable com.lornenex.module.saishi.bean.SaishiScoreListBean Data) {
        // The bean is stored before the bit is raised, so the scheduled bind sees the new value.
        this.mData = Data;
        synchronized(this) {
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
            // The flags are zeroed, not tested, so each pass rewrites every bound view.
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.bean.SaishiScoreListBean data = mData;
        // Each getter is guarded by the null check on data. A null bean sends null to the logo and
        // all five texts instead of leaving the previous team's values in place.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, data == null ? null : data.getNumber());
        com.lornenex.common.ExpandKt.ImgUrl(this.ivTeamLogo, data == null ? null : data.getTeam_logo());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, data == null ? null : data.getTeam_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWinNum, data == null ? null : data.getWin_num());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoseNum, data == null ? null : data.getLose_num());
        // The win rate is passed on exactly as the getter returns it; no formatting happens here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWinRate, data == null ? null : data.getWin_rate());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
