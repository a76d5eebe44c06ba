/*
 * Fills one registration-item row from a SaiShiHomeBean.SsbmData.TagData. setTagData, or
 * setVariable with id 4, stores the value and schedules a rebind, and executeBindings copies its
 * strings into the text views, loads the logo, and picks badge visibility, status icon and text
 * color from the registration status. Dirty bit 0x1 means tagData changed and 0x2 means invalidate
 * everything, and either one triggers the full pass. Only the divider is registered by id;
 * mapBindings fills the other slots from layout tags, which the constructor then clears.
 */
package com.lornenex.sporteducation.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.common.ExpandKt;
import com.lornenex.module.saishi.bean.SaiShiHomeBean;
import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;

public class LySaishiBaomingItemBindingImpl extends LySaishiBaomingItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The divider has no expressions, so it is the only view located by id; it lands in slot 10,
    // the last of the eleven slots.
    sViewsWithIds.put(R.id.line, 10);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;
  public LySaishiBaomingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LySaishiBaomingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundImageView) bindings[1]
        , (View) bindings[10]
        , (TextView) bindings[4]
        , (BLTextView) bindings[7]
        , (BLTextView) bindings[8]
        , (BLTextView) bindings[9]
        , (TextView) bindings[6]
        , (BLTextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Resets the tags that mapBindings used to find these views, along with the root's tag below.
    this.eventLogoImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.addressText.setTag(null);
    this.titleBadgeFirst.setTag(null);
    this.titleBadgeSecond.setTag(null);
    this.titleBadgeThird.setTag(null);
    this.statusButton.setTag(null);
    this.itemText.setTag(null);
    this.eventTimeText.setTag(null);
    this.eventNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 rather than 0x1 because bit 0x1 stands for a tagData change; the 0x3 mask in
        // executeBindings accepts both.
        mDirtyFlags = 0x2L;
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
    // 4 is the binding id of the tagData variable
    if (4 == variableId) {
      // The cast is unchecked, so a non-null object of another type passed under id 4 throws
      // ClassCastException here.
      setTagData((SaiShiHomeBean.SsbmData.TagData) variable);
    }
    else {
      // Any other id returns false and leaves mTagData unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTagData(@Nullable SaiShiHomeBean.SsbmData.TagData tagData) {
    // The value is stored before the dirty bit is raised, so the scheduled pass reads the new
    // value; null is accepted and later blanks every bound text.
    this.mTagData = tagData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners of tagData through its binding id 4, then schedules
    // executeBindings.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes a snapshot of the flags and clears them under the lock, so a setTagData that
        // arrives mid-pass sets 0x1 again and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean androidTextEqualsTagDataBaomingStatusAndroid3 = false;
    java.lang.String tagDataBaomingStatus = null;
    java.lang.String tagDataBaomingStatusContent = null;
    boolean androidTextEqualsTagDataBaomingStatusAndroid2 = false;
    Drawable statusDrawable = null;
    boolean androidTextEqualsTagDataBaomingStatusAndroid1 = false;
    java.lang.String tagDataEventLogo = null;
    java.lang.String tagDataEventName = null;
    int tagDataBaomingStatusLogoCTagDataBaomingStatusAppButtomColorTagDataBaoming999999 = 0;
    java.lang.String tagDataEventTime = null;
    int androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE = 0;
    java.lang.String tagDataItem = null;
    java.lang.String tagDataAddress = null;
    int androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE1 = 0;
    int androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE2 = 0;
    java.lang.String tagDataBaomingStatusBaomingStatusTitle = null;
    // Read once into a local so every value in this pass comes from the same object, even if
    // setTagData runs at the same time.
    com.lornenex.module.saishi.bean.SaiShiHomeBean.SsbmData.TagData tagData = mTagData;

    // Bit 0x1 comes from setTagData and bit 0x2 from invalidateAll, including the constructor's
    // call, so the first pass always runs.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null tagData every string stays null and no status matches, so the row falls back
      // to the not-registered look: all badges invisible, the ic_hp_bu_baoming icon, the _999999
      // color and empty texts.
      if (tagData != null) {
        // read tagData.eventName
        tagDataEventName = tagData.getEvent_name();
        // read tagData.eventLogo
        tagDataEventLogo = tagData.getEvent_logo();
        // read tagData.baomingStatus
        tagDataBaomingStatus = tagData.getBaoming_status();
        // read tagData.baomingStatusContent
        tagDataBaomingStatusContent = tagData.getBaoming_status_content();
        // read tagData.eventTime
        tagDataEventTime = tagData.getEvent_time();
        // read tagData.item
        tagDataItem = tagData.getItem();
        // read tagData.address
        tagDataAddress = tagData.getAddress();
        // read tagData.baomingStatusTitle
        tagDataBaomingStatusBaomingStatusTitle = tagData.getBaoming_status_title();
      }


      // read TextUtils.equals(tagData.baomingStatus, "3")
      androidTextEqualsTagDataBaomingStatusAndroid3 = TextUtils.equals(tagDataBaomingStatus, "3");
      // read TextUtils.equals(tagData.baomingStatus, "2")
      androidTextEqualsTagDataBaomingStatusAndroid2 = TextUtils.equals(tagDataBaomingStatus, "2");
      // read TextUtils.equals(tagData.baomingStatus, "1")
      androidTextEqualsTagDataBaomingStatusAndroid1 = TextUtils.equals(tagDataBaomingStatus, "1");
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextEqualsTagDataBaomingStatusAndroid3) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextEqualsTagDataBaomingStatusAndroid2) {
            dirtyFlags |= 0xa08L;
        }
        else {
            dirtyFlags |= 0x504L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextEqualsTagDataBaomingStatusAndroid1) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // read TextUtils.equals(tagData.baomingStatus, "2") ? @drawable/ic_hp_baomingz : @drawable/ic_hp_bu_baoming
      statusDrawable = androidTextEqualsTagDataBaomingStatusAndroid2 ? AppCompatResources.getDrawable(statusButton.getContext(), R.drawable.ic_hp_baomingz) : AppCompatResources.getDrawable(statusButton.getContext(), R.drawable.ic_hp_bu_baoming);
      // read TextUtils.equals(tagData.baomingStatus, "2") ? @color/appbuttomColor : @color/_999999
      tagDataBaomingStatusLogoCTagDataBaomingStatusAppButtomColorTagDataBaoming999999 = androidTextEqualsTagDataBaomingStatusAndroid2 ? ViewDataBinding.getColorFromResource(statusButton, R.color.appbuttomColor) : ViewDataBinding.getColorFromResource(statusButton, R.color._999999);
      // read TextUtils.equals(tagData.baomingStatus, "3") ? View.VISIBLE : View.INVISIBLE
      androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE1 = androidTextEqualsTagDataBaomingStatusAndroid3 ? View.VISIBLE : View.INVISIBLE;
      // read TextUtils.equals(tagData.baomingStatus, "2") ? View.VISIBLE : View.INVISIBLE
      androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE = androidTextEqualsTagDataBaomingStatusAndroid2 ? View.VISIBLE : View.INVISIBLE;
      // read TextUtils.equals(tagData.baomingStatus, "1") ? View.VISIBLE : View.INVISIBLE
      androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE2 = androidTextEqualsTagDataBaomingStatusAndroid1 ? View.VISIBLE : View.INVISIBLE;
    }
    // Applies all views at once when either bit is set. The status is compared as a string with
    // TextUtils.equals, so only an exact "1", "2" or "3" counts and at most one badge is visible.
    // For example, status "2" shows titleBadgeFirst, hides the other two as INVISIBLE (which keeps
    // their space), and gives statusButton the ic_hp_baomingz icon and appbuttomColor text. Status
    // "3" shows titleBadgeSecond and "1" shows titleBadgeThird, both with the grey icon and color.
    if ((dirtyFlags & 0x3L) != 0) {
      // Passes the logo string, which may be null, to ExpandKt.ImgUrl for eventLogoImage.
      ExpandKt.ImgUrl(this.eventLogoImage, tagDataEventLogo);
      TextViewBindingAdapter.setText(this.addressText, tagDataAddress);
      // All three badges get the same baoming_status_title text; only their visibility depends on
      // the status.
      TextViewBindingAdapter.setText(this.titleBadgeFirst, tagDataBaomingStatusBaomingStatusTitle);
      this.titleBadgeFirst.setVisibility(androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE);
      TextViewBindingAdapter.setText(this.titleBadgeSecond, tagDataBaomingStatusBaomingStatusTitle);
      this.titleBadgeSecond.setVisibility(androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE1);
      TextViewBindingAdapter.setText(this.titleBadgeThird, tagDataBaomingStatusBaomingStatusTitle);
      this.titleBadgeThird.setVisibility(androidViewVisibleTagDataBaomingStatusTitleViewINVISIBLE2);
      TextViewBindingAdapter.setDrawableLeft(this.statusButton, statusDrawable);
      // The button text comes from baoming_status_content, not baoming_status, so the status code
      // itself is not shown by this binding.
      TextViewBindingAdapter.setText(this.statusButton, tagDataBaomingStatusContent);
      this.statusButton.setTextColor(tagDataBaomingStatusLogoCTagDataBaomingStatusAppButtomColorTagDataBaoming999999);
      TextViewBindingAdapter.setText(this.itemText, tagDataItem);
      TextViewBindingAdapter.setText(this.eventTimeText, tagDataEventTime);
      TextViewBindingAdapter.setText(this.eventNameText, tagDataEventName);
    }
  }
}
