/*
 * Holds four views of the app_dialog_show_needtime_xieyi layout as public final fields: two
 * BLTextViews, a TextView and a com.tencent.smtt.sdk WebView. It also offers static inflate
 * helpers. Both helpers end in inflateInternal with the caller's parent and attachToRoot, and the
 * shorter one supplies DataBindingUtil's default component.
 */
package com.lornenex.sporteducation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.R;
import com.noober.background.view.BLTextView;
import com.tencent.smtt.sdk.WebView;

public abstract class AppDialogShowNeedtimeXieyiBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BLTextView blTextViewFirst;

  @NonNull
  public final BLTextView blTextViewSecond;

  @NonNull
  public final TextView textView;

  /**
   * This is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so callers configure it
   * through that SDK's API.
   */
  @NonNull
  public final WebView webView;

  protected AppDialogShowNeedtimeXieyiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BLTextView blTextViewFirst, BLTextView blTextViewSecond,
      TextView textView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blTextViewFirst = blTextViewFirst;
    this.blTextViewSecond = blTextViewSecond;
    this.textView = textView;
    this.webView = webView;
  }

  @NonNull
  public static AppDialogShowNeedtimeXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDialogShowNeedtimeXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, which must then be non-null.
    // When it is false, root only supplies layout params.
    return ViewDataBinding.<AppDialogShowNeedtimeXieyiBinding>inflateInternal(inflater, R.layout.app_dialog_show_needtime_xieyi, root, attachToRoot, component);
  }
}
