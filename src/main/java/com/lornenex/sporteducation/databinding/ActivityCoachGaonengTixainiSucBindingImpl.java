/*
 * Finds the three views of a small screen through a static id table and mapBindings, then casts
 * them into the base fields. No variables or expressions exist, so the dirty flag only tracks
 * whether the rebind pass scheduled at construction has run.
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

public class ActivityCoachGaonengTixainiSucBindingImpl extends ActivityCoachGaonengTixainiSucBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.titleBar, 1);
    viewIdIndex.put(R.id.tvInfo, 2);
    viewIdIndex.put(R.id.tvSuc, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ActivityCoachGaonengTixainiSucBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four entries: slot 0 for the root and slots 1 to 3 for titleBar, tvInfo and tvSuc.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndex));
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
    // Accepts every variable id and keeps nothing, as there is no variable field.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no field was registered for observation.
    return false;
  }

  private ActivityCoachGaonengTixainiSucBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lornenex.baselib.widget.bar.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.noober.background.view.BLTextView) bindings[3]
        );
    // The root must be a LinearLayout; its tag is cleared, and the root is then tagged with this
    // binding.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
