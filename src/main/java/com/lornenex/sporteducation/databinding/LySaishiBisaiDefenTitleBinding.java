/*
 * Declares the title-row binding, which holds the single TextView reference set by the
 * constructor; the generated subclass supplies it and adds no variables.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LySaishiBisaiDefenTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected LySaishiBisaiDefenTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
