/*
 * Fills a list row from one SaiShiHomeBean.BsdzData.TagData item and shows or hides wrapperLayout
 * from an Integer display flag. The row has two logo image views, two name texts, two score texts,
 * a status text and a two-line match text. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings then takes the flags once and updates only the view group
 * whose mask matches. The bits are 0x1 for the item, 0x2 for the flag and 0x4 for a full refresh;
 * they live in mDirtyFlags, which the setters and the pass share under synchronized(this).
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LySaishiSsdzList2BindingImpl extends LySaishiSsdzList2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings fills 10 slots, indices 0 to 9. Slots 3, 1, 9 and 2 become the base class's
     * homeLogoImage, wrapperLayout, eventStatusText and matchInfoText; slot 0 and slots 4 to 8
     * stay here as private fields.
     */
    public LySaishiSsdzList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LySaishiSsdzList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornenex.baselib.widget.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Every mapped view, including those held by the base class, has its locating tag cleared.
        this.homeLogoImage.setTag(null);
        this.wrapperLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.lornenex.baselib.widget.RoundImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.eventStatusText.setTag(null);
        this.matchInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks that executeBindings tests (0x5 and 0x6), so a full
                // refresh rewrites the item views and the visibility together.
                mDirtyFlags = 0x4L;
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
        if (4 == variableId) {
            setTagData((com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData) variable);
        }
        else if (22 == variableId) {
            setDisplayFlag((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTagData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData TagData) {
        this.mTagData = TagData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDisplayFlag(@Nullable java.lang.Integer DisplayFlag) {
        this.mDisplayFlag = DisplayFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagDataHomeTeamLogo = null;
        java.lang.String tagDataVisitingTeam = null;
        int displayFlagViewVISIBLEViewGONE = 0;
        java.lang.String tagDataAgainstType = null;
        java.lang.Integer displayFlag = mDisplayFlag;
        java.lang.String tagDataEventAgainstStatusTitle = null;
        boolean displayFlagEquals1 = false;
        java.lang.String tagDataVisitingTeamScore = null;
        com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData = mTagData;
        java.lang.String tagDataEventAgainstTime = null;
        java.lang.String tagDataEventAgainstTimeAgainstType = null;
        java.lang.String tagDataHomeTeamScore = null;
        java.lang.String tagDataHomeTeam = null;
        java.lang.String tagDataVisitingTeamLogo = null;

        // A null item leaves every string null. The joined match text puts a newline between its
        // two parts, so "A" and "B" become "A\nB"; Java concatenation turns a null part into the
        // text null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tagData != null) {
                    // read tagData.home_team_logo
                    tagDataHomeTeamLogo = tagData.getHome_team_logo();
                    // read tagData.visiting_team
                    tagDataVisitingTeam = tagData.getVisiting_team();
                    // read tagData.against_type
                    tagDataAgainstType = tagData.getAgainst_type();
                    // read tagData.event_against_status_title
                    tagDataEventAgainstStatusTitle = tagData.getEvent_against_status_title();
                    // read tagData.home_team_score
                    tagDataHomeTeamScore = tagData.getHome_team_score();
                    // read tagData.visiting_team_score
                    tagDataVisitingTeamScore = tagData.getVisiting_team_score();
                    // read tagData.visiting_team_logo
                    tagDataVisitingTeamLogo = tagData.getVisiting_team_logo();
                    // read tagData.event_against_time
                    tagDataEventAgainstTime = tagData.getEvent_against_time();
                    // read tagData.home_team
                    tagDataHomeTeam = tagData.getHome_team();
                }

                // read ((tagData.event_against_time) + ("\n")) + (tagData.against_type)
                tagDataEventAgainstTimeAgainstType = ((tagDataEventAgainstTime) + ("\n")) + (tagDataAgainstType);
        }

        // safeUnbox turns a null flag into 0, so wrapperLayout is VISIBLE only for a flag of 1.
        // Values of 0, 2 or null give View.GONE, which also removes its layout space.
        if ((dirtyFlags & 0x6L) != 0) {



                // read (displayFlag) == (1)
                displayFlagEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(displayFlag) == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(displayFlagEquals1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read displayFlag == 1 ? View.VISIBLE : View.GONE
                displayFlagViewVISIBLEViewGONE = ((displayFlagEquals1) ? (View.VISIBLE) : (View.GONE));
        }
        // Because 0x2 & 0x5 is 0, a flag-only change never rewrites the texts or images.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lornenex.common.ExpandKt.ImgUrl(this.homeLogoImage, tagDataHomeTeamLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tagDataHomeTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tagDataHomeTeamScore);
            com.lornenex.common.ExpandKt.ImgUrl(this.mboundView6, tagDataVisitingTeamLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, tagDataVisitingTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, tagDataVisitingTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventStatusText, tagDataEventAgainstStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchInfoText, tagDataEventAgainstTimeAgainstType);
        }
        // Visibility is applied only when a flag change or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {

            this.wrapperLayout.setVisibility(displayFlagViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagData
        flag 1 (0x2L): displayFlag
        flag 2 (0x4L): null
        flag 3 (0x8L): displayFlag == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): displayFlag == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
