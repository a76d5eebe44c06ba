package com.lornenex.sporteducation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.LySaishiJifenbangBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiLineBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiNewsBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiQdsjbListBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiQiuduiEdituserBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiQiuduiListBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiQiuyuanBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiSeachListBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiSeachListHomeSearchBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiShujvabngUserBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiShujvbangBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiSpaceInfoBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiSsdzList2BindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiSsdzListBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiTitleBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiTopBannerBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiWdqiuduiBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiYanseBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiZhuantiTopBindingImpl;
import com.lornenex.sporteducation.databinding.LySasihiQiuduiInfoBindingImpl;
import com.lornenex.sporteducation.databinding.LySasihiQiuduiShenglvBindingImpl;
import com.lornenex.sporteducation.databinding.LyShangchuanTipDialogBindingImpl;
import com.lornenex.sporteducation.databinding.LyShaonianCardBindingImpl;
import com.lornenex.sporteducation.databinding.LyShaonianTocardBindingImpl;
import com.lornenex.sporteducation.databinding.LyShuatiCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyShuatiCourseItemTypeBindingImpl;
import com.lornenex.sporteducation.databinding.LyShuatiCourseListBindingImpl;
import com.lornenex.sporteducation.databinding.LyShuatiZjItemBindingImpl;
import com.lornenex.sporteducation.databinding.LySignviewBindingImpl;
import com.lornenex.sporteducation.databinding.LySinglistBindingImpl;
import com.lornenex.sporteducation.databinding.LySinglistNoEventBindingImpl;
import com.lornenex.sporteducation.databinding.LyStudentNewMsgBindingImpl;
import com.lornenex.sporteducation.databinding.LyStudentYaoqingBindingImpl;
import com.lornenex.sporteducation.databinding.LyTipsPage1ItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyTipsPage2ItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyVideoCommentBindingImpl;
import com.lornenex.sporteducation.databinding.LyVideoDynamicBindingImpl;
import com.lornenex.sporteducation.databinding.LyVideoDynamicHomeBindingImpl;
import com.lornenex.sporteducation.databinding.LyVideoDynamicHomeMaxBindingImpl;
import com.lornenex.sporteducation.databinding.LyWebBindingImpl;
import com.lornenex.sporteducation.databinding.LyXbannerComposeBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeChooseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeListItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeListItemGzBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeRuzhuBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeTopviewBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxHomeTopviewPicBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxSpaceCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyYxSpaceDetailViewBindingImpl;

// Creates the binding for a layout id, selected by a switch over the id, after checking the view's tag.
public class DataBinderMapperImpl extends DataBinderMapper {
/**
 * Each constant is a value this mapper receives as localizedLayoutId, not a resource id. The
 * values run from 401 to 450 without gaps, one per binding class imported above. Java rejects
 * duplicate case labels, so two layouts can never share a value here. Adding a layout means adding
 * a constant, a case in createLayoutBinding5 and an import.
 */
private static final int LAYOUT_LYSAISHIJIFENBANG = 401;

  private static final int LAYOUT_LYSAISHILINE = 402;

  private static final int LAYOUT_LYSAISHINEWS = 403;

  private static final int LAYOUT_LYSAISHIQDSJBLIST = 404;

  private static final int LAYOUT_LYSAISHIQIUDUIEDITUSER = 405;

  private static final int LAYOUT_LYSAISHIQIUDUILIST = 406;

  private static final int LAYOUT_LYSAISHIQIUYUAN = 407;

  private static final int LAYOUT_LYSAISHISEACHLIST = 408;

  private static final int LAYOUT_LYSAISHISEACHLISTHOMESEARCH = 409;

  private static final int LAYOUT_LYSAISHISHUJVABNGUSER = 410;

  private static final int LAYOUT_LYSAISHISHUJVBANG = 411;

  private static final int LAYOUT_LYSAISHISPACEINFO = 412;

  private static final int LAYOUT_LYSAISHISSDZLIST = 413;

  private static final int LAYOUT_LYSAISHISSDZLIST2 = 414;

  private static final int LAYOUT_LYSAISHITITLE = 415;

  private static final int LAYOUT_LYSAISHITOPBANNER = 416;

  private static final int LAYOUT_LYSAISHIWDQIUDUI = 417;

  private static final int LAYOUT_LYSAISHIYANSE = 418;

  private static final int LAYOUT_LYSAISHIZHUANTITOP = 419;

