/*
 * Renders one LiveData item into a list row and chooses, per item, whether the row shows a start
 * time or a view count. setLiveData stores the item, raises dirty bit 0x1 and schedules a rebind;
 * invalidateAll raises 0x2. executeBindings takes and clears the flags under the lock. When either
 * bit is set it reads eight values from the item, derives three visibilities and writes them all
 * to the views. imgStatus and layInfo are found by id, and the tagged views fill slots 1 to 8.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.common.ExpandKt;
import com.lornenex.sporteducation.R;

public class LyNewLiveItemListBindingImpl extends LyNewLiveItemListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-located views take slots 9 and 10 after the eight tagged views, so eleven slots
        // are mapped counting the root.
        sViewsWithIds.put(R.id.imgStatus, 9);
        sViewsWithIds.put(R.id.layInfo, 10);
    }
    // views
    @NonNull
    private final com.noober.background.view.BLConstraintLayout mboundView0;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public LyNewLiveItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LyNewLiveItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the public roundImageView and slot 3 to tvStatus; slots 4 to 8 become
        // mboundView2 and mboundView4 to 7, so field suffixes do not match slot numbers.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.roundImageView.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lornenex.baselib.widget.RoundImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[7];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[8];
        this.mboundView7.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any pending 0x1; both fall inside the 0x3 mask checked by
                // executeBindings.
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
        // Id 4 is the single accepted variable, matching the id notified in setLiveData; other ids
        // return false and change nothing.
        if (4 == variableId) {
            setLiveData((com.lornenex.module.live.bean.LiveData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveData(@Nullable com.lornenex.module.live.bean.LiveData LiveData) {
        // Any item is accepted, including null, which clears all texts and shows mboundView1.
        this.mLiveData = LiveData;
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
        // Taking and clearing the flags together means a setLiveData landing during this pass
        // raises a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewNum = null;
        java.lang.String title = null;
        java.lang.String startTime = null;
        java.lang.String liveStatus = null;
        java.lang.String org = null;
        java.lang.String pictureUrl = null;
        java.lang.String teacher = null;
        java.lang.String status = null;
        // The item is read once so the whole pass uses one snapshot of mLiveData.
        com.lornenex.module.live.bean.LiveData liveData = mLiveData;
        int pictureVisibility = 0;
        int mboundView6Visibility = 0;
        int mboundView7Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null item the strings keep their null defaults, so statusEquals comes out
                // false and pictureEmpty true.
                if (liveData != null) {
                    // read liveData.live_viewnum_false
                    viewNum = liveData.getLive_viewnum_false();
                    // read liveData.live_starttime
                    startTime = liveData.getLive_starttime();
                    // read liveData.live_title
                    title = liveData.getLive_title();
                    // read liveData.live_status
                    liveStatus = liveData.getLive_status();
                    // read liveData.live_jigou
                    org = liveData.getLive_jigou();
                    // read liveData.live_pic
                    pictureUrl = liveData.getLive_pic();
                    // read liveData.live_teacher
                    teacher = liveData.getLive_teacher();
                    // read liveData.live_status_name
                    status = liveData.getLive_status_name();
                }


                // read ("0").equals(liveData.live_status)
                boolean statusEquals = ("0").equals(liveStatus);


                // read TextUtils.isEmpty(pictureUrl)
                boolean pictureEmpty = android.text.TextUtils.isEmpty(pictureUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(statusEquals) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x44L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pictureEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // status "0" shows the start time, any other status the view count
                mboundView7Visibility = ((statusEquals) ? (View.VISIBLE) : (View.GONE));
                // mboundView1 is VISIBLE when live_pic is null or "" and GONE otherwise.
                pictureVisibility = ((pictureEmpty) ? (View.VISIBLE) : (View.GONE));
                // Example: a live_status of "0" hides mboundView6 and shows mboundView7. Values
                // such as "1", null or " 0" do the reverse, since the test is an exact string
                // match. The two views always take opposite visibilities.
                mboundView6Visibility = ((statusEquals) ? (View.GONE) : (View.VISIBLE));
        }
        // Both time and count texts are written even when their view is hidden, so the hidden view
        // still holds this item's value.
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is passed to ExpandKt.ImgUrl whether or not it is empty; mboundView1's
            // visibility is set separately.
            ExpandKt.ImgUrl(this.roundImageView, pictureUrl);
            this.mboundView1.setVisibility(pictureVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, org);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, teacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewNum);
            this.mboundView6.setVisibility(mboundView6Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, startTime);
            this.mboundView7.setVisibility(mboundView7Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
