/*
 * Holds typed, final references to the views of one activity layout, plus the two data-binding
 * variables that layout declares: an InfoData and a ListData. The concrete subclass looks each
 * view up once and passes them all to the protected constructor. From then on, code reaches views
 * through these fields instead of searching the hierarchy. Only setInfoData is abstract here; the
 * subclass implements it to store the model and schedule a rebind, after which five of these text
 * views are refreshed from InfoData. getInfoData reads back whatever was last stored, which may be
 * null.
 */
package com.lornenex.sporteducation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.widget.RoundImageView;
import com.lornenex.baselib.widget.bar.TitleBar;
import com.lornenex.module.coach.model.InfoData;
import com.lornenex.module.coach.model.ListData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Each view field is assigned once in the constructor and annotated non-null, so callers can use
 * it without null checks for as long as the binding lives. Nothing in these classes replaces a
 * view afterwards.
 */
public abstract class ActivityNewjgSpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView JinengBaoming;
  @NonNull
  public final ImageView ZhaoPinImgNodata;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final FrameLayout flPics;
  @NonNull
  public final ImageView gonggaoStartPic;
  @NonNull
  public final TextView gonggaoTv;
  @NonNull
  public final ImageView imgCenterAd;
  @NonNull
  public final ImageView imgEdit;
  @NonNull
  public final ImageView imgGonggao;
  @NonNull
  public final ImageView imgGuanbi;
  @NonNull
  public final ImageView imgShare;
  @NonNull
  public final ImageView imgZx;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final TextView jLMore;
  @NonNull
  public final ImageView jiaoLianImgNodata;
  @NonNull
  public final RecyclerView jiaolianAlllay;
  @NonNull
  public final TextView jiaolianFengcai;
  @NonNull
  public final TextView jnDes;
  @NonNull
  public final RoundImageView jnImg;
  @NonNull
  public final TextView jnTitle;
  @NonNull
  public final LinearLayout layButton;
  @NonNull
  public final LinearLayout layGonggao;
  @NonNull
  public final LinearLayout layJIneng;
  @NonNull
  public final LinearLayout layJiFenKa;
  @NonNull
  public final LinearLayout layJiaolian;
  @NonNull
  public final LinearLayout layTuijian;
  @NonNull
  public final LinearLayout layXueyuan;
  @NonNull
  public final LinearLayout layZhaopin;
  @NonNull
  public final FrameLayout layjgTab;
  @NonNull
  public final LinearLayout linearLayout;
  @NonNull
  public final FrameLayout lySaishiInfo;
  @NonNull
  public final RecyclerView rvPics;
  @NonNull
  public final CoordinatorLayout stickScrollView;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;
  /**
   * Written by the subclass's binding pass from InfoData.getAddress. Like tvStudent, tvJgShort,
   * tvEnergy and tvViewNum, it is rewritten whenever InfoData is set or the binding is
   * invalidated; the other view fields here are never touched by that pass.
   */
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final CardView topImgFla;
  @NonNull
  public final RecyclerView topItems;
  @NonNull
  public final TextView tvStudent;
  @NonNull
  public final TextView tvJgShort;
  @NonNull
  public final LinearLayout topJgTags;
  @NonNull
  public final TextView tvEnergy;
  @NonNull
  public final TextView tvViewNum;
  @NonNull
  public final TextView tuijianMore;
  /**
   * Despite the Rv suffix this field is an XBanner, not a RecyclerView, so RecyclerView adapter
   * code does not apply to it.
   */
  @NonNull
  public final XBanner tuijianRv;
  @NonNull
  public final TextView tvButton;
  /**
   * One of two BLTextView fields, the other being tvYiguanzhu. The binding pass never sets their
   * text or visibility, so any switching between them is left to the screen code.
   */
  @NonNull
  public final BLTextView tvGuanzhu;
  @NonNull
  public final TextView tvToDongtai;
  @NonNull
  public final TextView tvToceping;
  @NonNull
  public final TextView tvTogonggao;
  @NonNull
  public final TextView tvTokecheng;
  @NonNull
  public final BLTextView tvYiguanzhu;
  @NonNull
  public final View viewTitleBg;
  @NonNull
  public final View viewUpload;
  @NonNull
  public final ViewPager vp;
  @NonNull
  public final XBanner xBannerCenter;
  @NonNull
  public final LinearLayout xueyuanAllLayout;
  /**
   * Four fixed image slots paired with xueyuanName1 to xueyuanName4 below, rather than a list
   * view, so showing a different number of entries needs layout changes, not just data.
   */
  @NonNull
  public final RoundImageView xueyuanImg1;
  @NonNull
  public final RoundImageView xueyuanImg2;
  @NonNull
  public final RoundImageView xueyuanImg3;
  @NonNull
  public final RoundImageView xueyuanImg4;
  @NonNull
  public final ImageView xueyuanImgNodata;
  @NonNull
  public final TextView xueyuanMore;
  @NonNull
  public final TextView xueyuanName1;
  @NonNull
  public final TextView xueyuanName2;
  @NonNull
  public final TextView xueyuanName3;
  @NonNull
  public final TextView xueyuanName4;
  @NonNull
  public final LinearLayout zhaopinLays;
  @NonNull
  public final TextView zhaopinMore;
  @Bindable
  protected InfoData mInfoData;
  /**
   * Backing field for the ListData variable. This class declares no setter or getter for it, so it
   * is reached only through the subclass's setListData or setVariable.
   */
  @Bindable
  protected ListData mListData;

  /**
   * The subclass supplies each view already looked up and cast. Argument order must match this
   * parameter list exactly: swapping two same-typed arguments, such as two TextViews, would still
   * compile and silently bind the wrong view to a field.
   */
  protected ActivityNewjgSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView JinengBaoming, ImageView ZhaoPinImgNodata, AppBarLayout appBar,
      FrameLayout flPics, ImageView gonggaoStartPic, TextView gonggaoTv, ImageView imgCenterAd,
      ImageView imgEdit, ImageView imgGonggao, ImageView imgGuanbi, ImageView imgShare,
      ImageView imgZx, ImageView ivBg, TextView jLMore, ImageView jiaoLianImgNodata,
      RecyclerView jiaolianAlllay, TextView jiaolianFengcai, TextView jnDes,
      RoundImageView jnImg, TextView jnTitle, LinearLayout layButton, LinearLayout layGonggao,
      LinearLayout layJIneng, LinearLayout layJiFenKa, LinearLayout layJiaolian,
      LinearLayout layTuijian, LinearLayout layXueyuan, LinearLayout layZhaopin,
      FrameLayout layjgTab, LinearLayout linearLayout, FrameLayout lySaishiInfo,
      RecyclerView rvPics, CoordinatorLayout stickScrollView, TabLayout tabs,
      TitleBar titleBar, CollapsingToolbarLayout toolbarLayout, TextView tvAddress,
      CardView topImgFla, RecyclerView topItems, TextView tvStudent, TextView tvJgShort,
      LinearLayout topJgTags, TextView tvEnergy, TextView tvViewNum, TextView tuijianMore,
      XBanner tuijianRv, TextView tvButton, BLTextView tvGuanzhu, TextView tvToDongtai,
      TextView tvToceping, TextView tvTogonggao, TextView tvTokecheng, BLTextView tvYiguanzhu,
      View viewTitleBg, View viewUpload, ViewPager vp, XBanner xBannerCenter,
      LinearLayout xueyuanAllLayout, RoundImageView xueyuanImg1, RoundImageView xueyuanImg2,
      RoundImageView xueyuanImg3, RoundImageView xueyuanImg4, ImageView xueyuanImgNodata,
      TextView xueyuanMore, TextView xueyuanName1, TextView xueyuanName2, TextView xueyuanName3,
      TextView xueyuanName4, LinearLayout zhaopinLays, TextView zhaopinMore) {
    // _localFieldCount is how many observable fields the base class tracks for change callbacks;
    // the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.JinengBaoming = JinengBaoming;
    this.ZhaoPinImgNodata = ZhaoPinImgNodata;
    this.appBar = appBar;
    this.flPics = flPics;
    this.gonggaoStartPic = gonggaoStartPic;
    this.gonggaoTv = gonggaoTv;
    this.imgCenterAd = imgCenterAd;
    this.imgEdit = imgEdit;
    this.imgGonggao = imgGonggao;
    this.imgGuanbi = imgGuanbi;
    this.imgShare = imgShare;
    this.imgZx = imgZx;
    this.ivBg = ivBg;
    this.jLMore = jLMore;
    this.jiaoLianImgNodata = jiaoLianImgNodata;
    this.jiaolianAlllay = jiaolianAlllay;
    this.jiaolianFengcai = jiaolianFengcai;
    this.jnDes = jnDes;
    this.jnImg = jnImg;
    this.jnTitle = jnTitle;
    this.layButton = layButton;
    this.layGonggao = layGonggao;
    this.layJIneng = layJIneng;
    this.layJiFenKa = layJiFenKa;
    this.layJiaolian = layJiaolian;
    this.layTuijian = layTuijian;
    this.layXueyuan = layXueyuan;
    this.layZhaopin = layZhaopin;
    this.layjgTab = layjgTab;
    this.linearLayout = linearLayout;
    this.lySaishiInfo = lySaishiInfo;
    this.rvPics = rvPics;
    this.stickScrollView = stickScrollView;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.toolbarLayout = toolbarLayout;
    this.tvAddress = tvAddress;
    this.topImgFla = topImgFla;
    this.topItems = topItems;
    this.tvStudent = tvStudent;
    this.tvJgShort = tvJgShort;
    this.topJgTags = topJgTags;
    this.tvEnergy = tvEnergy;
    this.tvViewNum = tvViewNum;
    this.tuijianMore = tuijianMore;
    this.tuijianRv = tuijianRv;
    this.tvButton = tvButton;
    this.tvGuanzhu = tvGuanzhu;
    this.tvToDongtai = tvToDongtai;
    this.tvToceping = tvToceping;
    this.tvTogonggao = tvTogonggao;
    this.tvTokecheng = tvTokecheng;
    this.tvYiguanzhu = tvYiguanzhu;
    this.viewTitleBg = viewTitleBg;
    this.viewUpload = viewUpload;
    this.vp = vp;
    this.xBannerCenter = xBannerCenter;
    this.xueyuanAllLayout = xueyuanAllLayout;
    this.xueyuanImg1 = xueyuanImg1;
    this.xueyuanImg2 = xueyuanImg2;
    this.xueyuanImg3 = xueyuanImg3;
    this.xueyuanImg4 = xueyuanImg4;
    this.xueyuanImgNodata = xueyuanImgNodata;
    this.xueyuanMore = xueyuanMore;
    this.xueyuanName1 = xueyuanName1;
    this.xueyuanName2 = xueyuanName2;
    this.xueyuanName3 = xueyuanName3;
    this.xueyuanName4 = xueyuanName4;
    this.zhaopinLays = zhaopinLays;
    this.zhaopinMore = zhaopinMore;
  }

  /**
   * Implemented by the subclass to store the model, set a dirty bit and request a rebind. Passing
   * null leaves address, short name, energy and view count with null text and hides the four
   * status images.
   */
  public abstract void setInfoData(@Nullable InfoData infoData);

  /**
   * Returns the last value given to setInfoData, or null before any call.
   */
  @androidx.annotation.Nullable
  public InfoData getInfoData() {
    return mInfoData;
  }
}
