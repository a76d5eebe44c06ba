/*
 * Wires the settings screen's views into a SettingActivity and sends their clicks to it. The
 * constructor looks up each view by id in the given source view, stores the typed view in the
 * matching target field and, for clickable ones, keeps the view in a local field and attaches a
 * debounced listener that calls target.onClick. The rl* rows are bound for clicks only and get no
 * target field. unbind reverses this: it nulls the target's fields, then removes each listener and
 * drops the view reference. Calling unbind a second time throws.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.sporteducation.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null is the marker that bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * This field and the view fields below are kept only so unbind can remove each listener later,
   * because the listeners capture the target.
   */
  private View viewBackLogin;

  private View viewRlMaillingAddress;

  private View viewSettingBack;

  private View viewGotoCommentEnter;

  private View viewRlbindPhoneNumber;

  private View viewRlchangePasswordEnter;

  private View viewRlgotoFankuiEnter;

  private View viewRlAccountClear;

  private View viewRlclearEnter;

  private View viewRlaboutEnter;

  private View viewRlYsClick;

  /**
   * Each Utils.findRequiredView call fails with an exception carrying its description string if
   * the id is not present under source. Binding therefore stops at the first missing view, and
   * every earlier field stays assigned.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.login_can_view_container = Utils.findRequiredView(source, R.id.login_can_view_container, "field 'login_can_view_container'");
    view = Utils.findRequiredView(source, R.id.rl_mailling_address, "field 'rl_mailling_address' and method 'onClick'");
    target.rl_mailling_address = Utils.castView(view, R.id.rl_mailling_address, "field 'rl_mailling_address'", RelativeLayout.class);
    viewRlMaillingAddress = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been reset on the main thread. Two quick taps, even on different bound views, therefore
    // reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'settingBack' and method 'onClick'");
    target.settingBack = Utils.castView(view, R.id.setting_back, "field 'settingBack'", ImageView.class);
    viewSettingBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'bindPhoneNumber'", TextView.class);
    target.changePasswordEnter = Utils.findRequiredViewAsType(source, R.id.change_password_enter, "field 'changePasswordEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goto_comment_enter, "field 'gotoCommentEnter' and method 'onClick'");
    target.gotoCommentEnter = Utils.castView(view, R.id.goto_comment_enter, "field 'gotoCommentEnter'", ImageView.class);
    viewGotoCommentEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gotoFankuiEnter = Utils.findRequiredViewAsType(source, R.id.goto_fankui_enter, "field 'gotoFankuiEnter'", ImageView.class);
    target.clearEnter = Utils.findRequiredViewAsType(source, R.id.clear_enter, "field 'clearEnter'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // The description names onClick twice because two target methods are bound to this one view.
    view = Utils.findRequiredView(source, R.id.back_login, "field 'backLogin', method 'onClick', and method 'onClick'");
    target.backLogin = Utils.castView(view, R.id.back_login, "field 'backLogin'", TextView.class);
    viewBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view-taking onClick runs first and the no-argument onClick second, both for the same
        // tap.
        target.onClick(v);
        target.onClick();
      }
    });
    // The view is not stored on the target, so this local field is the only reference unbind can
    // use to clear the listener.
    view = Utils.findRequiredView(source, R.id.rlbind_phone_number, "method 'onClick'");
    viewRlbindPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlchange_password_enter, "method 'onClick'");
    viewRlchangePasswordEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlgoto_fankui_enter, "method 'onClick'");
    viewRlgotoFankuiEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAccountClear, "method 'onClick'");
    viewRlAccountClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlclear_enter, "method 'onClick'");
    viewRlclearEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlabout_enter, "method 'onClick'");
    viewRlaboutEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYsClick, "method 'onClick'");
    viewRlYsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is rejected even while this one is
    // still running.
    this.target = null;

    // Nulling the target's fields stops the activity from holding views after unbind.
    target.login_can_view_container = null;
    target.rl_mailling_address = null;
    target.settingBack = null;
    target.bindPhoneNumber = null;
    target.changePasswordEnter = null;
    target.gotoCommentEnter = null;
    target.gotoFankuiEnter = null;
    target.clearEnter = null;
    target.tvVersion = null;
    target.backLogin = null;

    // Removing the listener is needed because the anonymous listener keeps a reference to target;
    // setting the field to null alone would leave the view still pointing at the activity.
    viewRlMaillingAddress.setOnClickListener(null);
    viewRlMaillingAddress = null;
    viewSettingBack.setOnClickListener(null);
    viewSettingBack = null;
    viewGotoCommentEnter.setOnClickListener(null);
    viewGotoCommentEnter = null;
    viewBackLogin.setOnClickListener(null);
    viewBackLogin = null;
    viewRlbindPhoneNumber.setOnClickListener(null);
    viewRlbindPhoneNumber = null;
    viewRlchangePasswordEnter.setOnClickListener(null);
    viewRlchangePasswordEnter = null;
    viewRlgotoFankuiEnter.setOnClickListener(null);
    viewRlgotoFankuiEnter = null;
    viewRlAccountClear.setOnClickListener(null);
    viewRlAccountClear = null;
    viewRlclearEnter.setOnClickListener(null);
    viewRlclearEnter = null;
    viewRlaboutEnter.setOnClickListener(null);
    viewRlaboutEnter = null;
    viewRlYsClick.setOnClickListener(null);
    viewRlYsClick = null;
  }
}
