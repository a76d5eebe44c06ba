/*
 * Turns a TagData event row and an integer status into the row's texts, images and the visibility
 * of its status container. Each setter stores its value, sets a dirty bit under the object lock
 * and requests a rebind. executeBindings later takes and clears the bits in one locked step and
 * writes only the views whose inputs changed. The constructor wires the views from the inflated
 * slot array and ends with invalidateAll, so the first pass writes every bound view.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

/**
 * Binds one event row of the search list (same row as ly_saishi_seach_list_home_search) from a TagData and a status value. Bit 0x1 marks tagData dirty, 0x2
 * marks status, and 0x4 forces a full rebind.
 */
public class LySaishiSeachListBindingImpl extends LySaishiSeachListBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression: the event name (slot 14) and the
     * divider line (slot 15). Slots run from 0 to 15, which matches the count of 16 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEventName, 14);
        sViewsWithIds.put(R.id.line, 15);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView visitingTeamScoreText;
    @NonNull
    private final android.widget.TextView homeTeamScoreText;
    @NonNull
    private final com.lornenex.baselib.widget.RoundImageView visitingTeamLogoImage;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array by tag and id; the private
     * constructor then reads views from that array.
     */
    public LySaishiSeachListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LySaishiSeachListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index, and the order of arguments must match the superclass
        // constructor's parameter order. For example, slot 12 is btTitle and slot 1 is
        // eventLogoImage.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[13]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Bound views carry layout tags that are used to find them during mapping; once the views
        // are found, the tags are cleared.
        this.btTitle.setTag(null);
        this.btTitle1.setTag(null);
        this.eventLogoImage.setTag(null);
        this.homeTeamLogoImage.setTag(null);
        this.statusContainerView.setTag(null);
        // The root, both score texts and the visiting logo are kept in this class's own fields,
        // because the superclass constructor takes no slot for them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.visitingTeamScoreText = (android.widget.TextView) bindings[11];
        this.visitingTeamScoreText.setTag(null);
        this.homeTeamScoreText = (android.widget.TextView) bindings[8];
        this.homeTeamScoreText.setTag(null);
        this.visitingTeamLogoImage = (com.lornenex.baselib.widget.RoundImageView) bindings[9];
        this.visitingTeamLogoImage.setTag(null);
        this.eventTimeText.setTag(null);
        this.eventTimeAndTypeText.setTag(null);
        this.tvHomeTeam.setTag(null);
        this.addressText.setTag(null);
        this.tvVisitingTeam.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then replaces the
        // all-ones starting flags with 0x4 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x4 alone is enough for a full rebind, because both the 0x5 test and the 0x6 test
     * match 0x4, so every bound view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setter or invalidateAll and the
     * next executeBindings.
     */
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
        // Only ids 4 (data) and 22 (type) are accepted. Any other id returns false and leaves
        // the state unchanged.
        boolean variableSet = true;
        // variable ids from the generated BR class
        if (4 == variableId) {
            setData((com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData) variable);
        }
        else if (22 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The row is stored before the lock is taken; only the flag update is locked.
     * notifyPropertyChanged(4) informs observers of variable id 4, and requestRebind schedules
     * executeBindings instead of binding at once, so the views change on a later pass rather than
     * inside this call.
     */
    @Override
    public void setData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData TagData) {
        this.tagData = TagData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as setData for the status, using bit 0x2 and variable id 22.
     */
    @Override
    public void setType(@Nullable java.lang.Integer Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets its bit on the cleared value and gets a pass of its own, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData = this.tagData;
        java.lang.Integer status = this.status;

        java.lang.String tagDataEventAgainstTime = null;
        java.lang.String tagDataVisitingTeamLogo = null;
        java.lang.String tagDataEventLogo = null;
        java.lang.String tagDataVisitingTeam = null;
        java.lang.String tagDataAgainstType = null;
        java.lang.String tagDataHomeTeamLogo = null;
        java.lang.String tagDataEventTime = null;
        java.lang.String tagDataAddress = null;
        boolean statusInt1 = false;
        java.lang.String tagDataEventAgainstStatusTitle = null;
        java.lang.String tagDataHomeTeamScore = null;
        java.lang.String tagDataHomeTeam = null;
        java.lang.String tagDataVisitingTeamScore = null;
        int statusInt1ViewVISIBLEViewGONE = 0;
        java.lang.String tagDataEventAgainstTimeChar = null;
        java.lang.String tagDataEventAgainstTimeCharTagDataAgainstType = null;

        // 0x5 matches tagData (0x1) or a full rebind (0x4). The combined text is the time, a line
        // break, then the type: event_against_time "19:30" with against_type "final" gives
        // "19:30", a line break, "final". Java turns null into the word null, so a null tagData
        // gives null, a line break, null.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null tagData every field stays null, and the views are then given null
                // texts and null image URLs.
                if (tagData != null) {
                    // read tagData.event_against_time
                    tagDataEventAgainstTime = tagData.getEvent_against_time();
                    // read tagData.visiting_team_logo
                    tagDataVisitingTeamLogo = tagData.getVisiting_team_logo();
                    // read tagData.event_logo
                    tagDataEventLogo = tagData.getEvent_logo();
                    // read tagData.visiting_team
                    tagDataVisitingTeam = tagData.getVisiting_team();
                    // read tagData.against_type
                    tagDataAgainstType = tagData.getAgainst_type();
                    // read tagData.home_team_logo
                    tagDataHomeTeamLogo = tagData.getHome_team_logo();
                    // read tagData.event_time
                    tagDataEventTime = tagData.getEvent_time();
                    // read tagData.event_against_status_title
                    tagDataEventAgainstStatusTitle = tagData.getEvent_against_status_title();
                    // read tagData.home_team_score
                    tagDataHomeTeamScore = tagData.getHome_team_score();
                    // read tagData.home_team
                    tagDataHomeTeam = tagData.getHome_team();
                    // read tagData.visiting_team_score
                    tagDataVisitingTeamScore = tagData.getVisiting_team_score();
                    // read tagData.address
                    tagDataAddress = tagData.getAddress();
                }

                // read (tagData.event_against_time) + ('\n')
                tagDataEventAgainstTimeChar = (tagDataEventAgainstTime) + ("\n");
                // read ((tagData.event_against_time) + ('\n')) + (tagData.against_type)
                tagDataEventAgainstTimeCharTagDataAgainstType = (tagDataEventAgainstTimeChar) + (tagDataAgainstType);
        }
        // 0x6 matches status (0x2) or a full rebind (0x4). safeUnbox turns a null status into 0,
        // so only a status of 1 shows the container; 0, 2 or null set it to GONE, which also
        // removes its layout space.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(status) == 1

                statusInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(status)) == (1);
            // Bits 0x8 and 0x10 record which branch was taken, and they are set only on this
            // pass's local copy of the flags.
            if((dirtyFlags & 0x6L) != 0) {
                if(statusInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(status) == 1 ? View.VISIBLE : View.GONE
                statusInt1ViewVISIBLEViewGONE = ((statusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All writes come after all reads, in a separate block with the same 0x5 test. btTitle and
        // btTitle1 both show the status title.
        if ((dirtyFlags & 0x5L) != 0) {

            com.lornenex.common.ExpandKt.ImgUrl(this.eventLogoImage, tagDataEventLogo);
            com.lornenex.common.ExpandKt.ImgUrl(this.homeTeamLogoImage, tagDataHomeTeamLogo);
            com.lornenex.common.ExpandKt.ImgUrl(this.visitingTeamLogoImage, tagDataVisitingTeamLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btTitle, tagDataEventAgainstStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btTitle1, tagDataEventAgainstStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visitingTeamScoreText, tagDataVisitingTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeamScoreText, tagDataHomeTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTimeText, tagDataEventTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTimeAndTypeText, tagDataEventAgainstTimeCharTagDataAgainstType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeam, tagDataHomeTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, tagDataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitingTeam, tagDataVisitingTeam);
        }
        // Visibility is written only when a status change or a full rebind is pending, so a new
        // tagData alone leaves the container's visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.statusContainerView.setVisibility(statusInt1ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagData
        flag 1 (0x2L): status
        flag 2 (0x4L): null
        flag 3 (0x8L): statusInt1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): statusInt1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
