/*
 * Binds the schedule-item layout, which has no variables or expressions, so its job is to locate
 * views once and track a single dirty flag. The constructor lets mapBindings fill eight slots:
 * slot 0 is the root FrameLayout, kept privately, and slots 1 to 7 are the views registered by id.
 * Seven of these are passed to the superclass in the order its constructor expects, not in slot
 * order. invalidateAll and executeBindings only set and clear the flag.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public class LyPeilianRichengBindingImpl extends LyPeilianRichengBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTime, 1);
    sViewsWithIds.put(R.id.igPhoto, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvItem, 4);
    sViewsWithIds.put(R.id.igIm, 5);
    sViewsWithIds.put(R.id.tvIm, 6);
    sViewsWithIds.put(R.id.tvBt, 7);
  }
  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;
  public LyPeilianRichengBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LyPeilianRichengBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (RoundImageView) bindings[2]
        , (BLTextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag, which stores this binding on the root view.
    this.mboundView0.setTag(null);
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
