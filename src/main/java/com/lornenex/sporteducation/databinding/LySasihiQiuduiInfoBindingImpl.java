/*
 * Binds the team card from a SaishiScoreListBean. Six views are mapped to slots 1 to 6 by id and
 * passed to the superclass. setScoreListBean stores the bean, raises bit 0x1 and requests a
 * rebind. executeBindings clears the flags and, on every pass, writes the logo, three plain texts
 * and two labelled names.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * Team card of the team page: logo, name, group, place, captain and coach of a SaishiScoreListBean.
 */
public class LySasihiQiuduiInfoBindingImpl extends LySasihiQiuduiInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTeamLogo, 1);
        sViewsWithIds.put(R.id.tvTeamName, 2);
        sViewsWithIds.put(R.id.tvEventGroupName, 3);
        sViewsWithIds.put(R.id.tvEventArea, 4);
        sViewsWithIds.put(R.id.tvLeaderName, 5);
        sViewsWithIds.put(R.id.tvCoachName, 6);
    }


    public LySasihiQiuduiInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 and indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LySasihiQiuduiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; for example, slot 5 is
        // the captain text and slot 6 the coach text.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets the bean bit and the full-rebind bit.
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

    public void setScoreListBean(@Nullable com.lornenex.module.saishi.bean.SaishiScoreListBean ScoreListBean) {
        // The bean is stored before the bit is raised, so the next bind reads it.
        this.mScoreListBean = ScoreListBean;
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
            // The flags are zeroed without being tested, so every bound view is rewritten on each
            // pass.
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.bean.SaishiScoreListBean scoreListBean = mScoreListBean;
        // With a null bean, the logo and the three plain texts receive null.
        com.lornenex.common.ExpandKt.ImgUrl(this.ivTeamLogo, scoreListBean == null ? null : scoreListBean.getTeam_logo());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, scoreListBean == null ? null : scoreListBean.getTeam_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventGroupName, scoreListBean == null ? null : scoreListBean.getEvent_group_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventArea, scoreListBean == null ? null : scoreListBean.getEvent_area());
        // Unlike the plain texts, this one is never null, because the fixed label is always
        // written. A null bean adds an empty string after the label. A bean whose leader name is
        // null adds the four characters null, because string concatenation turns null into that
        // text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeaderName, "队长：" + (scoreListBean == null ? "" : scoreListBean.getLeader_realname()));
        // The coach text is built the same way, so both cases apply to it as well.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoachName, "教练：" + (scoreListBean == null ? "" : scoreListBean.getCoach_realname()));
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
