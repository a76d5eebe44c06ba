/*
 * Holds four views as final fields, set once from the views the subclass constructor finds; it
 * declares no data variables and no inflate methods of its own.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LyHuatiListNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dynamicNumText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView numText;

  protected LyHuatiListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView dynamicNumText, TextView titleText, TextView numText) {
    // Passes the local field count to ViewDataBinding before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dynamicNumText = dynamicNumText;
    this.titleText = titleText;
    this.numText = numText;
  }
}
