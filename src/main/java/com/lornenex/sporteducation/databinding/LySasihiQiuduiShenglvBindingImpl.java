/*
 * Shows a SaishiScoreListBean's win count, loss count, win rate and average points won and lost in
 * five TextViews. The constructor finds the tagged views under the root, passes slots 1 to 5 to
 * the parent as those TextViews, and marks every flag dirty. setScoreListBean stores the bean,
 * sets its dirty bit and asks for a rebind. executeBindings then clears the flags and writes the
 * five texts. mDirtyFlags is shared by the setter, invalidateAll, hasPendingBindings and
 * executeBindings, and each of them touches it only while holding this object's lock.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * Win/loss block of the team page: wins, losses, win rate and average points won and lost of a SaishiScoreListBean.
 */
public class LySasihiQiuduiShenglvBindingImpl extends LySasihiQiuduiShenglvBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each TextView id to its slot in the bindings array. Slot 0 is not filled from this
        // table, so mapBindings is asked for 6 slots to hold five views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvWinNum, 1);
        sViewsWithIds.put(R.id.tvLoseNum, 2);
        sViewsWithIds.put(R.id.tvWinRate, 3);
        sViewsWithIds.put(R.id.tvAverageWinScore, 4);
        sViewsWithIds.put(R.id.tvAverageLoseScore, 5);
    }


    public LySasihiQiuduiShenglvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and puts each view listed in sViewsWithIds into
        // its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LySasihiQiuduiShenglvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are watched, which is why onFieldChange
        // has nothing to do. The casts must follow the slot numbers and the parent's parameter
        // order, or a view would land in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
        // Marks everything dirty so the first pass writes all five texts, even before a bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x3 sets bit 0 (the bean) and bit 1 (invalidate all).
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
        this.mScoreListBean = ScoreListBean;
        synchronized(this) {
            // OR-ing keeps an invalidate-all bit that is still pending.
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
            // Flags are cleared before the bean is read, so a setter call that lands after this
            // point sets its bit again and causes another pass.
            mDirtyFlags = 0;
        }
        // A local copy makes the null check and the getters use the same bean.
        com.lornenex.module.saishi.bean.SaishiScoreListBean scoreListBean = mScoreListBean;
        // While the bean is null every view gets null text. setText leaves a view untouched when
        // the new text equals the current text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWinNum, scoreListBean == null ? null : scoreListBean.getWin_num());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoseNum, scoreListBean == null ? null : scoreListBean.getLose_num());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWinRate, scoreListBean == null ? null : scoreListBean.getWin_rate());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageWinScore, scoreListBean == null ? null : scoreListBean.getAverage_win_score());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAverageLoseScore, scoreListBean == null ? null : scoreListBean.getAverage_lose_score());
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
