/*
 * Finds the dialog's list and two text views by id, hands them to the base class in table order
 * and keeps the FrameLayout root here. Nothing in the layout is bound: the dirty mask starts at
 * -1, the constructor's invalidateAll sets it to 0x1, and it returns to 0 once the scheduled pass
 * runs executeBindings.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;

public class LySaishiDialogYanseBindingImpl extends LySaishiDialogYanseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 match the base constructor's parameter order, so the casts below read the array
    // in sequence.
    sViewsWithIds.put(R.id.rvXueyuan, 1);
    sViewsWithIds.put(R.id.tvQx, 2);
    sViewsWithIds.put(R.id.tvTh, 3);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  // update flag
  private long mDirtyFlags = -1L;

  public LySaishiDialogYanseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three ids after it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LySaishiDialogYanseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.noober.background.view.BLTextView) bindings[2]
        , (com.noober.background.view.BLTextView) bindings[3]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's layout tag so setRootTag can attach this binding to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, which replaces the initial -1 with the single full-refresh
        // bit.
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
      // No view value depends on data, so clearing the mask completes the pass.
      mDirtyFlags = 0;
    }
  }
}
