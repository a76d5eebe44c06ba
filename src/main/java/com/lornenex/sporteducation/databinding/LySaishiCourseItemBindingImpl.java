/*
 * Finds the three views of the course item once and hands the picture and name views to the base
 * class; the root is kept here only so its tag can be cleared. The layout declares no variables or
 * expressions, so the dirty mask only tracks whether the initial pass has run, and executeBindings
 * just clears it.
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

public class LySaishiCourseItemBindingImpl extends LySaishiCourseItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Neither view carries a binding tag, so both are found by id and placed in slots 1 and 2,
    // with the root in slot 0.
    sViewsWithIds.put(R.id.imgPic, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  // update flag
  private long mDirtyFlags = -1L;

  public LySaishiCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LySaishiCourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root is tagged in the layout, so its tag is cleared before setRootTag stores this
    // binding there.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x1 and schedules a pass; since executeBindings writes nothing, this only
    // makes hasPendingBindings return true until that pass clears it.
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
      // Clearing the mask is the whole pass, since no view value depends on data.
      mDirtyFlags = 0;
    }
  }
}
