/*
 * Wires ZBAllCommentsActivity's view fields and click handling in the ButterKnife binding pattern.
 * The constructor finds each required view in the source tree, casts it into the activity's
 * package-visible field, and gives each of the four clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. It keeps references to those four views so unbind can remove
 * their listeners. unbind nulls every bound field and can run only once.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;

public class ZBAllCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ZBAllCommentsActivity target;

  /**
   * These four references exist only so unbind can detach the click listeners it installed.
   */
  private View backView;
  private View publishPicView;
  private View publishEtView;
  private View publishView;

  @UiThread
  public ZBAllCommentsActivity_ViewBinding(final ZBAllCommentsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks the id; the description string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, and all four views
    // share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleMenu = Utils.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", TextView.class);
    target.newsDetailBarShare = Utils.findRequiredViewAsType(source, R.id.news_detail_bar_share, "field 'newsDetailBarShare'", ImageView.class);
    target.zbAllComsExpandLists = Utils.findRequiredViewAsType(source, R.id.zb_all_comments_elv, "field 'zbAllComsExpandLists'", MyExpandableListView.class);
    target.zbAllComsXrefresh = Utils.findRequiredViewAsType(source, R.id.zb_all_comments_xrefresh, "field 'zbAllComsXrefresh'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.zb_all_publish_comment_pic, "field 'zbAllPublishCommentPic' and method 'onViewClicked'");
    target.zbAllPublishCommentPic = Utils.castView(view, R.id.zb_all_publish_comment_pic, "field 'zbAllPublishCommentPic'", ImageView.class);
    publishPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_all_publish_comment_et, "field 'zbAllPublishCommentEt' and method 'onViewClicked'");
    target.zbAllPublishCommentEt = Utils.castView(view, R.id.zb_all_publish_comment_et, "field 'zbAllPublishCommentEt'", EditText.class);
    publishEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_all_publish_comment, "field 'zbAllPublishComment' and method 'onViewClicked'");
    target.zbAllPublishComment = Utils.castView(view, R.id.zb_all_publish_comment, "field 'zbAllPublishComment'", FrameLayout.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBAllCommentsActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the activity keeps no view references after unbind.
    target.back = null;
    target.titleTv = null;
    target.titleMenu = null;
    target.newsDetailBarShare = null;
    target.zbAllComsExpandLists = null;
    target.zbAllComsXrefresh = null;
    target.zbAllPublishCommentPic = null;
    target.zbAllPublishCommentEt = null;
    target.zbAllPublishComment = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    publishPicView.setOnClickListener(null);
    publishPicView = null;
    publishEtView.setOnClickListener(null);
    publishEtView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
