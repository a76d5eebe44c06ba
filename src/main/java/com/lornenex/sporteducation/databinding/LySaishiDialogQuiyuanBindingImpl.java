/*
 * Locates the seven views of the dialog layout through the id table, gives the six inner ones to
 * the base class and keeps the FrameLayout root here. No variables are declared, so the dirty mask
 * only records that the initial pass is pending. executeBindings clears it without touching any
 * view, and setVariable and onFieldChange never start a rebind.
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

public class LySaishiDialogQuiyuanBindingImpl extends LySaishiDialogQuiyuanBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Fills slots 1 to 6 in this order. The constructor then reorders them to match the base
    // parameters, so rvXueyuan comes from slot 3 and tvXc from slot 1.
    sViewsWithIds.put(R.id.tvXc, 1);
    sViewsWithIds.put(R.id.tvXc1, 2);
    sViewsWithIds.put(R.id.rvXueyuan, 3);
    sViewsWithIds.put(R.id.tvQk, 4);
    sViewsWithIds.put(R.id.tvQx, 5);
    sViewsWithIds.put(R.id.tvTh, 6);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  // update flag
  private long mDirtyFlags = -1L;

  public LySaishiDialogQuiyuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, one more than the highest index in the table: index 0 is the root, and 1 to 6
    // are the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LySaishiDialogQuiyuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.noober.background.view.BLTextView) bindings[5]
        , (com.noober.background.view.BLTextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (com.noober.background.view.BLTextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag replaces it with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the mask at 0x1, so hasPendingBindings reports true until the first pass runs.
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
      // Nothing is bound, so the pass only resets the mask.
      mDirtyFlags = 0;
    }
  }
}
