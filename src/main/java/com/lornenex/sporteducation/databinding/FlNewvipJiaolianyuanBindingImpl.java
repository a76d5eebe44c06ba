/*
 * Binds a layout that includes the ly_newvip_vipbt layout three times, so along with its plain
 * views it owns three child bindings and keeps them in step with itself. The static include table
 * lets mapBindings turn slots 1 to 3 into LyNewvipVipbtBinding objects, and the constructor
 * registers each one as a contained binding. Invalidation, pending checks, execution and the
 * lifecycle owner are all passed on to the three children. A change reported by a child arrives
 * through onFieldChange and sets that child's bit in mDirtyFlags.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FlNewvipJiaolianyuanBindingImpl extends FlNewvipJiaolianyuanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots: the root at 0, the three includes at 1 to 3, and 15 views with ids at 4 to 18.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // All three includes sit directly under the root (slot 0). The three arrays line up by
        // position, giving each include its tag name, its slot and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"ly_newvip_vipbt", "ly_newvip_vipbt", "ly_newvip_vipbt"},
            new int[] {1, 2, 3},
            new int[] {com.lornenex.sporteducation.R.layout.ly_newvip_vipbt,
                com.lornenex.sporteducation.R.layout.ly_newvip_vipbt,
                com.lornenex.sporteducation.R.layout.ly_newvip_vipbt});
        // Plain views take the slots after the includes, starting at 4, so they never collide with
        // slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgTopbg, 4);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.img_top_infobg, 5);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgTouxaing, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvName, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvTime, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgLevel, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgCenterAd, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.viewIndicator, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvQyName, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.recyclerView, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.bottomBg, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.layoutAgree, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgAgree, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvAgreement, 17);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.pay, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlNewvipJiaolianyuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FlNewvipJiaolianyuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves one observed field per include; onFieldChange treats
        // local fields 0, 1 and 2 as the first, second and third include. Slots 1, 2 and 3 arrive
        // as LyNewvipVipbtBinding objects rather than views.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) bindings[1]
            , (com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) bindings[2]
            , (com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) bindings[3]
            , (com.noober.background.view.BLTextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.noober.background.view.BLView) bindings[11]
            );
        // Makes this binding the container of each include, so a rebind one of them requests is
        // requested on this binding instead.
        setContainedBinding(this.firstVipBt);
        setContainedBinding(this.secondVipBt);
        setContainedBinding(this.thirdVipBt);
        // The root ConstraintLayout is kept here instead of being passed to the parent
        // constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 (0x8) for this binding, then invalidates every include too, so
                // all three are rebound when this binding executes.
                mDirtyFlags = 0x8L;
        }
        firstVipBt.invalidateAll();
        secondVipBt.invalidateAll();
        thirdVipBt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work pending on this binding or on any of the three includes counts; the includes are
        // checked in order, and the first with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstVipBt.hasPendingBindings()) {
            return true;
        }
        if (secondVipBt.hasPendingBindings()) {
            return true;
        }
        if (thirdVipBt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for the include that reported it; an unknown local field
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onFirstVipBtChanged((com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) object, fieldId);
            case 1 :
                return onSecondVipBtChanged((com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) object, fieldId);
            case 2 :
                return onThirdVipBtChanged((com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstVipBtChanged(com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding binding, int fieldId) {
        // Only field id 0 marks the include dirty. It ORs in 0x1, so flags of 0x4 become 0x5, and
        // returns true to signal that a rebind is needed. Any other field id leaves the flags
        // alone and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondVipBtChanged(com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding binding, int fieldId) {
        // Same as the first include, but with bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdVipBtChanged(com.lornenex.sporteducation.databinding.LyNewvipVipbtBinding binding, int fieldId) {
        // Same pattern with bit 0x4; the three bits never overlap each other or the 0x8 set by
        // invalidateAll.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Flags are cleared before the children run, so a child change raised while they
                // execute sets a fresh bit instead of being wiped out.
                mDirtyFlags = 0;
        }
        // Runs each include's pending bindings as part of this pass, first to third.
        executeBindingsOn(firstVipBt);
        executeBindingsOn(secondVipBt);
        executeBindingsOn(thirdVipBt);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner, which may be null, on to all three includes so they follow the
        // parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstVipBt.setLifecycleOwner(lifecycleOwner);
        secondVipBt.setLifecycleOwner(lifecycleOwner);
        thirdVipBt.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag: bits 0-2 mark changes in the included layouts, bit 3 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
