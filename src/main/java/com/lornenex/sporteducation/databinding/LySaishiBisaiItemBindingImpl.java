/*
 * Concrete binding for the list item: it locates the layout's thirteen views once, then copies the
 * strings of a TagData into them whenever a rebind runs. A long bit mask records what changed: bit
 * 0x1 when setTagData stores a new value, and bit 0x2 when invalidateAll forces a full refresh.
 * Both methods set bits and request a rebind. The framework later calls executeBindings, which
 * takes and clears the mask under the object lock and writes every bound view if either bit was
 * set.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RadiuImageView;
import com.lornenex.module.saishi.bean.SaiShiHomeBean;
import com.lornenex.sporteducation.R;

public class LySaishiBisaiItemBindingImpl extends LySaishiBisaiItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding tag to their slots in the bindings array; indexes
   * 10 to 12 follow the tagged views at 0 to 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // imgCenter, viewLef and viewRig are reached only through these id slots, and executeBindings
    // writes to none of them.
    sViewsWithIds.put(R.id.imgCenter, 10);
    sViewsWithIds.put(R.id.viewLef, 11);
    sViewsWithIds.put(R.id.viewRig, 12);
  }
  // views
  @NonNull
  private final RadiuImageView imgAgainstPic;
  @NonNull
  private final com.noober.background.view.BLTextView tvHomeTeam;
  @NonNull
  private final com.noober.background.view.BLTextView tvHomeTeamScore;
  @NonNull
  private final com.noober.background.view.BLTextView tvVisitingTeamScore;
  @NonNull
  private final com.noober.background.view.BLTextView tvVisitingTeam;

  // update flag
  private long mDirtyFlags = -1L;

  public LySaishiBisaiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 13 slots. Tagged views go to the
    // index in their tag, and the views listed above go to the index given here; no layouts are
    // included, so sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private LySaishiBisaiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, since changes inside the bound value are not watched. The
    // casts pair array slots with base parameters: slot 0 is the root LinearLayout, 2 and 3 the
    // status and event texts, 4 and 5 the two logos, and 10 to 12 the id-only views.
    super(bindingComponent, root, 0
        , (com.lornenex.baselib.widget.RoundImageView) bindings[4]
        , (com.lornenex.baselib.widget.RoundImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (com.noober.background.view.BLTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.noober.background.view.BLView) bindings[11]
        , (com.noober.background.view.BLView) bindings[12]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to find these views, leaving the view tags free for
    // other use.
    this.imgHomeLogo.setTag(null);
    this.imgVisitingLogo.setTag(null);
    // Slots 1 and 6 to 9 hold views this layout binds but the base class does not expose, so they
    // live only in this subclass.
    this.imgAgainstPic = (RadiuImageView) bindings[1];
    this.imgAgainstPic.setTag(null);
    this.tvHomeTeam = (com.noober.background.view.BLTextView) bindings[6];
    this.tvHomeTeam.setTag(null);
    this.tvHomeTeamScore = (com.noober.background.view.BLTextView) bindings[7];
    this.tvHomeTeamScore.setTag(null);
    this.tvVisitingTeamScore = (com.noober.background.view.BLTextView) bindings[8];
    this.tvVisitingTeamScore.setTag(null);
    this.tvVisitingTeam = (com.noober.background.view.BLTextView) bindings[9];
    this.tvVisitingTeam.setTag(null);
    this.tvAgainstStatus.setTag(null);
    this.tvEventName.setTag(null);
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can later return it for that view.
    setRootTag(root);
    // Schedules the first bind with the full-refresh bit; without it the views would keep their
    // layout defaults until setTagData is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the bits left from the initial -1 are dropped and only the
        // full-refresh bit remains.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one from a pending setTagData, means executeBindings still has
        // work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4 is the id this layout uses for the tagData variable, the same value passed to
    // notifyPropertyChanged in setTagData; any other id returns false because this layout has no
    // such variable.
    if (4 == variableId) {
      setTagData((SaiShiHomeBean.BsdzData.TagData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTagData(@Nullable SaiShiHomeBean.BsdzData.TagData TagData) {
    // The value is stored before the dirty bit is set under the lock. A null value is accepted and
    // later blanks every bound view.
    this.mTagData = TagData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on this binding for property 4, then schedules the rebind that pushes the
    // new strings into the views.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever calls for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the mask in one locked step, so a setTagData that arrives while views
      // are being written sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tagDataAgainst_status_title = null;
    java.lang.String tagDataHome_team_logo = null;
    java.lang.String tagDataHome_team_score = null;
    java.lang.String tagDataVisiting_team_logo = null;
    java.lang.String tagDataEvent_name = null;
    java.lang.String tagDataHome_team = null;
    java.lang.String tagDataEvent_against_pic = null;
    java.lang.String tagDataVisiting_team_score = null;
    java.lang.String tagDataVisiting_team = null;
    // Reads the field once into a local, so all views in this pass come from the same object even
    // if setTagData replaces the field meanwhile.
    com.lornenex.module.saishi.bean.SaiShiHomeBean.BsdzData.TagData tagData = mTagData;

    // 0x3 covers both the new-value bit and the full-refresh bit. A setTagData right after
    // construction leaves the mask at 0x3 before the first pass, while a later setTagData alone
    // gives 0x1; in both cases the branch runs.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null tagData every local stays null, so the block below sets null texts
                // and hands null to the image helper.
                if (tagData != null) {
                    // read tagData.against_status_title
                    tagDataAgainst_status_title = tagData.getAgainst_status_title();
                    // read tagData.home_team_logo
                    tagDataHome_team_logo = tagData.getHome_team_logo();
                    // read tagData.home_team_score
                    tagDataHome_team_score = tagData.getHome_team_score();
                    // read tagData.visiting_team_logo
                    tagDataVisiting_team_logo = tagData.getVisiting_team_logo();
                    // read tagData.event_name
                    tagDataEvent_name = tagData.getEvent_name();
                    // read tagData.home_team
                    tagDataHome_team = tagData.getHome_team();
                    // read tagData.event_against_pic
                    tagDataEvent_against_pic = tagData.getEvent_against_pic();
                    // read tagData.visiting_team_score
                    tagDataVisiting_team_score = tagData.getVisiting_team_score();
                    // read tagData.visiting_team
                    tagDataVisiting_team = tagData.getVisiting_team();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // ImgUrl from the common package takes a view and a string from the item; the three image
        // views get the home logo, the visiting logo and the event picture, in that order.
        com.lornenex.common.ExpandKt.ImgUrl(this.imgHomeLogo, tagDataHome_team_logo);
        com.lornenex.common.ExpandKt.ImgUrl(this.imgVisitingLogo, tagDataVisiting_team_logo);
        com.lornenex.common.ExpandKt.ImgUrl(this.imgAgainstPic, tagDataEvent_against_pic);
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one,
        // which avoids needless relayout when an item is rebound with the same strings.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeam, tagDataHome_team);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeamScore, tagDataHome_team_score);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitingTeamScore, tagDataVisiting_team_score);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitingTeam, tagDataVisiting_team);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAgainstStatus, tagDataAgainst_status_title);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventName, tagDataEvent_name);
    }
  }
  /* flag mapping
        flag 0 (0x1L): tagData
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