  private static final int LAYOUT_LYSASIHIQIUDUIINFO = 420;

  private static final int LAYOUT_LYSASIHIQIUDUISHENGLV = 421;

  private static final int LAYOUT_LYSHANGCHUANTIPDIALOG = 422;

  private static final int LAYOUT_LYSHAONIANCARD = 423;

  private static final int LAYOUT_LYSHAONIANTOCARD = 424;

  private static final int LAYOUT_LYSHUATICOURSEITEM = 425;

  private static final int LAYOUT_LYSHUATICOURSEITEMTYPE = 426;

  private static final int LAYOUT_LYSHUATICOURSELIST = 427;

  private static final int LAYOUT_LYSHUATIZJITEM = 428;

  private static final int LAYOUT_LYSIGNVIEW = 429;

  private static final int LAYOUT_LYSINGLIST = 430;

  private static final int LAYOUT_LYSINGLISTNOEVENT = 431;

  private static final int LAYOUT_LYSTUDENTNEWMSG = 432;

  private static final int LAYOUT_LYSTUDENTYAOQING = 433;

  private static final int LAYOUT_LYTIPSPAGE1ITEM = 434;

  private static final int LAYOUT_LYTIPSPAGE2ITEM = 435;

  private static final int LAYOUT_LYVIDEOCOMMENT = 436;

  private static final int LAYOUT_LYVIDEODYNAMIC = 437;

  private static final int LAYOUT_LYVIDEODYNAMICHOME = 438;

  private static final int LAYOUT_LYVIDEODYNAMICHOMEMAX = 439;

  private static final int LAYOUT_LYWEB = 440;

  private static final int LAYOUT_LYXBANNERCOMPOSE = 441;

  private static final int LAYOUT_LYYXHOME = 442;

  private static final int LAYOUT_LYYXHOMECHOOSEITEM = 443;

  private static final int LAYOUT_LYYXHOMELISTITEM = 444;

  private static final int LAYOUT_LYYXHOMELISTITEMGZ = 445;

  private static final int LAYOUT_LYYXHOMERUZHU = 446;

  private static final int LAYOUT_LYYXHOMETOPVIEW = 447;

  private static final int LAYOUT_LYYXHOMETOPVIEWPIC = 448;

  private static final int LAYOUT_LYYXSPACECOURSEITEM = 449;

  private static final int LAYOUT_LYYXSPACEDETAILVIEW = 450;

