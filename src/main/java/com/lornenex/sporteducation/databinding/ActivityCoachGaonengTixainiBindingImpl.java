/*
 * Looks up the twelve views of one screen by id and hands them to the base constructor. The static
 * table assigns slots, mapBindings fills an array of thirteen entries with slot 0 for the root,
 * and the constructor casts each slot to its field type. With no variables or expressions,
 * executeBindings only clears the dirty flag, so the class keeps no state beyond the view
 * references and that flag.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class ActivityCoachGaonengTixainiBindingImpl extends ActivityCoachGaonengTixainiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    viewIdIndex = new SparseIntArray();
    // Slots follow this id order, not field order. For example, R.id.lay_youka goes to slot 5,
    // which the constructor passes as layYouka, the third argument.
    viewIdIndex.put(R.id.titleBar, 1);
    viewIdIndex.put(R.id.imgTouxiang, 2);
    viewIdIndex.put(R.id.tvAllScore, 3);
    viewIdIndex.put(R.id.tvToTixianList, 4);
    viewIdIndex.put(R.id.lay_youka, 5);
    viewIdIndex.put(R.id.tvCard, 6);
    viewIdIndex.put(R.id.tvBangka, 7);
    viewIdIndex.put(R.id.lay_wuka, 8);
    viewIdIndex.put(R.id.tvBangka2, 9);
    viewIdIndex.put(R.id.list, 10);
    viewIdIndex.put(R.id.tvSubmit, 11);
    viewIdIndex.put(R.id.tvCanSubmit, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set at the start, so a pass counts as pending before the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ActivityCoachGaonengTixainiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a pass does, since no text or image is bound here.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks a pending pass; requestRebind then schedules it.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id without storing it, since there are no variables to hold.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ActivityCoachGaonengTixainiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type the layout places under that id; otherwise construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.lornenex.baselib.widget.RoundImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (com.noober.background.view.BLTextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (com.noober.background.view.BLTextView) bindings[11]
        , (com.noober.background.view.BLTextView) bindings[4]
        );
    // Slot 0 is the root, which must be a LinearLayout for this cast.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Makes hasPendingBindings report true until the first pass runs.
    invalidateAll();
  }
}
