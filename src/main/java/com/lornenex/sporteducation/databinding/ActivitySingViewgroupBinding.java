/*
 * Exposes the single FrameLayout of the ActivitySingViewgroup layout as a public final field,
 * assigned once in the constructor from a view the subclass found.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ActivitySingViewgroupBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivitySingViewgroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
