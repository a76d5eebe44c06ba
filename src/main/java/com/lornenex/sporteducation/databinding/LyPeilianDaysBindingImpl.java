/*
 * Binds the day-cell layout, which declares no variables or expressions, so the constructor only
 * locates views and rebinding only toggles a dirty flag. mapBindings fills a three-slot array:
 * slot 0 is the root, and slots 1 and 2 are the two views matched by id through sViewsWithIds. The
 * casts then hand these to the superclass fields.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public class LyPeilianDaysBindingImpl extends LyPeilianDaysBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvDayCn, 1);
    sViewsWithIds.put(R.id.tvDayNum, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true from construction; the
   * constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1;
  public LyPeilianDaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LyPeilianDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (BLTextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // this layout has no bound expressions, only the dirty flags are cleared
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
