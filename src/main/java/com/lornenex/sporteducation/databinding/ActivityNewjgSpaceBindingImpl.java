/*
 * Binds an InfoData model to the activity layout declared by ActivityNewjgSpaceBinding.
 * Construction runs mapBindings over the root to fill a 76-slot view array, hands the slots to the
 * superclass, keeps six extra views privately and calls invalidateAll, so a first full binding is
 * always scheduled. setInfoData, directly or through setVariable, stores the model and sets a
 * dirty bit. requestRebind later runs executeBindings, which snapshots and clears the bits under
 * the object lock, derives texts and visibilities from InfoData and writes them to ten views.
 * ListData is accepted and stored but feeds no view.
 */
package com.lornenex.sporteducation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.common.ExpandKt;
import com.lornenex.module.coach.model.InfoData;
import com.lornenex.module.coach.model.ListData;
import com.lornenex.sporteducation.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.stx.xhb.xbanner.XBanner;

/**
 * ActivityNewjgSpaceBinding实现类，处理数据与View的绑定。
 */

public class ActivityNewjgSpaceBindingImpl extends ActivityNewjgSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    includedLayouts = null;
    // Maps each layout id to its fixed slot in the array that mapBindings fills. Slots 11 to 75
    // are views that need only an id for lookup. Slots 0 to 10 do not appear here; the constructor
    // reads them from the array and clears their tags.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.ivBg, 11);
    viewsWithIds.put(R.id.viewTitleBg, 12);
    viewsWithIds.put(R.id.titleBar, 13);
    viewsWithIds.put(R.id.tvYiguanzhu, 14);
    viewsWithIds.put(R.id.tvGuanzhu, 15);
    viewsWithIds.put(R.id.imgEdit, 16);
    viewsWithIds.put(R.id.imgShare, 17);
    viewsWithIds.put(R.id.stick_scroll_view, 18);
    viewsWithIds.put(R.id.app_bar, 19);
    viewsWithIds.put(R.id.toolbar_layout, 20);
    viewsWithIds.put(R.id.viewUpload, 21);
    viewsWithIds.put(R.id.topImgFla, 22);
    viewsWithIds.put(R.id.top_Jg_tags, 23);
    viewsWithIds.put(R.id.topItems, 24);
    viewsWithIds.put(R.id.layGonggao, 25);
    viewsWithIds.put(R.id.gonggaoStartPic, 26);
    viewsWithIds.put(R.id.gonggaoTv, 27);
    viewsWithIds.put(R.id.imgGonggao, 28);
    viewsWithIds.put(R.id.flPics, 29);
    viewsWithIds.put(R.id.rvPics, 30);
    viewsWithIds.put(R.id.layJiFenKa, 31);
    viewsWithIds.put(R.id.layTuijian, 32);
    viewsWithIds.put(R.id.tuijianMore, 33);
    viewsWithIds.put(R.id.tuijianRv, 34);
    viewsWithIds.put(R.id.xBannerCenter, 35);
    viewsWithIds.put(R.id.imgCenterAd, 36);
    viewsWithIds.put(R.id.layJiaolian, 37);
    viewsWithIds.put(R.id.jiaolianFengcai, 38);
    viewsWithIds.put(R.id.jLMore, 39);
    viewsWithIds.put(R.id.jiaoLianImgNodata, 40);
    viewsWithIds.put(R.id.jiaolianAlllay, 41);
    viewsWithIds.put(R.id.layJIneng, 42);
    viewsWithIds.put(R.id.jnImg, 43);
    viewsWithIds.put(R.id.jnTitle, 44);
    viewsWithIds.put(R.id.jnDes, 45);
    viewsWithIds.put(R.id.JinengBaoming, 46);
    viewsWithIds.put(R.id.layXueyuan, 47);
    viewsWithIds.put(R.id.xueyuanMore, 48);
    viewsWithIds.put(R.id.xueyuanImgNodata, 49);
    viewsWithIds.put(R.id.xueyuanAllLayout, 50);
    viewsWithIds.put(R.id.xueyuanImg1, 51);
    viewsWithIds.put(R.id.xueyuanName1, 52);
    viewsWithIds.put(R.id.xueyuanImg2, 53);
    viewsWithIds.put(R.id.xueyuanName2, 54);
    viewsWithIds.put(R.id.xueyuanImg3, 55);
    viewsWithIds.put(R.id.xueyuanName3, 56);
    viewsWithIds.put(R.id.xueyuanImg4, 57);
    viewsWithIds.put(R.id.xueyuanName4, 58);
    viewsWithIds.put(R.id.layZhaopin, 59);
    viewsWithIds.put(R.id.zhaopinMore, 60);
    viewsWithIds.put(R.id.ZhaoPinImgNodata, 61);
    viewsWithIds.put(R.id.zhaopinLays, 62);
    viewsWithIds.put(R.id.lySaishiInfo, 63);
    viewsWithIds.put(R.id.linearLayout, 64);
    viewsWithIds.put(R.id.tabs, 65);
    viewsWithIds.put(R.id.vp, 66);
    viewsWithIds.put(R.id.layButton, 67);
    viewsWithIds.put(R.id.img_zx, 68);
    viewsWithIds.put(R.id.tvButton, 69);
    viewsWithIds.put(R.id.layjgTab, 70);
    viewsWithIds.put(R.id.imgGuanbi, 71);
    viewsWithIds.put(R.id.tvToDongtai, 72);
    viewsWithIds.put(R.id.tvTokecheng, 73);
    viewsWithIds.put(R.id.tvTogonggao, 74);
    viewsWithIds.put(R.id.tvToceping, 75);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * The root from slot 0 and the image views at slots 1 and 3 to 6 receive expression results but
   * have no superclass field, so they are held here. Slot 1 gets the touxiang value, and slots 3,
   * 4, 5 and 6 are shown or hidden by vip, kaoji, recommend and cy status.
   */
  @NonNull
  private final RoundImageView mboundView1;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final ImageView mboundView4;
  @NonNull
  private final ImageView mboundView5;
  @NonNull
  private final ImageView mboundView6;
  /**
   * Bit set of pending changes: 0x2 means InfoData changed and 0x4 means a full invalidate, and
   * executeBindings reacts to either through mask 0x6. Starting at -1 sets every bit, so
   * hasPendingBindings is true from the start. All access is guarded by synchronized(this).
   */
  private long mDirtyFlags = -1;

  public ActivityNewjgSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 76 is the array size and covers slots 0 through 75. It must exceed the largest index used in
    // viewsWithIds and the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 76, includedLayouts,
        viewsWithIds));
  }

  @Override
  public void setInfoData(@Nullable InfoData InfoData) {
    this.mInfoData = InfoData;
    // The field is written first and the bit set inside the lock, so an executeBindings that
    // snapshots afterwards reads the new model.
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Id 8 is the same id setVariable maps to InfoData. requestRebind schedules executeBindings
    // rather than running it inline.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * Only stores the reference: it sets no dirty bit, sends no notification and requests no rebind,
   * and executeBindings reads nothing from it.
   */
  public void setListData(@Nullable ListData ListData) {
    this.mListData = ListData;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear under the lock. A setInfoData after this point sets fresh bits and triggers
    // another pass, so the change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InfoData InfoData = mInfoData;
    String infoDataEnergyTotal = null;
    int infoDataIs_recommendViewVISIBLEViewGONE = 0;
    String infoDataViewNum = null;
    String infoDataCoach_num = null;
    String infoDataIs_kaoji_status = null;
    String infoDataAddress = null;
    String infoDataIs_recommend = null;
    String infoDataIs_vip_status = null;
    String infoDataTouxiang = null;
    String infoDataStudent_num = null;
    int infoDataIs_kaoji_statusYVISIBLEViewGONE = 0;
    int infoDataIs_vip_statusYVISIBLEViewGONE = 0;
    int infoDataIs_cy_status1ViewVISIBLEViewGONE = 0;
    String infoDataJg_short = null;
    String infoDataIs_cy_status = null;

    // Taken when InfoData was set (0x2) or everything was invalidated (0x4). With a null InfoData
    // every string stays null and every status check below yields GONE.
    if ((dirtyFlags & 0x6L) != 0) {


      if (InfoData != null) {
        // read InfoData.energy_total
        infoDataEnergyTotal = InfoData.getEnergy_total();
        // read InfoData.is_kaoji_status
        infoDataIs_kaoji_status = InfoData.is_kaoji_status();
        // read InfoData.address
        infoDataAddress = InfoData.getAddress();
        // read InfoData.is_recommend
        infoDataIs_recommend = InfoData.is_recommend();
        // read InfoData.is_vip_status
        infoDataIs_vip_status = InfoData.is_vip_status();
        // read InfoData.touxiang
        infoDataTouxiang = InfoData.getTouxiang();
        // read InfoData.coach_num
        infoDataCoach_num = InfoData.getCoach_num();
        // read InfoData.student_num
        infoDataStudent_num = InfoData.getStudent_num();
        // read InfoData.jg_short
        infoDataJg_short = InfoData.getJg_short();
        // read InfoData.view_num
        infoDataViewNum = InfoData.getView_num();
        // read InfoData.is_cy_status
        infoDataIs_cy_status = InfoData.is_cy_status();
      }


      // The count text is built in three steps: prefix plus coach_num, then a fixed label, then
      // student_num. For coach_num "3" and student_num "20" the result is "<prefix> 3 <label> 20".
      // A null part becomes the text null through string concatenation.
      infoDataCoach_num = "\u6559\u7ec3 " + infoDataCoach_num;


      // Status flags are strings compared case-sensitively. is_recommend and is_cy_status must
      // equal "1", and is_kaoji_status and is_vip_status must equal "Y"; anything else, including
      // null, "0" or "y", gives View.GONE.
      infoDataIs_recommendViewVISIBLEViewGONE = ((infoDataIs_recommend)!=null?(infoDataIs_recommend).equals("1"):false)?android.view.View.VISIBLE:android.view.View.GONE;

      infoDataIs_kaoji_statusYVISIBLEViewGONE = ((infoDataIs_kaoji_status)!=null?(infoDataIs_kaoji_status).equals("Y"):false)?android.view.View.VISIBLE:android.view.View.GONE;

      infoDataIs_vip_statusYVISIBLEViewGONE = ((infoDataIs_vip_status)!=null?(infoDataIs_vip_status).equals("Y"):false)?android.view.View.VISIBLE:android.view.View.GONE;

      infoDataIs_cy_status1ViewVISIBLEViewGONE = ((infoDataIs_cy_status)!=null?(infoDataIs_cy_status).equals("1"):false)?android.view.View.VISIBLE:android.view.View.GONE;


      infoDataCoach_num = infoDataCoach_num + " \u5b66\u5458 ";


      infoDataCoach_num = infoDataCoach_num + infoDataStudent_num;
    }
    // Applies the derived values. ExpandKt.ImgUrl receives the round view at slot 1 with the
    // touxiang string, and TextViewBindingAdapter.setText skips the write when the text is
    // unchanged.
    if ((dirtyFlags & 0x6L) != 0) {
      ExpandKt.ImgUrl(this.mboundView1, infoDataTouxiang);
      this.mboundView3.setVisibility(infoDataIs_vip_statusYVISIBLEViewGONE);
      this.mboundView4.setVisibility(infoDataIs_kaoji_statusYVISIBLEViewGONE);
      this.mboundView5.setVisibility(infoDataIs_recommendViewVISIBLEViewGONE);
      this.mboundView6.setVisibility(infoDataIs_cy_status1ViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.tvAddress, infoDataAddress);
      TextViewBindingAdapter.setText(this.tvStudent, infoDataCoach_num);
      TextViewBindingAdapter.setText(this.tvJgShort, infoDataJg_short);
      TextViewBindingAdapter.setText(this.tvEnergy, infoDataEnergyTotal);
      TextViewBindingAdapter.setText(this.tvViewNum, infoDataViewNum);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is set, which includes the initial -1 and the 0x4 written by
    // invalidateAll.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment, not OR, so any pending bits are replaced with 0x4. That still matches
      // the 0x6 mask, so the next pass rewrites every bound view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the constructor passes a local field count of 0,
    // so there is no field change to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (15 == variableId) {
      setListData((ListData) variable);
    } else if (8 == variableId) {
      setInfoData((InfoData) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private ActivityNewjgSpaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type expected at that position. tvAddress, tvStudent, tvJgShort,
    // tvEnergy and tvViewNum come from slots 10, 9, 2, 8 and 7.
    super(bindingComponent, root, 0
        , (TextView) bindings[46]
        , (ImageView) bindings[61]
        , (AppBarLayout) bindings[19]
        , (FrameLayout) bindings[29]
        , (ImageView) bindings[26]
        , (TextView) bindings[27]
        , (ImageView) bindings[36]
        , (ImageView) bindings[16]
        , (ImageView) bindings[28]
        , (ImageView) bindings[71]
        , (ImageView) bindings[17]
        , (ImageView) bindings[68]
        , (ImageView) bindings[11]
        , (TextView) bindings[39]
        , (ImageView) bindings[40]
        , (RecyclerView) bindings[41]
        , (TextView) bindings[38]
        , (TextView) bindings[45]
        , (RoundImageView) bindings[43]
        , (TextView) bindings[44]
        , (LinearLayout) bindings[67]
        , (LinearLayout) bindings[25]
        , (LinearLayout) bindings[42]
        , (LinearLayout) bindings[31]
        , (LinearLayout) bindings[37]
        , (LinearLayout) bindings[32]
        , (LinearLayout) bindings[47]
        , (LinearLayout) bindings[59]
        , (FrameLayout) bindings[70]
        , (LinearLayout) bindings[64]
        , (FrameLayout) bindings[63]
        , (RecyclerView) bindings[30]
        , (CoordinatorLayout) bindings[18]
        , (TabLayout) bindings[65]
        , (TitleBar) bindings[13]
        , (CollapsingToolbarLayout) bindings[20]
        , (TextView) bindings[10]
        , (CardView) bindings[22]
        , (RecyclerView) bindings[24]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[33]
        , (XBanner) bindings[34]
        , (TextView) bindings[69]
        , (BLTextView) bindings[15]
        , (TextView) bindings[72]
        , (TextView) bindings[75]
        , (TextView) bindings[74]
        , (TextView) bindings[73]
        , (BLTextView) bindings[14]
        , (View) bindings[12]
        , (View) bindings[21]
        , (ViewPager) bindings[66]
        , (XBanner) bindings[35]
        , (LinearLayout) bindings[50]
        , (RoundImageView) bindings[51]
        , (RoundImageView) bindings[53]
        , (RoundImageView) bindings[55]
        , (RoundImageView) bindings[57]
        , (ImageView) bindings[49]
        , (TextView) bindings[48]
        , (TextView) bindings[52]
        , (TextView) bindings[54]
        , (TextView) bindings[56]
        , (TextView) bindings[58]
        , (LinearLayout) bindings[62]
        , (TextView) bindings[60]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (RoundImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.tvAddress.setTag(null);
    this.tvStudent.setTag(null);
    this.tvJgShort.setTag(null);
    this.tvEnergy.setTag(null);
    this.tvViewNum.setTag(null);
    // setRootTag links this binding to its root view. invalidateAll then schedules the first full
    // pass.
    setRootTag(root);
    invalidateAll();
  }
}
