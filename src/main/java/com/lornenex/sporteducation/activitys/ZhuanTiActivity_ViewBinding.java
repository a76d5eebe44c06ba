/*
 * Binds ZhuanTiActivity's views for ButterKnife. The constructor finds five views in source, casts
 * each one to its field type and stores it on the activity, without attaching click handlers.
 * unbind nulls those same fields and may run only once.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.PullToRefreshListView;

public class ZhuanTiActivity_ViewBinding implements Unbinder {
  private ZhuanTiActivity target;

  @UiThread
  public ZhuanTiActivity_ViewBinding(ZhuanTiActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw
    // IllegalStateException during binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newsDetailBarShare = Utils.findRequiredViewAsType(source, R.id.news_detail_bar_share, "field 'newsDetailBarShare'", ImageView.class);
    target.pulltofreshlistview = Utils.findRequiredViewAsType(source, R.id.pulltofreshlistview, "field 'pulltofreshlistview'", PullToRefreshListView.class);
    target.barSearch = Utils.findRequiredViewAsType(source, R.id.bar_search, "field 'barSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanTiActivity target = this.target;
    // A repeated unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.newsDetailBarShare = null;
    target.pulltofreshlistview = null;
    target.barSearch = null;
  }
}
