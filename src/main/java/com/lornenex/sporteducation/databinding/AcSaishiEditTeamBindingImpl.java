/*
 * Binds one score-list bean to a team-editing screen: the constructor maps the inflated layout
 * into 12 slots, keeps the root, four text views and the team logo, and schedules a first bind.
 * setScoreList stores the bean, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the dirty bits under the object lock, then, if either
 * bit was set, reads team name, logo, event name, area and group name from the bean and writes
 * them to the views. A null bean writes nulls to every bound view. The four edit fields, title bar
 * and save button reach the base class but receive no bound values here.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcSaishiEditTeamBindingImpl extends AcSaishiEditTeamBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array (6 to 11); slots 0 to 5 hold the
        // root and the bound views that the private constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.titlebar, 6);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.editTeamName, 7);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.editTeamCoach, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.editScoreOne, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.editScoreTwo, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.saveButton, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvEventArea;
    @NonNull
    private final android.widget.TextView tvTeamName;
    @NonNull
    private final android.widget.TextView tvEventGroupName;
    @NonNull
    private final android.widget.TextView tvEventName;

    public AcSaishiEditTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 must exceed the highest slot index used, 11, or the casts below
        // would read past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AcSaishiEditTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.lornenex.baselib.widget.RoundImageView) bindings[5]
            , (com.lornenex.baselib.widget.bar.TitleBar) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[11]
            );
        // Clears the tag that layout inflation placed on this bound view, now that mapBindings has
        // used it to find the view.
        this.teamLogo.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEventArea = (android.widget.TextView) bindings[2];
        this.tvEventArea.setTag(null);
        this.tvEventGroupName = (android.widget.TextView) bindings[3];
        this.tvEventGroupName.setTag(null);
        this.tvEventName = (android.widget.TextView) bindings[1];
        this.tvEventName.setTag(null);
        this.tvTeamName = (android.widget.TextView) bindings[4];
        this.tvTeamName.setTag(null);
        // Links this binding to the root view so a later lookup on the root returns this instance.
        setRootTag(root);
        // Field initializers have already run, so this assignment replaces the all-ones starting
        // value of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending scoreList bit is dropped, because bit 0x2
                // alone already makes executeBindings rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false so the caller knows
        // the variable does not belong to this layout.
        if (4 == variableId) {
            setScoreList((com.lornenex.module.saishi.bean.SaishiScoreListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScoreList(@Nullable com.lornenex.module.saishi.bean.SaishiScoreListBean ScoreList) {
        this.mScoreList = ScoreList;
        synchronized(this) {
            // ORs in bit 0x1 so a pending full-refresh bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for property 4 before the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter running on another thread
        // during the view updates sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ScoreListEventArea = null;
        com.lornenex.module.saishi.bean.SaishiScoreListBean scoreList = mScoreList;
        java.lang.String ScoreListTeamLogo = null;
        java.lang.String ScoreListEventGroupName = null;
        java.lang.String ScoreListTeamName = null;
        java.lang.String ScoreListEventName = null;

        // Mask 0x3 covers both the bean bit and the full-refresh bit. Example: right after
        // setScoreList with nothing else pending, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the
        // bean is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every local stays null, so the views below are cleared rather
                // than skipped.
                if (scoreList != null) {
                    ScoreListTeamName = scoreList.getTeam_name();
                    ScoreListTeamLogo = scoreList.getTeam_logo();
                    ScoreListEventName = scoreList.getEvent_name();
                    ScoreListEventArea = scoreList.getEvent_area();
                    ScoreListEventGroupName = scoreList.getEvent_group_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The logo string, possibly null, goes to the project's ImgUrl helper for the teamLogo
            // view.
            com.lornenex.common.ExpandKt.ImgUrl(this.teamLogo, ScoreListTeamLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventArea, ScoreListEventArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventGroupName, ScoreListEventGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, ScoreListEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeamName, ScoreListTeamName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoreList
        flag 1 (0x2L): null
    flag mapping end*/
}
