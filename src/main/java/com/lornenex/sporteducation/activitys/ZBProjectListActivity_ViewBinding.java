/*
 * Binds ZBProjectListActivity's views for ButterKnife. The constructor finds each required view in
 * source, casts it and stores it on the activity. It wires the back button and the three title
 * views to onViewClicked. Those four views are also kept here so that unbind, which may run only
 * once, can detach their listeners.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class ZBProjectListActivity_ViewBinding implements Unbinder {
  private ZBProjectListActivity target;

  private View zbBackView;

  private View zbTitleTv0View;

  private View zbTitleTv1View;

  private View zbTitleTv2View;

  @UiThread
  public ZBProjectListActivity_ViewBinding(final ZBProjectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the message names
    // the field and method.
    view = Utils.findRequiredView(source, R.id.zb_back, "field 'zbBack' and method 'onViewClicked'");
    target.zbBack = Utils.castView(view, R.id.zb_back, "field 'zbBack'", ImageView.class);
    zbBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_title_tv0, "field 'zbTitleTv0' and method 'onViewClicked'");
    target.zbTitleTv0 = Utils.castView(view, R.id.zb_title_tv0, "field 'zbTitleTv0'", TextView.class);
    zbTitleTv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_title_tv1, "field 'zbTitleTv1' and method 'onViewClicked'");
    target.zbTitleTv1 = Utils.castView(view, R.id.zb_title_tv1, "field 'zbTitleTv1'", TextView.class);
    zbTitleTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_title_tv2, "field 'zbTitleTv2' and method 'onViewClicked'");
    target.zbTitleTv2 = Utils.castView(view, R.id.zb_title_tv2, "field 'zbTitleTv2'", TextView.class);
    zbTitleTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zbBarShare only gets its field set; no click handler is attached.
    target.zbBarShare = Utils.findRequiredViewAsType(source, R.id.zb_bar_share, "field 'zbBarShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBProjectListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbBack = null;
    target.zbTitleTv0 = null;
    target.zbTitleTv1 = null;
    target.zbTitleTv2 = null;
    target.zbBarShare = null;

    // Clears whatever listener each view holds at this point, including one the activity installed
    // after binding.
    zbBackView.setOnClickListener(null);
    zbBackView = null;
    zbTitleTv0View.setOnClickListener(null);
    zbTitleTv0View = null;
    zbTitleTv1View.setOnClickListener(null);
    zbTitleTv1View = null;
    zbTitleTv2View.setOnClickListener(null);
    zbTitleTv2View = null;
  }
}
