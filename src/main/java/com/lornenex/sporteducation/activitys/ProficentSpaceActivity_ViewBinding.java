/*
 * Binds the views of the profile-space screen into fields of ProficentSpaceActivity and wires ten
 * of them to its single onViewClicked handler, using the ButterKnife Unbinder pattern. The
 * constructor looks up each view in the given source by resource id, casts it to the field's
 * declared type and stores it on the target. Clickable views are also kept in fields of this class
 * so their listeners can be removed later. unbind is meant to run once, after construction: it
 * nulls every target field and every listener, and a second call throws. A view that is missing or
 * of the wrong type makes the constructor throw, with the field name in the message.
 */
package com.lornenex.sporteducation.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XScrollView;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProficentSpaceActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields. It becomes null during unbind, and that
   * null is how a repeated unbind is detected.
   */
  private ProficentSpaceActivity target;

  /**
   * The ten fields from here on keep their own reference to each clickable view, separate from the
   * target's fields. unbind nulls the target's fields first, so it needs these references to
   * detach the listeners afterwards.
   */
  private View editView;
  private View backView;
  private View shareView;
  private View detailView;
  private View honorMoreView;
  private View trackMoreView;
  private View xueshuMoreView;
  private View zhuZuoMoreView;
  private View zsjzMoreView;
  private View wentiMoreView;

  @UiThread
  public ProficentSpaceActivity_ViewBinding(final ProficentSpaceActivity target, View source) {
    this.target = target;

    // A scratch variable, reassigned for each clickable view. Its value is copied into the
    // matching field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.profi_space_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.profi_space_edit, "field 'btnEdit'", Button.class);
    editView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // finished with the first one. Rapid double taps therefore reach doClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners forward to the same onViewClicked with the clicked view. The activity
        // has to tell them apart itself, for example by the view's id. The anonymous class
        // captures the final constructor parameter target, so each view's listener holds a
        // reference to the activity.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.bar_back, "field 'barBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // barTitle only displays text and takes no click, so it uses the one-step typed lookup and is
    // not stored in this class.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_share, "field 'barShare' and method 'onViewClicked'");
    target.barShare = Utils.castView(view, R.id.bar_share, "field 'barShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.profiSpaceIcon = Utils.findRequiredViewAsType(source, R.id.profi_space_icon, "field 'profiSpaceIcon'", CircleImageView.class);
    target.profiSpaceSex = Utils.findRequiredViewAsType(source, R.id.profi_space_sex, "field 'profiSpaceSex'", ImageView.class);
    target.profiSpaceName = Utils.findRequiredViewAsType(source, R.id.profi_space_name, "field 'profiSpaceName'", TextView.class);
    target.profiSpaceLever = Utils.findRequiredViewAsType(source, R.id.profi_space_lever, "field 'profiSpaceLever'", TextView.class);
    target.profiSpaceRenzheng = Utils.findRequiredViewAsType(source, R.id.profi_space_renzheng, "field 'profiSpaceRenzheng'", ImageView.class);
    target.profiSpaceArea = Utils.findRequiredViewAsType(source, R.id.profi_space_area, "field 'profiSpaceArea'", TextView.class);
    target.jianjiePic = Utils.findRequiredViewAsType(source, R.id.jianjie_pic, "field 'jianjiePic'", ImageView.class);
    target.jianjieTitle = Utils.findRequiredViewAsType(source, R.id.jianjie_title, "field 'jianjieTitle'", TextView.class);
    target.jianjieZhankaiTv = Utils.findRequiredViewAsType(source, R.id.jianjie_zhankai_tv, "field 'jianjieZhankaiTv'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    // A LinearLayout acting as a clickable row. It is stored both as a typed field on the target
    // and as detailView here.
    view = Utils.findRequiredView(source, R.id.profi_space_detail, "field 'profiSpaceDetail' and method 'onViewClicked'");
    target.profiSpaceDetail = Utils.castView(view, R.id.profi_space_detail, "field 'profiSpaceDetail'", LinearLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field name and the resource id differ here (jianjiecontentTv bound to
    // jianjie_detail_tv). Searching for either name alone finds only half of this binding.
    target.jianjiecontentTv = Utils.findRequiredViewAsType(source, R.id.jianjie_detail_tv, "field 'jianjiecontentTv'", TextView.class);
    target.zhuanjiaFiled = Utils.findRequiredViewAsType(source, R.id.zhuanjia_filed, "field 'zhuanjiaFiled'", TextView.class);
    target.zhuanjiaFiledProject = Utils.findRequiredViewAsType(source, R.id.zhuanjia_filed_project, "field 'zhuanjiaFiledProject'", TextView.class);
    // The section lists use NoScrollListView, while profiZhuozuoRecy below is a RecyclerView. Code
    // that fills them must use the matching adapter type for each.
    target.profiHonorListview = Utils.findRequiredViewAsType(source, R.id.profi_honor_listview, "field 'profiHonorListview'", NoScrollListView.class);
    target.profiLifeTrack = Utils.findRequiredViewAsType(source, R.id.profi_life_track, "field 'profiLifeTrack'", NoScrollListView.class);
    target.profiXueshuListview = Utils.findRequiredViewAsType(source, R.id.profi_xueshu_listview, "field 'profiXueshuListview'", NoScrollListView.class);
    target.profiZhuozuoRecy = Utils.findRequiredViewAsType(source, R.id.profi_zhuozuo_recy, "field 'profiZhuozuoRecy'", RecyclerView.class);
    // The XScrollView bound here takes no listener from this class. Any refresh callbacks on it
    // must be set by the activity.
    target.profiSpaceRefresh = Utils.findRequiredViewAsType(source, R.id.profi_space_refresh, "field 'profiSpaceRefresh'", XScrollView.class);
    target.profiPersonJianjie = Utils.findRequiredViewAsType(source, R.id.profi_person_jianjie, "field 'profiPersonJianjie'", LinearLayout.class);
    target.profiPersonHonor = Utils.findRequiredViewAsType(source, R.id.profi_person_honor, "field 'profiPersonHonor'", LinearLayout.class);
    target.profiPersonTrack = Utils.findRequiredViewAsType(source, R.id.profi_person_track, "field 'profiPersonTrack'", LinearLayout.class);
    target.profiPersonXueshu = Utils.findRequiredViewAsType(source, R.id.profi_person_xueshu, "field 'profiPersonXueshu'", LinearLayout.class);
    // Another binding where field and id are spelled differently (profiPersZhuZuo bound to
    // profi_person_zhuzhuo). Layout edits must keep this id or the lookup throws.
    target.profiPersZhuZuo = Utils.findRequiredViewAsType(source, R.id.profi_person_zhuzhuo, "field 'profiPersZhuZuo'", LinearLayout.class);
    target.profiPersWenti = Utils.findRequiredViewAsType(source, R.id.profi_person_wenti, "field 'profiPersWenti'", LinearLayout.class);
    // The id profi_zhaosheng_jianzhang bears no resemblance to the field name profiPersZSJZ. It
    // has to be renamed in step with the layout.
    target.profiPersZSJZ = Utils.findRequiredViewAsType(source, R.id.profi_zhaosheng_jianzhang, "field 'profiPersZSJZ'", LinearLayout.class);
    // The six "more" rows from here to the wenti row are RelativeLayouts, and each gets its own
    // listener. Each is kept in a field of this class so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.profi_honor_more, "field 'profiHonorMore' and method 'onViewClicked'");
    target.profiHonorMore = Utils.castView(view, R.id.profi_honor_more, "field 'profiHonorMore'", RelativeLayout.class);
    honorMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profi_track_more, "field 'trackMore' and method 'onViewClicked'");
    target.trackMore = Utils.castView(view, R.id.profi_track_more, "field 'trackMore'", RelativeLayout.class);
    trackMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profi_xueshu_more, "field 'xueshuMore' and method 'onViewClicked'");
    target.xueshuMore = Utils.castView(view, R.id.profi_xueshu_more, "field 'xueshuMore'", RelativeLayout.class);
    xueshuMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profi_zhuzuo_more, "field 'zhuZuoMore' and method 'onViewClicked'");
    target.zhuZuoMore = Utils.castView(view, R.id.profi_zhuzuo_more, "field 'zhuZuoMore'", RelativeLayout.class);
    zhuZuoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profi_zsjz_more, "field 'zsjzMore' and method 'onViewClicked'");
    target.zsjzMore = Utils.castView(view, R.id.profi_zsjz_more, "field 'zsjzMore'", RelativeLayout.class);
    zsjzMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profi_wenti_more, "field 'wentiMore' and method 'onViewClicked'");
    target.wentiMore = Utils.castView(view, R.id.profi_wenti_more, "field 'wentiMore'", RelativeLayout.class);
    wentiMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining icons, titles and lists are display-only and take no listeners. unbind
    // therefore only nulls their target fields.
    target.profiWentiIcon = Utils.findRequiredViewAsType(source, R.id.profi_wenti_icon, "field 'profiWentiIcon'", ImageView.class);
    target.profiZsjzIcon = Utils.findRequiredViewAsType(source, R.id.profi_zsjz_icon, "field 'profiZsjzIcon'", ImageView.class);
    target.honorIcon = Utils.findRequiredViewAsType(source, R.id.profi_honor_icon, "field 'honorIcon'", ImageView.class);
    target.xueshuIcon = Utils.findRequiredViewAsType(source, R.id.xueshu_icon, "field 'xueshuIcon'", ImageView.class);
    target.zhuzuoIcon = Utils.findRequiredViewAsType(source, R.id.zhuzuo_icon, "field 'zhuzuoIcon'", ImageView.class);
    target.trackIcon = Utils.findRequiredViewAsType(source, R.id.profi_track_icon, "field 'trackIcon'", ImageView.class);
    target.tvHonorTitle = Utils.findRequiredViewAsType(source, R.id.tv_honor_title, "field 'tvHonorTitle'", TextView.class);
    target.tvXueshuTitle = Utils.findRequiredViewAsType(source, R.id.xueshu_title, "field 'tvXueshuTitle'", TextView.class);
    target.tvZhuzuoTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhuzuo_title, "field 'tvZhuzuoTitle'", TextView.class);
    target.tvWentiTitle = Utils.findRequiredViewAsType(source, R.id.profi_wenti_title, "field 'tvWentiTitle'", TextView.class);
    target.tvTrackTitle = Utils.findRequiredViewAsType(source, R.id.profi_track_title, "field 'tvTrackTitle'", TextView.class);
    target.profiZsjzTitle = Utils.findRequiredViewAsType(source, R.id.profi_zsjz_title, "field 'profiZsjzTitle'", TextView.class);
    target.profiWentiListview = Utils.findRequiredViewAsType(source, R.id.profi_wenti_listview, "field 'profiWentiListview'", NoScrollListView.class);
    target.profiZsjzListview = Utils.findRequiredViewAsType(source, R.id.profi_zsjz_listview, "field 'profiZsjzListview'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's fields.
    ProficentSpaceActivity target = this.target;
    // A precondition that unbind is called only once per binding. A second call finds this.target
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a retry fails at
    // the check above instead of repeating a partial unbind.
    this.target = null;

    // Every view field the constructor set is nulled here, matching the constructor's list one for
    // one. A field added to the constructor must also be added here, or the activity keeps that
    // view after unbind. Code that reads these fields after unbind sees null.
    target.btnEdit = null;
    target.barBack = null;
    target.barTitle = null;
    target.barShare = null;
    target.profiSpaceIcon = null;
    target.profiSpaceSex = null;
    target.profiSpaceName = null;
    target.profiSpaceLever = null;
    target.profiSpaceRenzheng = null;
    target.profiSpaceArea = null;
    target.jianjiePic = null;
    target.jianjieTitle = null;
    target.jianjieZhankaiTv = null;
    target.expandCollapse = null;
    target.profiSpaceDetail = null;
    target.jianjiecontentTv = null;
    target.zhuanjiaFiled = null;
    target.zhuanjiaFiledProject = null;
    target.profiHonorListview = null;
    target.profiLifeTrack = null;
    target.profiXueshuListview = null;
    target.profiZhuozuoRecy = null;
    target.profiSpaceRefresh = null;
    target.profiPersonJianjie = null;
    target.profiPersonHonor = null;
    target.profiPersonTrack = null;
    target.profiPersonXueshu = null;
    target.profiPersZhuZuo = null;
    target.profiPersWenti = null;
    target.profiPersZSJZ = null;
    target.profiHonorMore = null;
    target.trackMore = null;
    target.xueshuMore = null;
    target.zhuZuoMore = null;
    target.zsjzMore = null;
    target.wentiMore = null;
    target.profiWentiIcon = null;
    target.profiZsjzIcon = null;
    target.honorIcon = null;
    target.xueshuIcon = null;
    target.zhuzuoIcon = null;
    target.trackIcon = null;
    target.tvHonorTitle = null;
    target.tvXueshuTitle = null;
    target.tvZhuzuoTitle = null;
    target.tvWentiTitle = null;
    target.tvTrackTitle = null;
    target.profiZsjzTitle = null;
    target.profiWentiListview = null;
    target.profiZsjzListview = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // captured target creates. The local view fields are used because the target's fields were
    // already nulled above. Each clickable view added to the constructor needs a matching pair of
    // lines here.
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    honorMoreView.setOnClickListener(null);
    honorMoreView = null;
    trackMoreView.setOnClickListener(null);
    trackMoreView = null;
    xueshuMoreView.setOnClickListener(null);
    xueshuMoreView = null;
    zhuZuoMoreView.setOnClickListener(null);
    zhuZuoMoreView = null;
    zsjzMoreView.setOnClickListener(null);
    zsjzMoreView = null;
    wentiMoreView.setOnClickListener(null);
    wentiMoreView = null;
  }
}
