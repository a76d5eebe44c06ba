/*
 * Holds references to the nineteen views of one screen, so callers reach each input, image and
 * button directly instead of searching the view tree. The protected constructor receives the views
 * in one fixed order and stores each one in its final field. A subclass looks the views up from
 * the root view and passes them in. There are no variables or binding expressions here, so each
 * field keeps the same view for the life of the object.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;

public abstract class ActivityCoachGaonengBangkaBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankCreate;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final FrameLayout flxieyi;

  @NonNull
  public final FrameLayout flyzm;

  @NonNull
  public final ImageView imgF;

  @NonNull
  public final ImageView imgZ;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final AppCompatRadioButton rbCheck;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as EditText although it is named like the TextView fields, so it takes typed input and
   * can be read back like the et fields.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final View vyzmline;

  /**
   * Views are matched by position only, so a caller must keep this exact order. Swapping two
   * arguments of the same type, for instance two of the six EditText values, still compiles but
   * stores the wrong view in a field.
   */
  protected ActivityCoachGaonengBangkaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etBank, EditText etBankCreate, EditText etBankName,
      EditText etIdCard, EditText etName, EditText etPhone, FrameLayout flxieyi, FrameLayout flyzm,
      ImageView imgF, ImageView imgZ, LinearLayout layoutClick, AppCompatRadioButton rbCheck,
      TitleBar titleBar, EditText tvCode, TextView tvGetCode, TextView tvNote,
      BLTextView tvSubmit, TextView tvXieyi, View vyzmline) {
    // The count tells ViewDataBinding how many observable fields to track. A subclass that
    // observes nothing passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.etBank = etBank;
    this.etBankCreate = etBankCreate;
    this.etBankName = etBankName;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.flxieyi = flxieyi;
    this.flyzm = flyzm;
    this.imgF = imgF;
    this.imgZ = imgZ;
    this.layoutClick = layoutClick;
    this.rbCheck = rbCheck;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvGetCode = tvGetCode;
    this.tvNote = tvNote;
    this.tvSubmit = tvSubmit;
    this.tvXieyi = tvXieyi;
    this.vyzmline = vyzmline;
  }
}
