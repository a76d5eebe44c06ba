/*
 * Binds a LiveInfoData record to a live-room layout. The logo, real name, start time, status name
 * and likes count go into views, and the record's gz_status decides which of the two follow
 * buttons is visible. setLiveInfo stores the record, sets bit 0x1 under the object lock and
 * requests a rebind, and invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and
 * clears those bits; if either was set, it reads every field from the record and writes all seven
 * views together, since they all depend on the one variable.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcLiveGkType2BindingImpl extends AcLiveGkType2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 8 to 17 are views found by id; slots 0 to 7 hold the root and the views with
        // expressions, whose tags the constructor clears.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titleBar, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyVideo, 9);
        // The view with id video2 becomes videoPlayer and the one with tvhuifang becomes tvReplay,
        // through the slots passed to the superclass.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.video2, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvZanNum, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layInfo, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layTexts, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layBottom, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvSendMsg, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvhuifang, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.likeAdd, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView tvStartTime;

    public AcLiveGkType2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 18 covers slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AcLiveGkType2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters: slot 1 goes to tvStatus, slot 7 to
        // tvLikesNum and slot 11 to tvZanNum.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.lornenex.module.live.wedget.FlowLikeView) bindings[17]
            , (android.widget.FrameLayout) bindings[9]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (com.lornenex.common.superplayer.SuperPlayerView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lornenex.baselib.widget.RoundImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvStartTime = (android.widget.TextView) bindings[4];
        this.tvStartTime.setTag(null);
        this.btnFollow.setTag(null);
        this.btnFollowed.setTag(null);
        this.tvStatus.setTag(null);
        this.tvLikesNum.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass fills every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x2 alone enables the single update branch.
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
        // Only variable id 4 belongs to this layout; any other id returns false, and a value of
        // the wrong type throws ClassCastException.
        if (4 == variableId) {
            setLiveInfo((com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveInfo(@Nullable com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData LiveInfo) {
        // Null is accepted: the next pass skips the getters, passes null to the text and image
        // views, and shows btnFollow while hiding btnFollowed.
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the bits and clears them under the lock, so a setLiveInfo that runs
        // during the pass sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveInfoYxRealname = null;
        java.lang.String liveInfoGzStatus = null;
        java.lang.String liveInfoLiveLogo = null;
        java.lang.String liveInfoLiveStatusName = null;
        java.lang.String liveInfoLiveStarttime = null;
        com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData liveInfo = mLiveInfo;
        java.lang.String liveInfoLiveLikesNumFalse = null;

        // Mask 0x3 combines the liveInfo bit and the full-refresh bit; either one refreshes
        // everything.
        long dirtyFlagsAorB = (dirtyFlags & 0x3L);
        boolean liveInfoGzStatusLiveInfoGzStatusEqual = false;
        int liveInfoGzStatusLiveInfoGzStatusEqual1 = 0;
        int liveInfoGzStatusLiveInfoGzStatusEqual2 = 0;
        if (dirtyFlagsAorB != 0) {



                if (liveInfo != null) {
                    // read liveInfo.yxRealname
                    liveInfoYxRealname = liveInfo.getYx_realname();
                    // read liveInfo.liveLogo
                    liveInfoLiveLogo = liveInfo.getLive_logo();
                    // read liveInfo.liveStatusName
                    liveInfoLiveStatusName = liveInfo.getLive_status_name();
                    // read liveInfo.liveStarttime
                    liveInfoLiveStarttime = liveInfo.getLive_starttime();
                    // read liveInfo.gzStatus
                    liveInfoGzStatus = liveInfo.getGz_status();
                    // read liveInfo.liveLikesNumFalse
                    liveInfoLiveLikesNumFalse = liveInfo.getLive_likes_num_false();
                }


                // "Y" means the anchor is already followed
                liveInfoGzStatusLiveInfoGzStatusEqual = ("Y").equals(liveInfoGzStatus);
            if (dirtyFlagsAorB != 0) {
                if (liveInfoGzStatusLiveInfoGzStatusEqual) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

                // Worked case: gz_status "Y" gives btnFollowed VISIBLE and btnFollow GONE; any
                // other value, including null (equals on the literal just returns false), gives
                // the reverse, so exactly one button shows.
                liveInfoGzStatusLiveInfoGzStatusEqual1 = ((liveInfoGzStatusLiveInfoGzStatusEqual) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                liveInfoGzStatusLiveInfoGzStatusEqual2 = ((liveInfoGzStatusLiveInfoGzStatusEqual) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlagsAorB & dirtyFlags) != 0) {

            // Skipped when neither bit in 0x3 is set, which leaves the views untouched.
            com.lornenex.common.ExpandKt.ImgUrl(this.mboundView1, liveInfoLiveLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveInfoYxRealname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, liveInfoLiveStarttime);
            this.btnFollow.setVisibility(liveInfoGzStatusLiveInfoGzStatusEqual2);
            this.btnFollowed.setVisibility(liveInfoGzStatusLiveInfoGzStatusEqual1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, liveInfoLiveStatusName);
            // Shows the likes string exactly as it is stored on the record.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikesNum, liveInfoLiveLikesNumFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
