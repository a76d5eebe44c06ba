/*
 * Looks up ten views of one screen through a static id table, with slot 0 for the root, and passes
 * them, cast to their types, to the parent constructor. The views include a SmartRefreshLayout, a
 * RecyclerView and several TextView and BLTextView items. No variables or expressions are bound,
 * so the dirty flag starts fully set, is set to 1 by invalidateAll, and is cleared by each
 * executeBindings pass.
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

public class ActivityCoachGaonengWodenengliangBindingImpl extends ActivityCoachGaonengWodenengliangBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    viewIdIndex = new SparseIntArray();
    // Slot numbers follow this id order. For example, R.id.recyclerView goes to slot 9, which the
    // constructor passes first.
    viewIdIndex.put(R.id.titleBar, 1);
    viewIdIndex.put(R.id.refreshLayout, 2);
    viewIdIndex.put(R.id.tvEnergyAction, 3);
    viewIdIndex.put(R.id.tvEnergyTotal, 4);
    viewIdIndex.put(R.id.tvChongzhi, 5);
    viewIdIndex.put(R.id.tvTixian, 6);
    viewIdIndex.put(R.id.tvEnergyCenter, 7);
    viewIdIndex.put(R.id.tvEnergyShop, 8);
    viewIdIndex.put(R.id.recyclerView, 9);
    viewIdIndex.put(R.id.tvMingxi, 10);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityCoachGaonengWodenengliangBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 entries cover the root at slot 0 and slots 1 to 10 above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only clears the flag.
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
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id without storing a value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private ActivityCoachGaonengWodenengliangBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The parent's parameter order differs from slot order: bindings[9], the RecyclerView, comes
    // first, and bindings[2] is cast to SmartRefreshLayout second. A layout that placed another
    // view type under those ids would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
        , (com.noober.background.view.BLTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (com.noober.background.view.BLTextView) bindings[10]
        , (com.noober.background.view.BLTextView) bindings[6]
        );
    // The root is cast to LinearLayout, and its tag is cleared before the root is tagged with this
    // binding.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules a pass, so hasPendingBindings stays true until that pass
    // runs.
    invalidateAll();
  }
}
