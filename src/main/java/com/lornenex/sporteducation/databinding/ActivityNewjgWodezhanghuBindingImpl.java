/*
 * Binds one account InfoData model to three views of an 18-slot layout. setInfo stores the model
 * and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears those
 * bits under the lock, reads the avatar, course time and coach score once, then writes them to the
 * views. The other fourteen views handed to the base class are only mapped here and never written.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityNewjgWodezhanghuBindingImpl extends ActivityNewjgWodezhanghuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 17 are found by id. The constructor's casts also use slots 0 to 3, which are
        // not in this table, so the 18 passed to mapBindings must cover both.
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.def_tv_yue, 6);
        sViewsWithIds.put(R.id.tvIncomeLabel, 7);
        sViewsWithIds.put(R.id.tvYjIncome, 8);
        sViewsWithIds.put(R.id.tvJsLabel, 9);
        sViewsWithIds.put(R.id.tvJsIncome, 10);
        sViewsWithIds.put(R.id.tvDjsLabel, 11);
        sViewsWithIds.put(R.id.tvDjsIncome, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.tvDetailTitle, 14);
        sViewsWithIds.put(R.id.imgNodata, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.tvWithdraw, 17);
    }
    /**
     * All bits start set, and invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityNewjgWodezhanghuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityNewjgWodezhanghuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The seventeen casts must line up with the base constructor's parameters; the root at
        // slot 0 is kept in a private field instead.
        super(bindingComponent, root, 0
            , (com.stx.xhb.xbanner.XBanner) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The three fields cleared here are the ones executeBindings writes. They are base-class
        // fields that the super call has already assigned, so this must run after it.
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCourseTime.setTag(null);
        this.tvCoachScore.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id that setInfo also passes to notifyPropertyChanged. The cast throws
        // ClassCastException if a different type arrives under that id.
        if (8 == variableId) {
            setInfo((com.lornenex.module.coach.model.JgMyAccountRsp.InfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.lornenex.module.coach.model.JgMyAccountRsp.InfoData InfoData) {
        // Setting the model does not update the views directly. It sets bit 0x1 and requests a
        // rebind, so the change appears on the next executeBindings pass.
        this.mInfoData = InfoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Taking and zeroing the flags together means a setInfo call during this pass is kept
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornenex.module.coach.model.JgMyAccountRsp.InfoData infoData = mInfoData;
        java.lang.String infoDataTouxiang = null;
        java.lang.String infoDataCourse_time = null;
        java.lang.String infoDataCoach_score = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three strings null, so the avatar call gets null and
                // both TextViews receive null text.
                if (infoData != null) {
                    // read infoData.touxiang
                    infoDataTouxiang = infoData.getTouxiang();
                    // read infoData.course_time
                    infoDataCourse_time = infoData.getCourse_time();
                    // read infoData.coach_score
                    infoDataCoach_score = infoData.getCoach_score();
                }

        }
        // This runs on either the model bit or the full-refresh bit. Course time and coach score
        // are shown as the raw strings, with no formatting.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lornenex.common.ExpandKt.ImgUrl(this.avatarImage, infoDataTouxiang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTime, infoDataCourse_time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoachScore, infoDataCoach_score);
        }
    }
}
