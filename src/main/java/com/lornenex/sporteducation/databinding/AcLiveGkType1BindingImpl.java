/*
 * Binds one layout's views to two variables, a live-room name string and a LiveInfoData record,
 * and redraws only what changed. Each setter stores its value, sets its bit in mDirtyFlags under
 * the object lock and asks for a rebind. executeBindings later takes and clears those bits, reads
 * logo, title and status name from the record when its bit or the full-refresh bit is set, and
 * pushes the values into the views. The constructor must run mapBindings first, because the view
 * array it returns feeds both the superclass fields and the private views here.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcLiveGkType1BindingImpl extends AcLiveGkType1Binding  {

    /**
     * No included layouts, so mapBindings has no sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view id with no binding expression to its slot in the array from mapBindings;
        // slots 5 to 23 come from here, while slots 0 to 4 hold the root and the views with
        // expressions, whose tags the constructor clears.
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyVideo, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.video2, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layInfo, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.ivBack, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvZanNum, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgMore, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layTexts, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llPushGood, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgPushPic, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPushTitle, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvPushMoney, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvSendMsg, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.llBts, 17);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btHuiFang, 18);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.btCard, 19);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.flShare, 20);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvAddZan, 21);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvZanNum1, 22);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.likeAdd, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public AcLiveGkType1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 plus 23 more, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AcLiveGkType1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view goes to the superclass by slot; a local field count of 0 means no observable
        // fields are watched, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (com.noober.background.view.BLLinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.lornenex.module.live.wedget.FlowLikeView) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (com.noober.background.view.BLLinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.lornenex.common.superplayer.SuperPlayerView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lornenex.baselib.widget.RoundImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.tvTime.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first executeBindings
        // fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 alone already enables both update
                // branches in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the setters and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller knows the variable is not part of this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        if (13 == variableId) {
            setLiveName((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setLiveInfo((com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveInfo(@Nullable com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData LiveInfo) {
        // Null is accepted: the next pass skips the getters and passes null to the logo, title and
        // status views.
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners that variable id 4 changed, then schedules the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setLiveName(@Nullable java.lang.String LiveName) {
        this.mLiveName = LiveName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the bits and clears them under the lock; a setter that runs after this
        // point sets its bit again and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveName = mLiveName;
        java.lang.String liveInfoLiveTitle = null;
        java.lang.String liveInfoLiveStatusName = null;
        java.lang.String liveInfoLiveLogo = null;
        com.lornenex.module.live.bean.LiveInfoRsp.LiveInfoData liveInfo = mLiveInfo;

        // 0x5 means liveName or full refresh, and 0x6 means liveInfo or full refresh. For example,
        // setLiveName alone leaves 0x1: 0x1 & 0x5 is nonzero, so the name view updates, while 0x1
        // & 0x6 is zero, so the record views keep their content.
        long dirtyFlagsAorB = (dirtyFlags & 0x5L);
        long dirtyFlagsAandB = (dirtyFlags & 0x6L);
        if (dirtyFlagsAandB != 0) {



                // A null record leaves all three strings null, which the writes below pass on to
                // the views.
                if (liveInfo != null) {
                    // read liveInfo.liveTitle
                    liveInfoLiveTitle = liveInfo.getLive_title();
                    // read liveInfo.liveStatusName
                    liveInfoLiveStatusName = liveInfo.getLive_status_name();
                    // read liveInfo.liveLogo
                    liveInfoLiveLogo = liveInfo.getLive_logo();
                }


        }
        // dirtyFlagsAandB is a subset of dirtyFlags, so this is the same test as the one guarding
        // the reads above.
        if ((dirtyFlagsAandB & dirtyFlags) != 0) {

            // Hands the logo value and the round image view to the ImgUrl helper; the value is
            // null when no record is set.
            com.lornenex.common.ExpandKt.ImgUrl(this.mboundView1, liveInfoLiveLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, liveInfoLiveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, liveInfoLiveStatusName);
        }
        if ((dirtyFlagsAorB & dirtyFlags) != 0) {

            // Runs for a name change or a full refresh, independently of the record branch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveName
        flag 1 (0x2L): liveInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
