/*
 * Looks up the refresh layout and RecyclerView by id in the source view and assigns them to
 * SportLeverActivity's fields; unbind nulls both and rejects a second call.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SportLeverActivity_ViewBinding implements Unbinder {
  private SportLeverActivity target;

  @UiThread
  public SportLeverActivity_ViewBinding(SportLeverActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if either id is missing from source.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportLeverActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
