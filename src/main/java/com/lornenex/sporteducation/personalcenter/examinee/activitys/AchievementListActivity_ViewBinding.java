/*
 * Binds AchievementListActivity's views with ButterKnife. The constructor looks up each required
 * view in source, assigns it to the activity's field and connects the child selector container to
 * doQueryChildAchievement. unbind clears those fields and that listener, and it works only once: a
 * second call throws IllegalStateException.
 */
package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;
import com.gturedi.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AchievementListActivity_ViewBinding implements Unbinder {
  private AchievementListActivity target;
  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view;

  @UiThread
  public AchievementListActivity_ViewBinding(AchievementListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.statefulLayout = Utils.findRequiredViewAsType(source, R.id.statefulLayout, "field 'statefulLayout'", StatefulLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.achievement_child_select_container, "field 'achievement_child_select_container' and method 'doQueryChildAchievement'");
    target.achievement_child_select_container = view;
    this.view = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap opens the
    // selector only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQueryChildAchievement(p0);
      }
    });
    target.achievement_childs = Utils.findRequiredViewAsType(source, R.id.achievement_childs, "field 'achievement_childs'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AchievementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind stops at the check above.
    this.target = null;

    target.statefulLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.achievement_child_select_container = null;
    target.achievement_childs = null;

    view.setOnClickListener(null);
    view = null;
  }
}
