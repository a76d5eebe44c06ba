/*
 * Binds score data to the scoreboard layout and drives three included dialog bindings as children.
 * The constructor maps 18 slots, puts the included bindings in slots 5 to 7 and registers them as
 * contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all three children, so the screen refreshes as one unit. Dirty bits 0x1, 0x2 and
 * 0x4 come from whole-object changes in the children, 0x8 from setTagData and 0x10 from
 * invalidateAll. Only bits 0x8 and 0x10 cause the four score and team text views to be rewritten.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcSaishiJifenbanBindingImpl extends AcSaishiJifenbanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the bindings array; setIncludes(0, ...) places the three included
        // layouts directly under the root in slot 0 and assigns them slots 5, 6 and 7 in the order
        // listed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"ly_saishi_dialog_quiyuan", "ly_saishi_dialog_yanse", "ly_saishi_dialog_submit"},
            new int[] {5, 6, 7},
            new int[] {com.lornenex.sporteducation.R.layout.ly_saishi_dialog_quiyuan, com.lornenex.sporteducation.R.layout.ly_saishi_dialog_yanse, com.lornenex.sporteducation.R.layout.ly_saishi_dialog_submit});
        // Maps the remaining id-only views to slots 8 to 17; slots 1 to 4 hold the bound team and
        // score text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgBack, 8);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyNums, 9);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lylef, 10);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgLyLef, 11);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imglef, 12);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.lyRig, 13);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgLyRig, 14);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.imgrig, 15);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.tvSubmit, 16);
        sViewsWithIds.put(com.lornenex.sporteducation.R.id.rv, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvHomeScore;
    @NonNull
    private final android.widget.TextView tvVisitingScore;

    public AcSaishiJifenbanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must exceed the highest slot index used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AcSaishiJifenbanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: indexes 0, 1 and 2 are the quiyuan, yanse and submit bindings, in
        // the order onFieldChange checks them.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBinding) bindings[5]
            , (com.noober.background.view.BLLinearLayout) bindings[13]
            , (com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBinding) bindings[7]
            , (com.lornenex.sporteducation.databinding.LySaishiDialogYanseBinding) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.noober.background.view.BLTextView) bindings[16]
            , (com.noober.background.view.BLTextView) bindings[1]
            , (com.noober.background.view.BLTextView) bindings[4]
            );
        // Registers each included binding as a child of this one, so its rebind requests are
        // routed through this parent.
        setContainedBinding(this.dialogQuiyuanBinding);
        setContainedBinding(this.dialogSubmitBinding);
        setContainedBinding(this.dialogYanseBinding);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvHomeScore = (android.widget.TextView) bindings[2];
        this.tvHomeScore.setTag(null);
        this.tvVisitingScore = (android.widget.TextView) bindings[3];
        this.tvVisitingScore.setTag(null);
        // These two views come from the base class but carry binding expressions, so their
        // inflation tags are cleared like the private ones.
        this.tvHomeTeam.setTag(null);
        this.tvVisitingTeam.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x10, replacing any pending bits, since that bit
                // alone rewrites all four text views.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, so a full refresh reaches every dialog's views, not
        // only this layout's.
        dialogYanseBinding.invalidateAll();
        dialogQuiyuanBinding.invalidateAll();
        dialogSubmitBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the three children has unapplied changes.
        if (dialogYanseBinding.hasPendingBindings()) {
            return true;
        }
        if (dialogQuiyuanBinding.hasPendingBindings()) {
            return true;
        }
        if (dialogSubmitBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; other ids return false.
        if (4 == variableId) {
            setTagData((com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each child, so lifecycle-aware values bound inside the
        // dialogs follow the screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dialogQuiyuanBinding.setLifecycleOwner(lifecycleOwner);
        dialogYanseBinding.setLifecycleOwner(lifecycleOwner);
        dialogSubmitBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTagData(@Nullable com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData TagData) {
        this.mTagData = TagData;
        synchronized(this) {
            // ORs in bit 0x8, leaving any pending child or full-refresh bits in place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which watched child changed: 0 quiyuan, 1 yanse, 2 submit; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeQuiyuanBinding((com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBinding) object, fieldId);
            case 1 :
                return onChangeYanseBinding((com.lornenex.sporteducation.databinding.LySaishiDialogYanseBinding) object, fieldId);
            case 2 :
                return onChangeSubmitBinding((com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuiyuanBinding(com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBinding QuiyuanBinding, int fieldId) {
        // fieldId 0 is the whole-object change id; the child's dirty bit is set and true is
        // returned, which schedules a rebind. Changes to single properties return false and are
        // not recorded here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYanseBinding(com.lornenex.sporteducation.databinding.LySaishiDialogYanseBinding YanseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitBinding(com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBinding SubmitBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock so changes arriving during this pass go
            // to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagDataHomeTeamScore = null;
        java.lang.String tagDataHomeTeam = null;
        com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData = mTagData;
        java.lang.String tagDataVisitingTeamScore = null;
        java.lang.String tagDataVisitingTeam = null;

        // Mask 0x18 is the tagData bit 0x8 plus the full-refresh bit 0x10. Example: a change
        // reported by the yanse child leaves dirtyFlags at 0x2, and 0x2 & 0x18 = 0, so the text
        // views are untouched while the child still rebinds below.
        if ((dirtyFlags & 0x18L) != 0) {



                // A null tagData leaves all four strings null, which clears the text views.
                if (tagData != null) {
                    tagDataHomeTeamScore = tagData.getHome_team_score();
                    tagDataHomeTeam = tagData.getHome_team();
                    tagDataVisitingTeamScore = tagData.getVisiting_team_score();
                    tagDataVisitingTeam = tagData.getVisiting_team();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeScore, tagDataHomeTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitingScore, tagDataVisitingTeamScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitingTeam, tagDataVisitingTeam);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeam, tagDataHomeTeam);
        }
        // Runs each child's pending bindings on every pass, whatever the parent's bits were, so
        // the dialogs are not left stale.
        executeBindingsOn(dialogYanseBinding);
        executeBindingsOn(dialogQuiyuanBinding);
        executeBindingsOn(dialogSubmitBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Quiyuan
        flag 1 (0x2L): Yanse
        flag 2 (0x4L): Submit
        flag 3 (0x8L): TagData
        flag 4 (0x10L): null
    flag mapping end*/
}
