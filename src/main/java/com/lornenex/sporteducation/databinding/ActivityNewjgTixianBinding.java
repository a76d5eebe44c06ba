/*
 * Declares the abstract binding for a layout with seven views and no variables. Each view is held
 * as a public final field that a generated subclass fills once through the constructor.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornenex.baselib.widget.bar.TitleBar;
import com.noober.background.view.BLTextView;

public abstract class ActivityNewjgTixianBinding extends ViewDataBinding {
  @NonNull
  public final EditText moneyEdit;

  @NonNull
  public final LinearLayout emptyCardLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView bangkaText;

  @NonNull
  public final TextView cardInfoText;

  @NonNull
  public final TextView allAmountText;

  @NonNull
  public final BLTextView withdrawButton;

  /**
   * Arguments are stored in parameter order. Three of them share the TextView type, so passing
   * those in the wrong order would still compile but bind the wrong views.
   */
  protected ActivityNewjgTixianBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText moneyEdit, LinearLayout emptyCardLayout, TitleBar titleBar, TextView bangkaText,
      TextView cardInfoText, TextView allAmountText, BLTextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyEdit = moneyEdit;
    this.emptyCardLayout = emptyCardLayout;
    this.titleBar = titleBar;
    this.bangkaText = bangkaText;
    this.cardInfoText = cardInfoText;
    this.allAmountText = allAmountText;
    this.withdrawButton = withdrawButton;
  }
}
