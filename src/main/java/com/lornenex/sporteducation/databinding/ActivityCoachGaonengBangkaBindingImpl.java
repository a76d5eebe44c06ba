/*
 * Builds this screen's binding from an inflated root view. A static table gives each view id a
 * slot number, ViewDataBinding.mapBindings walks the view tree and fills an array at those slots,
 * and the private constructor casts each slot to its field type. The binding has no variables and
 * no expressions, so the dirty flag only records whether a pass is pending, and executeBindings
 * just clears it. Construction ends with invalidateAll, which schedules one rebind pass.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public class ActivityCoachGaonengBangkaBindingImpl extends ActivityCoachGaonengBangkaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    // Slot 0 is kept for the root view, so ids start at slot 1. For example, R.id.etBank maps to
    // 6, mapBindings stores that EditText at bindings[6], and the constructor passes it as the
    // etBank argument.
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.titleBar, 1);
    viewIdIndex.put(R.id.etName, 2);
    viewIdIndex.put(R.id.etIdCard, 3);
    viewIdIndex.put(R.id.etBankName, 4);
    viewIdIndex.put(R.id.etBankCreate, 5);
    viewIdIndex.put(R.id.etBank, 6);
    viewIdIndex.put(R.id.etPhone, 7);
    viewIdIndex.put(R.id.flyzm, 8);
    viewIdIndex.put(R.id.tvCode, 9);
    viewIdIndex.put(R.id.tvGetCode, 10);
    viewIdIndex.put(R.id.vyzmline, 11);
    viewIdIndex.put(R.id.flxieyi, 12);
    viewIdIndex.put(R.id.layoutClick, 13);
    viewIdIndex.put(R.id.rbCheck, 14);
    viewIdIndex.put(R.id.tvXieyi, 15);
    viewIdIndex.put(R.id.imgZ, 16);
    viewIdIndex.put(R.id.imgF, 17);
    viewIdIndex.put(R.id.tvNote, 18);
    viewIdIndex.put(R.id.tvSubmit, 19);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true before any pass has run.
   */
  private long dirtyFlags = -1L;

  public ActivityCoachGaonengBangkaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array length 20 covers slot 0 for the root plus slots 1 to 19 from viewIdIndex.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only clears the flags, and hasPendingBindings returns false
    // afterwards.
    synchronized(this) {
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
      // The value 1 is only a nonzero marker; requestRebind then schedules a later
      // executeBindings.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every variable id while storing nothing, because this binding declares no
    // variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (the count passed to super is 0), so no field change
    // can need a rebind.
    return false;
  }

  private ActivityCoachGaonengBangkaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: bindings[6] comes
    // first as etBank, then bindings[5] as etBankCreate, and so on. A cast throws
    // ClassCastException if the layout puts a different view type at that slot.
    super(bindingComponent, root, 0
        , (EditText) bindings[6]
        , (EditText) bindings[5]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        , (EditText) bindings[7]
        , (FrameLayout) bindings[12]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[13]
        , (AppCompatRadioButton) bindings[14]
        , (TitleBar) bindings[1]
        , (EditText) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[18]
        , (BLTextView) bindings[19]
        , (TextView) bindings[15]
        , (View) bindings[11]
        );
    // The root is cast to LinearLayout, so the layout's top view must be one; its tag is cleared
    // after the lookup.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can later be found from the view.
    setRootTag(root);
    // Marks the binding dirty at once so the first pending-bindings pass runs.
    invalidateAll();
  }
}
