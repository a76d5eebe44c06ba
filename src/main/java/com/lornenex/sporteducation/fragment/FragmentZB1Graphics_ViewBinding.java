/*
 * Binds FragmentZB1Graphics's view fields from a root view and routes clicks on four of those
 * views to target.onViewClicked. The constructor looks up each id with ButterKnife's required-view
 * helpers, which throw if a view is missing or has the wrong type. It keeps the four clickable
 * views so their listeners can be removed later. unbind may run only once: it nulls the target's
 * fields, detaches the listeners and drops its own references, and a second call throws
 * IllegalStateException.
 */
package com.lornenex.sporteducation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lornenex.sporteducation.R;

public class FragmentZB1Graphics_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a repeated unbind is detected.
   */
  private FragmentZB1Graphics target;

  /**
   * The four clickable views are stored only so unbind can clear their listeners.
   */
  private View publishView;

  private View commentView;

  private View lookerMoreView;

  private View floatLayoutView;

  @UiThread
  public FragmentZB1Graphics_ViewBinding(final FragmentZB1Graphics target, View source) {
    this.target = target;

    // Reused for each clickable lookup and then copied into the matching field.
    View view;
    target.tuwenNum = Utils.findRequiredViewAsType(source, R.id.tuwen_num, "field 'tuwenNum'", TextView.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.fenlei, "field 'fenlei'", TextView.class);
    target.paixu = Utils.findRequiredViewAsType(source, R.id.paixu, "field 'paixu'", TextView.class);
    target.floatPic = Utils.findRequiredViewAsType(source, R.id.float_pic, "field 'floatPic'", ImageView.class);
    target.floatFlag = Utils.findRequiredViewAsType(source, R.id.float_flag, "field 'floatFlag'", ImageView.class);
    target.floatTitleFlag = Utils.findRequiredViewAsType(source, R.id.float_title_flag, "field 'floatTitleFlag'", TextView.class);
    target.pinglunNum = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglunNum'", TextView.class);
    target.floatTitleContent = Utils.findRequiredViewAsType(source, R.id.float_title_content, "field 'floatTitleContent'", TextView.class);
    target.imgWatchNum = Utils.findRequiredViewAsType(source, R.id.img_watch_num, "field 'imgWatchNum'", ImageView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.tvWatchDate1 = Utils.findRequiredViewAsType(source, R.id.tv_watch_date1, "field 'tvWatchDate1'", TextView.class);
    target.tvWatchDate2 = Utils.findRequiredViewAsType(source, R.id.tv_watch_date2, "field 'tvWatchDate2'", TextView.class);
    // findRequiredView followed by castView keeps an untyped View for the listener; the
    // description string names both the field and the method, so an error message shows both.
    view = Utils.findRequiredView(source, R.id.twzb_publish, "field 'twzbPublish' and method 'onViewClicked'");
    target.twzbPublish = Utils.castView(view, R.id.twzb_publish, "field 'twzbPublish'", Button.class);
    publishView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before it re-enables itself
    // on the next main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four handlers call the same method, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.twzb_comment, "field 'twzbComment' and method 'onViewClicked'");
    target.twzbComment = Utils.castView(view, R.id.twzb_comment, "field 'twzbComment'", Button.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zbtwLilaPublisher = Utils.findRequiredViewAsType(source, R.id.zbtw_lila_publisher, "field 'zbtwLilaPublisher'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.twzb_looker_more, "field 'twzbLookerMore' and method 'onViewClicked'");
    target.twzbLookerMore = Utils.castView(view, R.id.twzb_looker_more, "field 'twzbLookerMore'", Button.class);
    lookerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mFloatlayout is typed as a plain View, so no castView step is needed.
    view = Utils.findRequiredView(source, R.id.zb_float_layout, "field 'mFloatlayout' and method 'onViewClicked'");
    target.mFloatlayout = view;
    floatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.zb_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentZB1Graphics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the rest of the cleanup, so a second call fails the check
    // above even if the cleanup below throws.
    this.target = null;

    // Nulling these lets the fragment release its view references after its view is destroyed.
    target.tuwenNum = null;
    target.fenlei = null;
    target.paixu = null;
    target.floatPic = null;
    target.floatFlag = null;
    target.floatTitleFlag = null;
    target.pinglunNum = null;
    target.floatTitleContent = null;
    target.imgWatchNum = null;
    target.tvWatchNum = null;
    target.tvWatchDate1 = null;
    target.tvWatchDate2 = null;
    target.twzbPublish = null;
    target.twzbComment = null;
    target.zbtwLilaPublisher = null;
    target.twzbLookerMore = null;
    target.mFloatlayout = null;
    target.xRefreshView = null;

    // Each listener holds the target fragment through its anonymous class, so it is detached in
    // case the views outlive this binding.
    publishView.setOnClickListener(null);
    publishView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    lookerMoreView.setOnClickListener(null);
    lookerMoreView = null;
    floatLayoutView.setOnClickListener(null);
    floatLayoutView = null;
  }
}
