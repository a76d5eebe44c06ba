/*
 * Binds a ChongZhiPageBean to one screen. setPageBean stores the bean, sets a dirty bit and
 * requests a rebind; executeBindings later reads the bean's strings and writes them into one image
 * view and seven text views. Views with no binding expression are found through the id table,
 * while the eight bound views take slots 1 to 8 and mapBindings fills them from their tags. Two
 * dirty bits are used, 0x1 for a new bean and 0x2 for invalidateAll, and either one makes the next
 * pass rewrite every bound view.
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

import com.lornenex.module.coach.model.ChongZhiPageBean;
import com.lornenex.sporteducation.R;

public class ActivityCoachGaonengChongzhiBindingImpl extends ActivityCoachGaonengChongzhiBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdIndex;

  static {
    includedLayouts = null;
    viewIdIndex = new SparseIntArray();
    // Only the five views without expressions appear here, at slots 9 to 13; slots 1 to 8 are not
    // in this table.
    viewIdIndex.put(R.id.titleBar, 9);
    viewIdIndex.put(R.id.layout_tonengliang, 10);
    viewIdIndex.put(R.id.list, 11);
    viewIdIndex.put(R.id.clickBt, 12);
    viewIdIndex.put(R.id.rbCheck, 13);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The four tvNote fields live here rather than in the base class, so only this class writes
   * their text.
   */
  @NonNull
  private final TextView tvNote;

  @NonNull
  private final TextView tvNote1;

  @NonNull
  private final TextView tvNote4;

  @NonNull
  private final TextView tvNote5;

  private long dirtyFlags = -1L;

  public ActivityCoachGaonengChongzhiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The length 14 covers slots 0 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndex));
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, then used outside it. A setPageBean call
    // during this pass sets the bit again and requests another pass, so the change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local, so every view in this pass takes its values from the same bean even
    // if mPageBean is replaced meanwhile.
    ChongZhiPageBean pageBean = mPageBean;
    java.lang.String pageBeanNote6 = null;
    ChongZhiPageBean.UserData pageBeanUserData = null;
    java.lang.String pageBeanRealname = null;
    java.lang.String pageBeanNote4 = null;
    java.lang.String pageBeanTouxiang = null;
    java.lang.String pageBeanEnergyTotal = null;
    java.lang.String pageBeanNote2 = null;
    java.lang.String pageBeanNote = null;
    java.lang.String pageBeanNote5 = null;
    java.lang.String pageBeanNote1 = null;

    // Mask 0x3 covers both the bean bit from setPageBean and the bit from invalidateAll, so either
    // path reads fresh values.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean every string stays null, and so does userData, so the nested reads
        // below are skipped.
        if (pageBean != null) {
          // read pageBean.note6
          pageBeanNote6 = pageBean.getNote6();
          // read pageBean.userData
          pageBeanUserData = pageBean.getUserData();
          // read pageBean.note4
          pageBeanNote4 = pageBean.getNote4();
          // read pageBean.note2
          pageBeanNote2 = pageBean.getNote2();
          // read pageBean.note
          pageBeanNote = pageBean.getNote();
          // read pageBean.note5
          pageBeanNote5 = pageBean.getNote5();
          // read pageBean.note1
          pageBeanNote1 = pageBean.getNote1();
        }


        // Second null check: a bean whose userData is null still supplies its notes, while
        // realname, touxiang and energyTotal stay null.
        if (pageBeanUserData != null) {
          // read pageBean.userData.realname
          pageBeanRealname = pageBeanUserData.getRealname();
          // read pageBean.userData.touxiang
          pageBeanTouxiang = pageBeanUserData.getTouxiang();
          // read pageBean.userData.energyTotal
          pageBeanEnergyTotal = pageBeanUserData.getEnergyTotal();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // Every bound view is written on each pass where either dirty bit is set, even if its value
      // did not change.
      com.lornenex.common.ExpandKt.ImgUrl(this.imgTouxiang, pageBeanTouxiang);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, pageBeanNote);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote1, pageBeanNote1);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote4, pageBeanNote4);
      // String concatenation turns null into the text null, so a null bean makes this view show
      // null, a line break, then null again. A note5 of "A" and a note6 of "B" give "A\nB".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote5, pageBeanNote5 + '\n' + pageBeanNote6);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, pageBeanRealname);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote2, pageBeanNote2);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnergyTotal, pageBeanEnergyTotal);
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
      // Bit 0x2 is separate from the bean bit 0x1, and both fall inside the 0x3 mask.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 is the same id that setPageBean passes to notifyPropertyChanged. Any other id returns
    // false and the value is ignored, while a value for id 4 that is not a ChongZhiPageBean throws
    // ClassCastException.
    if (4 == variableId) {
      setPageBean((ChongZhiPageBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPageBean(@Nullable ChongZhiPageBean PageBean) {
    // Null is accepted; the null checks in executeBindings handle it on the next pass.
    this.mPageBean = PageBean;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    // requestRebind schedules executeBindings instead of running it now, so several setter calls
    // in a row lead to one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes inside the bean's own properties do not
    // trigger a rebind; only a new setPageBean call does.
    return false;
  }

  private ActivityCoachGaonengChongzhiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order: bindings[2] becomes tvName, bindings[3]
    // becomes tvEnergyTotal, and bindings[6] becomes tvNote2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[12]
        , (com.lornenex.baselib.widget.RoundImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.CheckBox) bindings[13]
        , (com.lornenex.baselib.widget.bar.TitleBar) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    // Each view filled from a tag has that tag cleared once its reference is stored.
    this.imgTouxiang.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvNote = (android.widget.TextView) bindings[4];
    this.tvNote.setTag(null);
    this.tvNote1 = (android.widget.TextView) bindings[5];
    this.tvNote1.setTag(null);
    this.tvNote4 = (android.widget.TextView) bindings[7];
    this.tvNote4.setTag(null);
    this.tvNote5 = (android.widget.TextView) bindings[8];
    this.tvNote5.setTag(null);
    this.tvName.setTag(null);
    this.tvEnergyTotal.setTag(null);
    this.tvNote2.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass writes the null-derived values into every bound view even if
    // setPageBean is never called.
    invalidateAll();
  }
}
