/*
 * Declares the scoreboard layout's binding type: public final references to its views and to three
 * nested bindings for included dialog layouts, plus the bindable mTagData. The generated subclass
 * passes every reference through the constructor and implements setTagData, which stores the value
 * that getTagData returns.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AcSaishiJifenbanBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.FrameLayout imgLyLeft;
    @NonNull
    public final android.widget.FrameLayout imgLyRight;
    @NonNull
    public final android.widget.ImageView imgLeft;
    @NonNull
    public final android.widget.ImageView imgRight;
    @NonNull
    public final android.widget.LinearLayout lyNums;
    /**
     * Holds the binding object for an included layout, not a view; its own views are reached
     * through its fields.
     */
    @NonNull
    public final com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBinding dialogQuiyuanBinding;
    @NonNull
    public final com.noober.background.view.BLLinearLayout lyRight;
    @NonNull
    public final com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBinding dialogSubmitBinding;
    @NonNull
    public final com.lornenex.sporteducation.databinding.LySaishiDialogYanseBinding dialogYanseBinding;
    @NonNull
    public final com.noober.background.view.BLLinearLayout lyLeft;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.noober.background.view.BLTextView tvSubmit;
    @NonNull
    public final com.noober.background.view.BLTextView tvHomeTeam;
    @NonNull
    public final com.noober.background.view.BLTextView tvVisitingTeam;
    /**
     * Set only through the subclass's setTagData, which also marks the bindings dirty; writing the
     * field directly would not refresh the views.
     */
    @Bindable
    protected com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData mTagData;

    /**
     * The arguments must follow this exact order, because the subclass passes casts of fixed array
     * slots in the same sequence.
     */
    protected AcSaishiJifenbanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgBack
        , android.widget.FrameLayout imgLyLeft
        , android.widget.FrameLayout imgLyRight
        , android.widget.ImageView imgLeft
        , android.widget.ImageView imgRight
        , android.widget.LinearLayout lyNums
        , com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBinding dialogQuiyuanBinding
        , com.noober.background.view.BLLinearLayout lyRight
        , com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBinding dialogSubmitBinding
        , com.lornenex.sporteducation.databinding.LySaishiDialogYanseBinding dialogYanseBinding
        , com.noober.background.view.BLLinearLayout lyLeft
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.noober.background.view.BLTextView tvSubmit
        , com.noober.background.view.BLTextView tvHomeTeam
        , com.noober.background.view.BLTextView tvVisitingTeam
    ) {
        // _localFieldCount sizes the base class's table of watched objects; the subclass passes 3,
        // one per included dialog binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.imgLyLeft = imgLyLeft;
        this.imgLyRight = imgLyRight;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.lyNums = lyNums;
        this.dialogQuiyuanBinding = dialogQuiyuanBinding;
        this.lyRight = lyRight;
        this.dialogSubmitBinding = dialogSubmitBinding;
        this.dialogYanseBinding = dialogYanseBinding;
        this.lyLeft = lyLeft;
        this.rvList = rvList;
        this.tvSubmit = tvSubmit;
        this.tvHomeTeam = tvHomeTeam;
        this.tvVisitingTeam = tvVisitingTeam;
    }
    /**
     * Implementations store the value in mTagData, mark it dirty, notify listeners and request a
     * rebind.
     */
    public abstract void setTagData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData TagData);

    @androidx.annotation.Nullable
    public com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData getTagData() {
        return mTagData;
    }
}
