/*
 * Binds a player row of the team editor from two variables: a shirt-number string and a TagData.
 * The constructor maps nine views into slots by id, hands them to the superclass and schedules a
 * first bind. Each setter stores its value, raises its dirty bit and requests a rebind.
 * executeBindings then clears the flags and writes every bound view from the stored values,
 * whichever bits were set.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornenex.sporteducation.R;

/**
 * One player row of the team editor: the title row, or the player (avatar, name) with the shirt number of playNumber; the adapter shows one of the two.
 */
public class LySaishiQiuduiEdituserBindingImpl extends LySaishiQiuduiEdituserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that the constructor reads below. Slot 0 belongs to the root,
        // so the indices start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyTitle, 1);
        sViewsWithIds.put(R.id.tvTitleName, 2);
        sViewsWithIds.put(R.id.tvTitleNum, 3);
        sViewsWithIds.put(R.id.viewLine, 4);
        sViewsWithIds.put(R.id.lyNums, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.tvRealname, 7);
        sViewsWithIds.put(R.id.tvNum1, 8);
        sViewsWithIds.put(R.id.imgAdd, 9);
    }


    public LySaishiQiuduiEdituserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must stay above the highest slot index, 9. Otherwise mapBindings has no
        // room for imgAdd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LySaishiQiuduiEdituserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; for example, slot 6
        // is the avatar view. The 0 is the count of observed fields, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x7 sets the playNumber bit, the tagData bit and the full-rebind bit, replacing the
            // all-ones starting value.
            mDirtyFlags = 0x7L;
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

    public void setPlayNumber(@Nullable java.lang.String PlayNumber) {
        // The value is stored before the bit is raised, so the bind that follows reads it.
        this.mPlayNumber = PlayNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setTagData(@Nullable com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData TagData) {
        this.mTagData = TagData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // The flags are cleared without being read. Every view below is written on each pass,
            // so a change to playNumber alone still reloads the avatar.
            mDirtyFlags = 0;
        }
        java.lang.String playNumber = mPlayNumber;
        com.lornenex.module.saishi.bean.SaishiDetailRsp.KdxxData.TagData tagData = mTagData;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleName, "球员");
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleNum, "球号");
        // With a null tagData, the avatar and the name both receive null, while the two title
        // texts stay fixed.
        com.lornenex.common.ExpandKt.ImgUrl(this.ivAvatar, tagData == null ? null : tagData.getTouxiang());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealname, tagData == null ? null : tagData.getRealname());
        // playNumber is not null-checked, so a null value goes to the adapter unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNum1, playNumber);
    }
    // dirty flags: one bit per variable, the next bit for invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
