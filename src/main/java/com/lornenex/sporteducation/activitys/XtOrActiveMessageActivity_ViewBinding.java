/*
 * Binds XtOrActiveMessageActivity's listView and title TextView from the source view. Taps on
 * setting_back go to target.onClick through a DebouncingOnClickListener. unbind clears these
 * fields and the listener. A second call to unbind throws IllegalStateException, because target is
 * already null by then.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

public class XtOrActiveMessageActivity_ViewBinding implements Unbinder {
  private XtOrActiveMessageActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View settingBackView;

  @UiThread
  public XtOrActiveMessageActivity_ViewBinding(XtOrActiveMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.message_listView, "field 'listView'", PullToRefreshListViewWithBar.class);
    target.newsDetailWriteComment = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'newsDetailWriteComment'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "method 'onClick'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XtOrActiveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.newsDetailWriteComment = null;

    settingBackView.setOnClickListener(null);
    settingBackView = null;
  }
}
