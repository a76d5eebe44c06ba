/*
 * Binds the booking-item layout, which has no variables or expressions, so views are looked up
 * once and rebinding only clears a dirty flag. mapBindings fills twelve slots: slot 0 is the root
 * FrameLayout, and slots 1 to 11 are the views listed in sViewsWithIds, including a RecyclerView
 * in slot 7 and a plain View in slot 1. The constructor casts eleven of them into the superclass's
 * argument order, which differs from slot order, and then marks the binding dirty.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public class LyPeilianYuyueBindingImpl extends LyPeilianYuyueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vbg, 1);
    sViewsWithIds.put(R.id.tvTime, 2);
    sViewsWithIds.put(R.id.tvyiyueyue, 3);
    sViewsWithIds.put(R.id.igPhoto, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.igLevel, 6);
    sViewsWithIds.put(R.id.rvList, 7);
    sViewsWithIds.put(R.id.tvTimeTag, 8);
    sViewsWithIds.put(R.id.tvInfo, 9);
    sViewsWithIds.put(R.id.igBt, 10);
    sViewsWithIds.put(R.id.tvBt, 11);
  }
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Set to -1 so all bits are on until the constructor's invalidateAll replaces them with 0x1;
   * executeBindings resets the value to 0, which is what makes hasPendingBindings return false.
   */
  private long mDirtyFlags = -1;
  public LyPeilianYuyueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LyPeilianYuyueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[10]
        , (ImageView) bindings[6]
        , (RoundImageView) bindings[4]
        , (RecyclerView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (BLTextView) bindings[8]
        , (TextView) bindings[3]
        , (View) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