  /**
   * Builds the binding for one of the fifty layouts numbered 401 to 450. The result depends on
   * both arguments. A known id with the matching tag returns a new binding. A known id with any
   * other tag throws IllegalArgumentException. An id outside 401 to 450 returns null. The
   * component is passed to the binding constructor unchanged and is not checked here.
   */
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns or throws, so no case falls through to the next label. Only an
    // unmatched id reaches the statement after the switch.
    switch(localizedLayoutId) {
      // The layout id alone does not decide the binding. The view's tag must also match, which
      // stops a view from another layout from being bound with this layout's class.
      case  LAYOUT_LYSAISHIJIFENBANG: {
        // The literal is the receiver of equals, so a null tag compares as false instead of
        // raising NullPointerException. A view with no tag therefore ends in the
        // IllegalArgumentException below, with "Received: null" in the message. The comparison is
        // exact and case-sensitive, so a tag with a different numeric suffix is rejected as well.
        if ("layout/ly_saishi_jifenbang_0".equals(tag)) {
          return new LySaishiJifenbangBindingImpl(component, view);
        }
        // The message names the expected layout and the tag actually received, so a mismatch shows
        // both sides. No binding is created and nothing is returned, so the caller gets the
        // exception rather than a partly built object.
        throw new IllegalArgumentException("The tag for ly_saishi_jifenbang is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHILINE: {
        if ("layout/ly_saishi_line_0".equals(tag)) {
          return new LySaishiLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_line is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHINEWS: {
        if ("layout/ly_saishi_news_0".equals(tag)) {
          return new LySaishiNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_news is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIQDSJBLIST: {
        if ("layout/ly_saishi_qdsjb_list_0".equals(tag)) {
          return new LySaishiQdsjbListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_qdsjb_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIQIUDUIEDITUSER: {
        if ("layout/ly_saishi_qiudui_edituser_0".equals(tag)) {
          return new LySaishiQiuduiEdituserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_qiudui_edituser is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIQIUDUILIST: {
        if ("layout/ly_saishi_qiudui_list_0".equals(tag)) {
          return new LySaishiQiuduiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_qiudui_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIQIUYUAN: {
        if ("layout/ly_saishi_qiuyuan_0".equals(tag)) {
          return new LySaishiQiuyuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_qiuyuan is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHISEACHLIST: {
        if ("layout/ly_saishi_seach_list_0".equals(tag)) {
          return new LySaishiSeachListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_seach_list is invalid. Received: " + tag);
      }
      // This layout name begins with the name of the layout at 408. The tag comparison is
      // whole-string, so neither tag can match the other's case, and each id builds only its own
      // binding class.
      case  LAYOUT_LYSAISHISEACHLISTHOMESEARCH: {
        if ("layout/ly_saishi_seach_list_home_search_0".equals(tag)) {
          return new LySaishiSeachListHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_seach_list_home_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHISHUJVABNGUSER: {
        if ("layout/ly_saishi_shujvabng_user_0".equals(tag)) {
          return new LySaishiShujvabngUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_shujvabng_user is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHISHUJVBANG: {
        if ("layout/ly_saishi_shujvbang_0".equals(tag)) {
          return new LySaishiShujvbangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_shujvbang is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHISPACEINFO: {
        if ("layout/ly_saishi_space_info_0".equals(tag)) {
          return new LySaishiSpaceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_space_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHISSDZLIST: {
        if ("layout/ly_saishi_ssdz_list_0".equals(tag)) {
          return new LySaishiSsdzListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_ssdz_list is invalid. Received: " + tag);
      }
      // Id 414 and id 413 differ only by the trailing 2 in the layout name. Each tag must still
      // match in full, so a view tagged for one is refused by the other.
      case  LAYOUT_LYSAISHISSDZLIST2: {
        if ("layout/ly_saishi_ssdz_list2_0".equals(tag)) {
          return new LySaishiSsdzList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_ssdz_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHITITLE: {
        if ("layout/ly_saishi_title_0".equals(tag)) {
          return new LySaishiTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHITOPBANNER: {
        if ("layout/ly_saishi_top_banner_0".equals(tag)) {
          return new LySaishiTopBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_top_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIWDQIUDUI: {
        if ("layout/ly_saishi_wdqiudui_0".equals(tag)) {
          return new LySaishiWdqiuduiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_wdqiudui is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIYANSE: {
        if ("layout/ly_saishi_yanse_0".equals(tag)) {
          return new LySaishiYanseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_yanse is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSAISHIZHUANTITOP: {
        if ("layout/ly_saishi_zhuanti_top_0".equals(tag)) {
          return new LySaishiZhuantiTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_saishi_zhuanti_top is invalid. Received: " + tag);
      }
      // The constant, the tag literal and the binding class all spell this name "sasihi". The tag
      // literal must equal the view's tag character for character. Changing the spelling in one
      // place but not the others sends every view of this layout to the throw below.
      case  LAYOUT_LYSASIHIQIUDUIINFO: {
        if ("layout/ly_sasihi_qiudui_info_0".equals(tag)) {
          return new LySasihiQiuduiInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_sasihi_qiudui_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSASIHIQIUDUISHENGLV: {
        if ("layout/ly_sasihi_qiudui_shenglv_0".equals(tag)) {
          return new LySasihiQiuduiShenglvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_sasihi_qiudui_shenglv is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHANGCHUANTIPDIALOG: {
        if ("layout/ly_shangchuan_tip_dialog_0".equals(tag)) {
          return new LyShangchuanTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shangchuan_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHAONIANCARD: {
        if ("layout/ly_shaonian_card_0".equals(tag)) {
          return new LyShaonianCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shaonian_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHAONIANTOCARD: {
        if ("layout/ly_shaonian_tocard_0".equals(tag)) {
          return new LyShaonianTocardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shaonian_tocard is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHUATICOURSEITEM: {
        if ("layout/ly_shuati_course_item_0".equals(tag)) {
          return new LyShuatiCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shuati_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHUATICOURSEITEMTYPE: {
        if ("layout/ly_shuati_course_item_type_0".equals(tag)) {
          return new LyShuatiCourseItemTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shuati_course_item_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHUATICOURSELIST: {
        if ("layout/ly_shuati_course_list_0".equals(tag)) {
          return new LyShuatiCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shuati_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSHUATIZJITEM: {
        if ("layout/ly_shuati_zj_item_0".equals(tag)) {
          return new LyShuatiZjItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_shuati_zj_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSIGNVIEW: {
        if ("layout/ly_signview_0".equals(tag)) {
          return new LySignviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_signview is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSINGLIST: {
        if ("layout/ly_singlist_0".equals(tag)) {
          return new LySinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_singlist is invalid. Received: " + tag);
      }
      // This layout name extends the name at 430. Because matching is on the exact string, a view
      // tagged "layout/ly_singlist_0" never satisfies this case.
      case  LAYOUT_LYSINGLISTNOEVENT: {
        if ("layout/ly_singlist_no_event_0".equals(tag)) {
          return new LySinglistNoEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_singlist_no_event is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSTUDENTNEWMSG: {
        if ("layout/ly_student_new_msg_0".equals(tag)) {
          return new LyStudentNewMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_student_new_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_LYSTUDENTYAOQING: {
        if ("layout/ly_student_yaoqing_0".equals(tag)) {
          return new LyStudentYaoqingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_student_yaoqing is invalid. Received: " + tag);
      }
      case  LAYOUT_LYTIPSPAGE1ITEM: {
        if ("layout/ly_tips_page1_item_0".equals(tag)) {
          return new LyTipsPage1ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_tips_page1_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYTIPSPAGE2ITEM: {
        if ("layout/ly_tips_page2_item_0".equals(tag)) {
          return new LyTipsPage2ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_tips_page2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYVIDEOCOMMENT: {
        if ("layout/ly_video_comment_0".equals(tag)) {
          return new LyVideoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_video_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LYVIDEODYNAMIC: {
        if ("layout/ly_video_dynamic_0".equals(tag)) {
          return new LyVideoDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_video_dynamic is invalid. Received: " + tag);
      }
      // Ids 437, 438 and 439 have nested names, each extending the previous one. The exact tag
      // match keeps each view on its own binding class.
      case  LAYOUT_LYVIDEODYNAMICHOME: {
        if ("layout/ly_video_dynamic_home_0".equals(tag)) {
          return new LyVideoDynamicHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_video_dynamic_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LYVIDEODYNAMICHOMEMAX: {
        if ("layout/ly_video_dynamic_home_max_0".equals(tag)) {
          return new LyVideoDynamicHomeMaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_video_dynamic_home_max is invalid. Received: " + tag);
      }
      case  LAYOUT_LYWEB: {
        if ("layout/ly_web_0".equals(tag)) {
          return new LyWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_web is invalid. Received: " + tag);
      }
      case  LAYOUT_LYXBANNERCOMPOSE: {
        if ("layout/ly_xbanner_compose_0".equals(tag)) {
          return new LyXbannerComposeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_xbanner_compose is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOME: {
        if ("layout/ly_yx_home_0".equals(tag)) {
          return new LyYxHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMECHOOSEITEM: {
        if ("layout/ly_yx_home_choose_item_0".equals(tag)) {
          return new LyYxHomeChooseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_choose_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMELISTITEM: {
        if ("layout/ly_yx_home_list_item_0".equals(tag)) {
          return new LyYxHomeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMELISTITEMGZ: {
        if ("layout/ly_yx_home_list_item_gz_0".equals(tag)) {
          return new LyYxHomeListItemGzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_list_item_gz is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMERUZHU: {
        if ("layout/ly_yx_home_ruzhu_0".equals(tag)) {
          return new LyYxHomeRuzhuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_ruzhu is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMETOPVIEW: {
        if ("layout/ly_yx_home_topview_0".equals(tag)) {
          return new LyYxHomeTopviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_topview is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXHOMETOPVIEWPIC: {
        if ("layout/ly_yx_home_topview_pic_0".equals(tag)) {
          return new LyYxHomeTopviewPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_home_topview_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_LYYXSPACECOURSEITEM: {
        if ("layout/ly_yx_space_course_item_0".equals(tag)) {
          return new LyYxSpaceCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_space_course_item is invalid. Received: " + tag);
      }
      // This is the highest id, 450. A value above it, like any value below 401, matches no case
      // and reaches the null return.
      case  LAYOUT_LYYXSPACEDETAILVIEW: {
        if ("layout/ly_yx_space_detail_view_0".equals(tag)) {
          return new LyYxSpaceDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ly_yx_space_detail_view is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 401 to 450. It means this method has no case for the
    // id. This differs from a known id with the wrong tag, which throws above instead of returning
    // null.
    return null;
  }

}
