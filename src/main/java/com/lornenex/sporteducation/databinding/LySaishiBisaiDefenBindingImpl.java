/*
 * Fills one scoring row of match statistics from a SaishiDetailRsp.KdxxData.TagData. setTagData,
 * or setVariable with id 4, stores the row and schedules a rebind, and executeBindings copies
 * eight string fields straight into eight text views with no formatting. The other eleven views,
 * registered by id in slots 9 to 19, are only located and never written here. Dirty bit 0x1 marks
 * a tagData change and 0x2 a full invalidation, and either triggers the same pass.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornenex.module.saishi.bean.SaishiDetailRsp;
import com.lornenex.sporteducation.R;

public class LySaishiBisaiDefenBindingImpl extends LySaishiBisaiDefenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lyTitle, 9);
    sViewsWithIds.put(R.id.tvNum, 10);
    sViewsWithIds.put(R.id.tvName, 11);
    sViewsWithIds.put(R.id.tvDefen, 12);
    sViewsWithIds.put(R.id.tvLanban, 13);
    sViewsWithIds.put(R.id.tvZhugong, 14);
    sViewsWithIds.put(R.id.tvQiangduan, 15);
    sViewsWithIds.put(R.id.tvGaimao, 16);
    sViewsWithIds.put(R.id.tvFangui, 17);
    sViewsWithIds.put(R.id.lyNums, 18);
    sViewsWithIds.put(R.id.viewLine, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;
  public LySaishiBisaiDefenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private LySaishiBisaiDefenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order; a mismatched cast, for
    // example after a layout change turns slot 18 into another view type, fails here with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[8]
        , (TextView) bindings[16]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[1]
        , (TextView) bindings[15]
        , (TextView) bindings[6]
        , (TextView) bindings[14]
        , (TextView) bindings[5]
        , (View) bindings[19]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags on the root and on the eight text views that executeBindings writes.
    this.scoreText.setTag(null);
    this.fgScoreText.setTag(null);
    this.gmScoreText.setTag(null);
    this.lbScoreText.setTag(null);
    this.realnameText.setTag(null);
    this.playNumberText.setTag(null);
    this.qdScoreText.setTag(null);
    this.zgScoreText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and is kept apart from 0x1, which marks a tagData change;
        // both pass the 0x3 mask in executeBindings.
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
    // 4 is the binding id of the tagData variable
    if (4 == variableId) {
      // The cast is unchecked, so an object of another type passed under id 4 throws
      // ClassCastException.
      setTagData((SaishiDetailRsp.KdxxData.TagData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTagData(@Nullable SaishiDetailRsp.KdxxData.TagData tagData) {
    // Stored before the dirty bit is raised, so the pass it schedules sees the new row.
    this.mTagData = tagData;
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
    synchronized(this) {
        // Copying and then zeroing under the lock means a setTagData during this pass marks the
        // flags again and schedules a fresh pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String tagDataGmScore = null;
    java.lang.String tagDataLbScore = null;
    java.lang.String tagDataScore = null;
    java.lang.String tagDataZgScore = null;
    SaishiDetailRsp.KdxxData.TagData tagData = mTagData;
    java.lang.String tagDataRealname = null;
    java.lang.String tagDataQdScore = null;
    java.lang.String tagDataPlayNumber = null;
    java.lang.String tagDataFgScore = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null tagData leaves all eight strings null, so the next block empties every score text
      // instead of keeping the previous row's values.
      if (tagData != null) {
        // read tagData.gmScore
        tagDataGmScore = tagData.getGm_score();
        // read tagData.lbScore
        tagDataLbScore = tagData.getLb_score();
        // read tagData.score
        tagDataScore = tagData.getScore();
        // read tagData.zgScore
        tagDataZgScore = tagData.getZg_score();
        // read tagData.qdScore
        tagDataQdScore = tagData.getQd_score();
        // read tagData.playNumber
        tagDataPlayNumber = tagData.getPlay_number();
        // read tagData.fgScore
        tagDataFgScore = tagData.getFg_score();
        // read tagData.realname
        tagDataRealname = tagData.getRealname();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Each getter feeds one view, for example getFg_score into fgScoreText and getPlay_number
      // into playNumberText, and the values are shown exactly as the strings arrive.
      TextViewBindingAdapter.setText(this.scoreText, tagDataScore);
      TextViewBindingAdapter.setText(this.fgScoreText, tagDataFgScore);
      TextViewBindingAdapter.setText(this.gmScoreText, tagDataGmScore);
      TextViewBindingAdapter.setText(this.lbScoreText, tagDataLbScore);
      TextViewBindingAdapter.setText(this.realnameText, tagDataRealname);
      TextViewBindingAdapter.setText(this.playNumberText, tagDataPlayNumber);
      TextViewBindingAdapter.setText(this.qdScoreText, tagDataQdScore);
      TextViewBindingAdapter.setText(this.zgScoreText, tagDataZgScore);
    }
  }
}
