/*
 * Binds ZhuZuoActivity's views for ButterKnife. The constructor finds four views in source, casts
 * them and stores them on the activity without attaching any listeners. unbind clears those fields
 * again and can run only once.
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
import com.lornenex.sporteducation.selflayout.PullToRefreshListViewWithBar;

public class ZhuZuoActivity_ViewBinding implements Unbinder {
  private ZhuZuoActivity target;

  @UiThread
  public ZhuZuoActivity_ViewBinding(ZhuZuoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has a
    // different type.
    target.barBackIma = Utils.findRequiredViewAsType(source, R.id.bar_back_ima, "field 'barBackIma'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barAddText = Utils.findRequiredViewAsType(source, R.id.bar_add_text, "field 'barAddText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListViewWithBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuZuoActivity target = this.target;
    // A repeated unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackIma = null;
    target.barTitle = null;
    target.barAddText = null;
    target.listview = null;
  }
}
