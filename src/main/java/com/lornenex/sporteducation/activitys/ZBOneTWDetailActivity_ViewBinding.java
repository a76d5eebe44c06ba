/*
 * Connects ZBOneTWDetailActivity to the views of its detail layout. The constructor looks up each
 * id inside source, casts the view to the field's widget type and stores it on the activity. For
 * ten clickable views it also attaches a listener that calls the activity's single onViewClicked
 * with the clicked view. Those ten views are kept in this object's own fields, because unbind
 * needs them to remove the listeners after it has nulled every activity field. The constructor is
 * meant for the UI thread and unbind runs once, after which the activity's view fields read null.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.MyExpandableListView;

public class ZBOneTWDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already released.
   */
  private ZBOneTWDetailActivity target;

  /**
   * Each View field below holds one clickable view so that unbind can clear its listener; views
   * that are only displayed, not clicked, get no field here.
   */
  private View viewZbBack;

  private View viewZbBarMoredots;

  private View viewZbPiclistItemIamge;

  private View viewZbPiclistItemDelete;

  private View viewZbPiclistItemShare;

  private View viewZbPublishCommentPic;

  private View viewZbPublishCommentEt;

  private View viewIvZanNumState;

  private View viewTvZanNum;

  private View viewIvSharePic;

  @UiThread
  public ZBOneTWDetailActivity_ViewBinding(final ZBOneTWDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: a plain lookup kept as a View for the listener, and a
    // separate cast for the activity field, which names the field if the layout holds another
    // widget type.
    view = Utils.findRequiredView(source, R.id.zb_back, "field 'zbBack' and method 'onViewClicked'");
    target.zbBack = Utils.castView(view, R.id.zb_back, "field 'zbBack'", ImageView.class);
    viewZbBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every listener
    // here calls the same onViewClicked, so adding a clickable view means handling that view in
    // the method as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed use findRequiredViewAsType, which does the lookup and cast in
    // one call and fails when the id is missing or the type does not match.
    target.zbTitleTv0 = Utils.findRequiredViewAsType(source, R.id.zb_title_tv0, "field 'zbTitleTv0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zb_bar_moredots, "field 'zbBarMoredots' and method 'onViewClicked'");
    target.zbBarMoredots = Utils.castView(view, R.id.zb_bar_moredots, "field 'zbBarMoredots'", ImageView.class);
    viewZbBarMoredots = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivAvatar must be a RoundImageView in the layout, or this cast fails when the activity is
    // bound.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.zbPiclistItemName = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_name, "field 'zbPiclistItemName'", TextView.class);
    target.zbPiclistItemDate = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_date, "field 'zbPiclistItemDate'", TextView.class);
    target.zbPicListItemTvcontent = Utils.findRequiredViewAsType(source, R.id.zb_pic_list_item_tvcontent, "field 'zbPicListItemTvcontent'", TextView.class);
    target.zbPiclistItemVideoPic = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_videoPic, "field 'zbPiclistItemVideoPic'", ImageView.class);
    target.zbPiclistItemVideoplay = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_videoplay, "field 'zbPiclistItemVideoplay'", ImageView.class);
    // Field and id names differ here: zbPiclistItemVideo is bound to cl_video_container, so the
    // layout must keep that id on a ConstraintLayout.
    target.zbPiclistItemVideo = Utils.findRequiredViewAsType(source, R.id.cl_video_container, "field 'zbPiclistItemVideo'", ConstraintLayout.class);
    // The image view is both stored and clickable, so it appears among the field assignments and
    // again in the listener cleanup of unbind.
    view = Utils.findRequiredView(source, R.id.zb_piclist_item_iamge, "field 'zbPiclistItemIamge' and method 'onViewClicked'");
    target.zbPiclistItemIamge = Utils.castView(view, R.id.zb_piclist_item_iamge, "field 'zbPiclistItemIamge'", ImageView.class);
    viewZbPiclistItemIamge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zbPiclistItemVoicePic = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_voice_pic, "field 'zbPiclistItemVoicePic'", ImageView.class);
    target.zbPiclistItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_voice_time, "field 'zbPiclistItemVoiceTime'", TextView.class);
    target.zbPiclistItemVoice = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_voice, "field 'zbPiclistItemVoice'", LinearLayout.class);
    // zbOneContentBottom comes from zb_content_bottom; like hotMore, zbOnePublishComment and
    // zbOneXrefresh below, its field name does not match its id.
    target.zbOneContentBottom = Utils.findRequiredViewAsType(source, R.id.zb_content_bottom, "field 'zbOneContentBottom'", RelativeLayout.class);
    target.zbPiclistItemComment = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_comment, "field 'zbPiclistItemComment'", TextView.class);
    target.zbPiclistItemCommentNum = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_commentNum, "field 'zbPiclistItemCommentNum'", TextView.class);
    target.zbPiclistItemMainComment = Utils.findRequiredViewAsType(source, R.id.zb_piclist_item_mainComment, "field 'zbPiclistItemMainComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zb_piclist_item_delete, "field 'zbPiclistItemDelete' and method 'onViewClicked'");
    target.zbPiclistItemDelete = Utils.castView(view, R.id.zb_piclist_item_delete, "field 'zbPiclistItemDelete'", TextView.class);
    viewZbPiclistItemDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemFengexian = Utils.findRequiredViewAsType(source, R.id.item_fengexian, "field 'itemFengexian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zb_piclist_item_share, "field 'zbPiclistItemShare' and method 'onViewClicked'");
    target.zbPiclistItemShare = Utils.castView(view, R.id.zb_piclist_item_share, "field 'zbPiclistItemShare'", ImageView.class);
    viewZbPiclistItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // hotMore is bound to the LinearLayout with id zb_one_comment_list.
    target.hotMore = Utils.findRequiredViewAsType(source, R.id.zb_one_comment_list, "field 'hotMore'", LinearLayout.class);
    target.zbgraphicsDetailMain = Utils.findRequiredViewAsType(source, R.id.zbgraphics_detail_main, "field 'zbgraphicsDetailMain'", LinearLayout.class);
    target.zbOneCommentElv = Utils.findRequiredViewAsType(source, R.id.zb_one_comment_elv, "field 'zbOneCommentElv'", MyExpandableListView.class);
    target.zbOnePublishComment = Utils.findRequiredViewAsType(source, R.id.zb_publish_comment, "field 'zbOnePublishComment'", FrameLayout.class);
    // The refresh container must be an XRefreshView in the layout, or the cast fails when the
    // activity is bound.
    target.zbOneXrefresh = Utils.findRequiredViewAsType(source, R.id.zb_onegra_xrefresh, "field 'zbOneXrefresh'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.zb_publish_comment_pic, "field 'zbPublishCommentPic' and method 'onViewClicked'");
    target.zbPublishCommentPic = Utils.castView(view, R.id.zb_publish_comment_pic, "field 'zbPublishCommentPic'", ImageView.class);
    viewZbPublishCommentPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment EditText also has a click listener, so taps on the input reach onViewClicked
    // along with those on the other views.
    view = Utils.findRequiredView(source, R.id.zb_publish_comment_et, "field 'zbPublishCommentEt' and method 'onViewClicked'");
    target.zbPublishCommentEt = Utils.castView(view, R.id.zb_publish_comment_et, "field 'zbPublishCommentEt'", EditText.class);
    viewZbPublishCommentEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the icon and the count view carry the same handler, so taps on either one arrive at
    // onViewClicked and are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_zan_num_state, "field 'ivZanNumState' and method 'onViewClicked'");
    target.ivZanNumState = Utils.castView(view, R.id.iv_zan_num_state, "field 'ivZanNumState'", ImageView.class);
    viewIvZanNumState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum' and method 'onViewClicked'");
    target.tvZanNum = Utils.castView(view, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    viewTvZanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvPingLunNum is display only, unlike the two zan views above, so it gets no listener.
    target.tvPingLunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPingLunNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_pic, "field 'ivSharePic' and method 'onViewClicked'");
    target.ivSharePic = Utils.castView(view, R.id.iv_share_pic, "field 'ivSharePic'", ImageView.class);
    viewIvSharePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only stored; no adapter or layout manager is set here.
    target.rvZanList = Utils.findRequiredViewAsType(source, R.id.rv_zan_list, "field 'rvZanList'", RecyclerView.class);
  }

  /**
   * Overrides must call this implementation, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZBOneTWDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call throws at the check above
    // instead of failing on the already nulled view fields below.
    this.target = null;

    // All 33 view fields of the activity are nulled here, so any activity code that runs after
    // unbind must expect null.
    target.zbBack = null;
    target.zbTitleTv0 = null;
    target.zbBarMoredots = null;
    target.ivAvatar = null;
    target.zbPiclistItemName = null;
    target.zbPiclistItemDate = null;
    target.zbPicListItemTvcontent = null;
    target.zbPiclistItemVideoPic = null;
    target.zbPiclistItemVideoplay = null;
    target.zbPiclistItemVideo = null;
    target.zbPiclistItemIamge = null;
    target.zbPiclistItemVoicePic = null;
    target.zbPiclistItemVoiceTime = null;
    target.zbPiclistItemVoice = null;
    target.zbOneContentBottom = null;
    target.zbPiclistItemComment = null;
    target.zbPiclistItemCommentNum = null;
    target.zbPiclistItemMainComment = null;
    target.zbPiclistItemDelete = null;
    target.itemFengexian = null;
    target.zbPiclistItemShare = null;
    target.hotMore = null;
    target.zbgraphicsDetailMain = null;
    target.zbOneCommentElv = null;
    target.zbOnePublishComment = null;
    target.zbOneXrefresh = null;
    target.zbPublishCommentPic = null;
    target.zbPublishCommentEt = null;
    target.ivZanNumState = null;
    target.tvZanNum = null;
    target.tvPingLunNum = null;
    target.ivSharePic = null;
    target.rvZanList = null;

    // Listeners are removed from the ten stored views and the references dropped, which releases
    // the anonymous listeners that capture the activity.
    viewZbBack.setOnClickListener(null);
    viewZbBack = null;
    viewZbBarMoredots.setOnClickListener(null);
    viewZbBarMoredots = null;
    viewZbPiclistItemIamge.setOnClickListener(null);
    viewZbPiclistItemIamge = null;
    viewZbPiclistItemDelete.setOnClickListener(null);
    viewZbPiclistItemDelete = null;
    viewZbPiclistItemShare.setOnClickListener(null);
    viewZbPiclistItemShare = null;
    viewZbPublishCommentPic.setOnClickListener(null);
    viewZbPublishCommentPic = null;
    viewZbPublishCommentEt.setOnClickListener(null);
    viewZbPublishCommentEt = null;
    viewIvZanNumState.setOnClickListener(null);
    viewIvZanNumState = null;
    viewTvZanNum.setOnClickListener(null);
    viewTvZanNum = null;
    viewIvSharePic.setOnClickListener(null);
    viewIvSharePic = null;
  }
}
