/*
 * Binds one row of the user's team list from a SaishiScoreListBean. Seven views are mapped to
 * slots 1 to 7 by id and passed to the superclass. setData stores the bean, raises bit 0x1 and
 * requests a rebind. executeBindings clears the flags and, on every pass, writes the event logo,
 * four event texts and the team name.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * One row of "my teams": the event (logo, name, group, time, place) and the team of a SaishiScoreListBean; the screen writes tvLeader itself.
 */
public class LySaishiWdqiuduiBindingImpl extends LySaishiWdqiuduiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivEventLogo, 1);
        sViewsWithIds.put(R.id.tvEventName, 2);
        sViewsWithIds.put(R.id.tvEventGroupName, 3);
        sViewsWithIds.put(R.id.tvEventTime, 4);
        sViewsWithIds.put(R.id.tvEventArea, 5);
        sViewsWithIds.put(R.id.tvTeamName, 6);
        // tvLeader gets a slot only so that the superclass can hold the view; executeBindings
        // never writes it.
        sViewsWithIds.put(R.id.tvLeader, 7);
    }


    public LySaishiWdqiuduiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at 0 and indices 1 to 7. A smaller count would leave tvLeader
        // unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LySaishiWdqiuduiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order; for example, slot 1 is
        // the event logo and slot 6 the team name.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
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
        // The bean is stored before the bit is raised, so the next bind reads it.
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
        // The flags are zeroed without being read, so every bound view is rewritten even if
        // nothing changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.bean.SaishiScoreListBean data = mData;
        // With a null bean, the logo and every text receive null, and no getter is called.
        com.lornenex.common.ExpandKt.ImgUrl(this.ivEventLogo, data == null ? null : data.getEvent_logo());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, data == null ? null : data.getEvent_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventGroupName, data == null ? null : data.getEvent_group_name());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTime, data == null ? null : data.getEvent_time());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventArea, data == null ? null : data.getEvent_area());
        // The team name is the last view written. tvLeader is left as it is, so a rebind never
        // overwrites its text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, data == null ? null : data.getTeam_name());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
