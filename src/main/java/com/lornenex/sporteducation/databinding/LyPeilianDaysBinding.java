/*
 * Holds direct references to the three views of a day cell: a root LinearLayout, a plain text view
 * and a BLTextView. The constructor assigns them once, so callers reach the views without lookups,
 * and the generated subclass supplies them.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

public abstract class LyPeilianDaysBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayCnText;

  @NonNull
  public final BLTextView dayNumText;

  @NonNull
  public final LinearLayout rootLayout;

  protected LyPeilianDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView dayCnText, BLTextView dayNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dayCnText = dayCnText;
    this.dayNumText = dayNumText;
  }
}
