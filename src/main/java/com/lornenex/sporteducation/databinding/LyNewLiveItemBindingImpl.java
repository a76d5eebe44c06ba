/*
 * Renders one LiveData item into a live-item layout. setLiveData stores the item, raises dirty bit
 * 0x1 and schedules a rebind, while invalidateAll raises bit 0x2 instead. executeBindings acts
 * when either bit is set, so a full refresh and a data change take the same path: it copies six
 * text values into the views and passes the picture URL on. Views carrying a binding tag are
 * located by mapBindings, and imgStatus is located by its id. Some slots become private fields and
 * the others go to the superclass.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.common.ExpandKt;
import com.lornenex.sporteducation.R;

public class LyNewLiveItemBindingImpl extends LyNewLiveItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // imgStatus is the only view found by id and lands in slot 8 after the seven tagged views,
        // giving nine slots with the root.
        sViewsWithIds.put(R.id.imgStatus, 8);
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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public LyNewLiveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LyNewLiveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the public roundImageView and slot 2 the private mboundView1, both
        // RoundImageView; the URL goes to the first and the empty-picture visibility to the
        // second.
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (com.lornenex.baselib.widget.RadiuImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Once mapBindings has located a view its tag is no longer needed, so each bound view's
        // tag is cleared.
        this.roundImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lornenex.baselib.widget.RoundImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[7];
        this.mboundView5.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any pending 0x1; the 0x3 mask in executeBindings treats
                // both bits the same.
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
        // Id 4 is the only variable accepted, the same id passed to notifyPropertyChanged in
        // setLiveData; any other id changes nothing and returns false.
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
        // The field is written before the dirty bit is raised, so the pass that the bit triggers
        // reads the new item.
        this.mLiveData = LiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 4 before scheduling the rebind; a null item is accepted.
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
        // Reading and zeroing the flags in one locked step means a setLiveData arriving during
        // this pass raises a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewNum = null;
        java.lang.String title = null;
        java.lang.String org = null;
        java.lang.String pictureUrl = null;
        java.lang.String teacher = null;
        java.lang.String status = null;
        // Read once into a local so every view in this pass is filled from the same item.
        com.lornenex.module.live.bean.LiveData liveData = mLiveData;
        int pictureVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string keeps its null default, so each text view gets
                // null text and pictureEmpty comes out true.
                if (liveData != null) {
                    // read liveData.live_viewnum_false
                    viewNum = liveData.getLive_viewnum_false();
                    // read liveData.live_title
                    title = liveData.getLive_title();
                    // read liveData.live_jigou
                    org = liveData.getLive_jigou();
                    // read liveData.live_pic
                    pictureUrl = liveData.getLive_pic();
                    // read liveData.live_teacher
                    teacher = liveData.getLive_teacher();
                    // read liveData.live_status_name
                    status = liveData.getLive_status_name();
                }


                // read TextUtils.isEmpty(pictureUrl)
                boolean pictureEmpty = android.text.TextUtils.isEmpty(pictureUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(pictureEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the placeholder image shows only while there is no picture
                pictureVisibility = ((pictureEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a live_pic of null or "" makes pictureEmpty true, so mboundView1 becomes
            // VISIBLE while ImgUrl still receives that value; a non-empty URL makes it GONE.
            ExpandKt.ImgUrl(this.roundImageView, pictureUrl);
            this.mboundView1.setVisibility(pictureVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text matches what the
            // view already holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, teacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, org);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, status);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
