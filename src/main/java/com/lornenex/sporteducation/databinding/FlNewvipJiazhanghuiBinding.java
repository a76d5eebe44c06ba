/*
 * Exposes six views of a layout as public final fields; the constructor first passes the shared
 * binding state to ViewDataBinding, then assigns each field once.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FlNewvipJiazhanghuiBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomBgLayout;

  /**
   * Filled from the view with id imgContent, which is a LinearLayout, not an image view.
   */
  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.ImageView selectImageView;

  @NonNull
  public final android.widget.LinearLayout agreementLayout;

  @NonNull
  public final com.noober.background.view.BLTextView payButton;

  @NonNull
  public final android.widget.TextView agreementText;

  /**
   * Arguments are positional, and three of them share the LinearLayout type, so swapping those
   * would still compile but assign the wrong layout.
   */
  protected FlNewvipJiazhanghuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout bottomBgLayout, android.widget.LinearLayout contentLayout,
      android.widget.ImageView selectImageView, android.widget.LinearLayout agreementLayout,
      com.noober.background.view.BLTextView payButton, android.widget.TextView agreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBgLayout = bottomBgLayout;
    this.contentLayout = contentLayout;
    this.selectImageView = selectImageView;
    this.agreementLayout = agreementLayout;
    this.payButton = payButton;
    this.agreementText = agreementText;
  }
}
