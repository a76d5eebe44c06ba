/*
 * Holds public references to the fifteen views of a screen with a text input, plus the activity
 * variable its bindings read from. A subclass finds the views and passes them in through the
 * constructor, and the view fields never change after that. mActivity is the only mutable state
 * and is set through the subclass's setActivity.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.RadiuImageView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class AcNewCepingCodeOneBinding extends ViewDataBinding {

  @NonNull
  public final EditText etInput;
  @NonNull
  public final ImageView imgEditStart;
  @NonNull
  public final com.lornenex.baselib.widget.RadiuImageView imgTop;
  @NonNull
  public final ImageView imgBg;
  @NonNull
  public final com.lornenex.baselib.widget.RadiuImageView imgCover;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final com.lornenex.baselib.widget.bar.TitleBar titleBar;
  @NonNull
  public final com.noober.background.view.BLTextView tvLevel;
  @NonNull
  public final TextView tvMsg2;
  @NonNull
  public final com.noober.background.view.BLTextView tvSubmit;
  @NonNull
  public final TextView tvTitle2;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final com.noober.background.view.BLView viewEditBg;
  @NonNull
  public final com.noober.background.view.BLView viewBg;
  /**
   * Read by the subclass to fill etInput with the id-card value and to receive typed text back. It
   * may be null, in which case the text is set to null and edits are dropped.
   */
  @Bindable
  protected NewCePingQrCodeOneActivity mActivity;

  /**
   * Parameters come in a different order than the fields are declared, so a caller must follow
   * this signature (imgBg second, imgCover third), not field order.
   */
  protected AcNewCepingCodeOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView imgBg, RadiuImageView imgCover, ImageView imgEditStart,
      RadiuImageView imgTop, ConstraintLayout rootView, TitleBar titleBar, BLTextView tvLevel,
      TextView tvMsg2, BLTextView tvSubmit, TextView tvTime, TextView tvTitle, TextView tvTitle2,
      BLView viewBg, BLView viewEditBg) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.imgEditStart = imgEditStart;
    this.imgTop = imgTop;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvLevel = tvLevel;
    this.tvMsg2 = tvMsg2;
    this.tvSubmit = tvSubmit;
    this.tvTitle2 = tvTitle2;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewEditBg = viewEditBg;
    this.viewBg = viewBg;
  }
}
