/*
 * Locates the six views of the two-sided row layout, passes the five inner ones to the base class
 * and keeps only the ConstraintLayout root here. All inner views are found by id and the layout
 * binds nothing, so construction is the only real work: the dirty mask is set once, and
 * executeBindings merely clears it.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LySaishiDefenBindingImpl extends LySaishiDefenBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot order follows this table, not the constructor: tvNumLef becomes slot 2 and the left bar
    // slot 3, so the casts below pick slots 3, 4, 1, 2, 5 to match the base parameter order.
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvNumLef, 2);
    sViewsWithIds.put(R.id.prog_lef, 3);
    sViewsWithIds.put(R.id.prog_rig, 4);
    sViewsWithIds.put(R.id.tvNumRig, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // update flag
  private long mDirtyFlags = -1L;

  public LySaishiDefenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LySaishiDefenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lornenex.baselib.widget.CustomProgressBar) bindings[3]
        , (com.lornenex.baselib.widget.CustomProgressBar) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root is tagged in the layout, so its tag is cleared before setRootTag stores this
    // binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x1, so hasPendingBindings reports true until the scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so resetting the mask is all a pass does.
      mDirtyFlags = 0;
    }
  }
}
