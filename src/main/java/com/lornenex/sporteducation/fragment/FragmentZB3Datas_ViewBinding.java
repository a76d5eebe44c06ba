/*
 * Binds FragmentZB3Datas's webProgress and webview fields to the web_progress and webview views
 * under the source view, failing if either is missing or of another type; unbind clears both
 * fields and the stored target.
 */
package com.lornenex.sporteducation.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.tencent.smtt.sdk.WebView;

public class FragmentZB3Datas_ViewBinding implements Unbinder {
  private FragmentZB3Datas target;

  @UiThread
  public FragmentZB3Datas_ViewBinding(FragmentZB3Datas target, View source) {
    this.target = target;

    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentZB3Datas target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.webview = null;
  }
}
