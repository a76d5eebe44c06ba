package com.lornenex.sporteducation;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.ItemCoachHotsNewjgBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachImageGridBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachLanxieBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachListPeixunHolder2BindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachMotorSkillsItem2BindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachMotorSkillsItemBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceAddressHolderBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceHeaderBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceHeaderPeilianBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceNotVipHeaderBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanItemBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsJigouBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsPeilianBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsPeilianDataMapBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsPeilianStarBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachSpecialCheckBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachTopNavNewjgBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachTopNavNewjgMenuBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCourseCoachBindingImpl;
import com.lornenex.sporteducation.databinding.ItemDasaiAd1BindingImpl;
import com.lornenex.sporteducation.databinding.ItemDasaiMenusBindingImpl;
import com.lornenex.sporteducation.databinding.ItemExperienceBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHigherEduCourseListAllNewSearchBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeBannerV5BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeGradeV5BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeImageOnlyBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrix12BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrix21BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrixBigSmallBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrixEqualBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrixSmallBigBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeMatrixThreeEqualBindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeNewsV5BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeSearchIconV5BindingImpl;
import com.lornenex.sporteducation.databinding.ItemHomeSearchV5BindingImpl;
import com.lornenex.sporteducation.databinding.ItemIbgTypeBindingImpl;
import com.lornenex.sporteducation.databinding.ItemJgCourseSinglePicCourseBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeAd1BindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeAd2BindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeAd4BindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeCoachsBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeCourseBannerBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeHotBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeHotPicBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeJgBindingImpl;

/**
 * Maps this class's private layout indices to the binding class for each item layout. A view is
 * bound only when both its index and the tag on its root match, so a binding class is never built
 * for a view inflated from a different layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices run without gaps from 151 to 200, one per layout, in alphabetical order of the layout
   * names. Each value must stay unique because each one is a case label in the switch below. These
   * numbers are indices of this class, not Android resource ids.
   */
  private static final int LAYOUT_ITEMCOACHHOTSNEWJG = 151;

  private static final int LAYOUT_ITEMCOACHIMAGEGRID = 152;

  private static final int LAYOUT_ITEMCOACHLANXIE = 153;

  private static final int LAYOUT_ITEMCOACHLISTPEIXUNHOLDER2 = 154;

  private static final int LAYOUT_ITEMCOACHMOTORSKILLSITEM = 155;

  private static final int LAYOUT_ITEMCOACHMOTORSKILLSITEM2 = 156;

  private static final int LAYOUT_ITEMCOACHSPACEADDRESSHOLDER = 157;

  private static final int LAYOUT_ITEMCOACHSPACEHEADER = 158;

  private static final int LAYOUT_ITEMCOACHSPACEHEADERPEILIAN = 159;

  private static final int LAYOUT_ITEMCOACHSPACENOTVIPHEADER = 160;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFOKAOPINGYUAN = 161;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFOKAOPINGYUANITEM = 162;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFONUMS = 163;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFONUMSJIGOU = 164;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIAN = 165;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIANDATAMAP = 166;

  private static final int LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIANSTAR = 167;

  private static final int LAYOUT_ITEMCOACHSPECIALCHECK = 168;

  private static final int LAYOUT_ITEMCOACHTOPNAVNEWJG = 169;

  private static final int LAYOUT_ITEMCOACHTOPNAVNEWJGMENU = 170;

  private static final int LAYOUT_ITEMCOURSECOACH = 171;

  private static final int LAYOUT_ITEMDASAIAD1 = 172;

  private static final int LAYOUT_ITEMDASAIMENUS = 173;

  private static final int LAYOUT_ITEMEXPERIENCE = 174;

  private static final int LAYOUT_ITEMHIGHEREDUCOURSELISTALL = 175;

  private static final int LAYOUT_ITEMHIGHEREDUCOURSELISTALLNEW = 176;

  private static final int LAYOUT_ITEMHIGHEREDUCOURSELISTALLNEWSEARCH = 177;

  private static final int LAYOUT_ITEMHOMEBANNERV5 = 178;

  private static final int LAYOUT_ITEMHOMEGRADEV5 = 179;

  private static final int LAYOUT_ITEMHOMEIMAGEONLY = 180;

  /**
   * Underscores are dropped from constant names, so item_home_matrix_1_2 and item_home_matrix_2_1
   * become MATRIX12 and MATRIX21. Keep their values distinct.
   */
  private static final int LAYOUT_ITEMHOMEMATRIX12 = 181;

  private static final int LAYOUT_ITEMHOMEMATRIX21 = 182;

  private static final int LAYOUT_ITEMHOMEMATRIXBIGSMALL = 183;

  private static final int LAYOUT_ITEMHOMEMATRIXEQUAL = 184;

  private static final int LAYOUT_ITEMHOMEMATRIXSMALLBIG = 185;

  private static final int LAYOUT_ITEMHOMEMATRIXTHREEEQUAL = 186;

  private static final int LAYOUT_ITEMHOMENEWSV5 = 187;

  private static final int LAYOUT_ITEMHOMESEARCHICONV5 = 188;

  private static final int LAYOUT_ITEMHOMESEARCHV5 = 189;

  private static final int LAYOUT_ITEMIBGTYPE = 190;

  private static final int LAYOUT_ITEMJGCOURSESINGLEPICCOURSE = 191;

  private static final int LAYOUT_ITEMNEWHOMEAD1 = 192;

  private static final int LAYOUT_ITEMNEWHOMEAD2 = 193;

  private static final int LAYOUT_ITEMNEWHOMEAD4 = 194;

  private static final int LAYOUT_ITEMNEWHOMECOACHS = 195;

  private static final int LAYOUT_ITEMNEWHOMECOURSEBANNER = 196;

  private static final int LAYOUT_ITEMNEWHOMECOURSEITEM = 197;

  private static final int LAYOUT_ITEMNEWHOMEHOT = 198;

  private static final int LAYOUT_ITEMNEWHOMEHOTPIC = 199;

  /**
   * Last index this method handles. A new layout needs its own constant, its own import and its
   * own case below, or it will fall through to the null return.
   */
  private static final int LAYOUT_ITEMNEWHOMEJG = 200;


  /**
   * Builds the binding for one inflated root view. layoutId must be one of the indices above. tag
   * is the tag read from the root view and must be "layout/" plus the layout name plus "_0". A
   * known index with the wrong tag throws IllegalArgumentException. An unknown index returns null.
   * The caller must treat null as "not handled here".
   */
  private final ViewDataBinding createBindingForLayoutId2(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    // Every case returns or throws, so no case falls through into the next one.
    switch(layoutId) {
      case  LAYOUT_ITEMCOACHHOTSNEWJG: {
          // The string literal is the receiver, so a null tag gives false and reaches the throw
          // with "Received: null", not a NullPointerException. Only the exact string matches. A
          // tag with a different directory prefix or a different suffix than "_0" fails the check
          // even when the layout name is right.
          if ("layout/item_coach_hots_newjg_0".equals(tag)) {
            return new ItemCoachHotsNewjgBindingImpl(component, view);
          }
          // Fails loudly instead of returning null. A wrong tag means the view does not come from
          // this layout, and binding it anyway would point the binding at views of another layout.
          throw new IllegalArgumentException("The tag for item_coach_hots_newjg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHIMAGEGRID: {
          if ("layout/item_coach_image_grid_0".equals(tag)) {
            return new ItemCoachImageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_image_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHLANXIE: {
          if ("layout/item_coach_lanxie_0".equals(tag)) {
            return new ItemCoachLanxieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_lanxie is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHLISTPEIXUNHOLDER2: {
          if ("layout/item_coach_list_peixun_holder2_0".equals(tag)) {
            return new ItemCoachListPeixunHolder2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_list_peixun_holder2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHMOTORSKILLSITEM: {
          if ("layout/item_coach_motor_skills_item_0".equals(tag)) {
            return new ItemCoachMotorSkillsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_motor_skills_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHMOTORSKILLSITEM2: {
          if ("layout/item_coach_motor_skills_item2_0".equals(tag)) {
            return new ItemCoachMotorSkillsItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_motor_skills_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEADDRESSHOLDER: {
          if ("layout/item_coach_space_address_holder_0".equals(tag)) {
            return new ItemCoachSpaceAddressHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_address_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEHEADER: {
          if ("layout/item_coach_space_header_0".equals(tag)) {
            return new ItemCoachSpaceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEHEADERPEILIAN: {
          if ("layout/item_coach_space_header_peilian_0".equals(tag)) {
            return new ItemCoachSpaceHeaderPeilianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_header_peilian is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACENOTVIPHEADER: {
          if ("layout/item_coach_space_not_vip_header_0".equals(tag)) {
            return new ItemCoachSpaceNotVipHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_not_vip_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFOKAOPINGYUAN: {
          if ("layout/item_coach_space_vip_info_kaopingyuan_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoKaopingyuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_kaopingyuan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFOKAOPINGYUANITEM: {
          if ("layout/item_coach_space_vip_info_kaopingyuan_item_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoKaopingyuanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_kaopingyuan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFONUMS: {
          if ("layout/item_coach_space_vip_info_nums_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoNumsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_nums is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFONUMSJIGOU: {
          if ("layout/item_coach_space_vip_info_nums_jigou_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoNumsJigouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_nums_jigou is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIAN: {
          if ("layout/item_coach_space_vip_info_nums_peilian_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoNumsPeilianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_nums_peilian is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIANDATAMAP: {
          if ("layout/item_coach_space_vip_info_nums_peilian_data_map_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoNumsPeilianDataMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_nums_peilian_data_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPACEVIPINFONUMSPEILIANSTAR: {
          if ("layout/item_coach_space_vip_info_nums_peilian_star_0".equals(tag)) {
            return new ItemCoachSpaceVipInfoNumsPeilianStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_space_vip_info_nums_peilian_star is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHSPECIALCHECK: {
          if ("layout/item_coach_special_check_0".equals(tag)) {
            return new ItemCoachSpecialCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_special_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHTOPNAVNEWJG: {
          if ("layout/item_coach_top_nav_newjg_0".equals(tag)) {
            return new ItemCoachTopNavNewjgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_top_nav_newjg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOACHTOPNAVNEWJGMENU: {
          if ("layout/item_coach_top_nav_newjg_menu_0".equals(tag)) {
            return new ItemCoachTopNavNewjgMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coach_top_nav_newjg_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSECOACH: {
          if ("layout/item_course_coach_0".equals(tag)) {
            return new ItemCourseCoachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_coach is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASAIAD1: {
          if ("layout/item_dasai_ad1_0".equals(tag)) {
            return new ItemDasaiAd1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dasai_ad1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASAIMENUS: {
          if ("layout/item_dasai_menus_0".equals(tag)) {
            return new ItemDasaiMenusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dasai_menus is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPERIENCE: {
          if ("layout/item_experience_0".equals(tag)) {
            return new ItemExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIGHEREDUCOURSELISTALL: {
          if ("layout/item_higher_edu_course_list_all_0".equals(tag)) {
            return new ItemHigherEduCourseListAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_higher_edu_course_list_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIGHEREDUCOURSELISTALLNEW: {
          if ("layout/item_higher_edu_course_list_all_new_0".equals(tag)) {
            return new ItemHigherEduCourseListAllNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_higher_edu_course_list_all_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHIGHEREDUCOURSELISTALLNEWSEARCH: {
          if ("layout/item_higher_edu_course_list_all_new_search_0".equals(tag)) {
            return new ItemHigherEduCourseListAllNewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_higher_edu_course_list_all_new_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBANNERV5: {
          if ("layout/item_home_banner_v5_0".equals(tag)) {
            return new ItemHomeBannerV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_banner_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEGRADEV5: {
          if ("layout/item_home_grade_v5_0".equals(tag)) {
            return new ItemHomeGradeV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_grade_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEIMAGEONLY: {
          if ("layout/item_home_image_only_0".equals(tag)) {
            return new ItemHomeImageOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_image_only is invalid. Received: " + tag);
      }
      // Example: layoutId 181 with tag "layout/item_home_matrix_1_2_0" yields
      // ItemHomeMatrix12BindingImpl. Index 181 with "layout/item_home_matrix_2_1_0" throws, even
      // though that tag is valid for 182. The index and the tag have to agree.
      case  LAYOUT_ITEMHOMEMATRIX12: {
          if ("layout/item_home_matrix_1_2_0".equals(tag)) {
            return new ItemHomeMatrix12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_1_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMATRIX21: {
          if ("layout/item_home_matrix_2_1_0".equals(tag)) {
            return new ItemHomeMatrix21BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_2_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMATRIXBIGSMALL: {
          if ("layout/item_home_matrix_big_small_0".equals(tag)) {
            return new ItemHomeMatrixBigSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_big_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMATRIXEQUAL: {
          if ("layout/item_home_matrix_equal_0".equals(tag)) {
            return new ItemHomeMatrixEqualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_equal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMATRIXSMALLBIG: {
          if ("layout/item_home_matrix_small_big_0".equals(tag)) {
            return new ItemHomeMatrixSmallBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_small_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEMATRIXTHREEEQUAL: {
          if ("layout/item_home_matrix_three_equal_0".equals(tag)) {
            return new ItemHomeMatrixThreeEqualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_matrix_three_equal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMENEWSV5: {
          if ("layout/item_home_news_v5_0".equals(tag)) {
            return new ItemHomeNewsV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_news_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESEARCHICONV5: {
          if ("layout/item_home_search_icon_v5_0".equals(tag)) {
            return new ItemHomeSearchIconV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_search_icon_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESEARCHV5: {
          if ("layout/item_home_search_v5_0".equals(tag)) {
            return new ItemHomeSearchV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_search_v5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIBGTYPE: {
          if ("layout/item_ibg_type_0".equals(tag)) {
            return new ItemIbgTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ibg_type is invalid. Received: " + tag);
      }
      // Index 191. The tag and the message use the layout name with its underscores,
      // item_jg_course_single_pic_course, while the constant drops them.
      case  LAYOUT_ITEMJGCOURSESINGLEPICCOURSE: {
          if ("layout/item_jg_course_single_pic_course_0".equals(tag)) {
            return new ItemJgCourseSinglePicCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jg_course_single_pic_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEAD1: {
          if ("layout/item_new_home_ad1_0".equals(tag)) {
            return new ItemNewHomeAd1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_ad1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEAD2: {
          if ("layout/item_new_home_ad2_0".equals(tag)) {
            return new ItemNewHomeAd2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_ad2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEAD4: {
          if ("layout/item_new_home_ad4_0".equals(tag)) {
            return new ItemNewHomeAd4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_ad4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMECOACHS: {
          if ("layout/item_new_home_coachs_0".equals(tag)) {
            return new ItemNewHomeCoachsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_coachs is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMECOURSEBANNER: {
          if ("layout/item_new_home_course_banner_0".equals(tag)) {
            return new ItemNewHomeCourseBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_course_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMECOURSEITEM: {
          if ("layout/item_new_home_course_item_0".equals(tag)) {
            return new ItemNewHomeCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_course_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEHOT: {
          if ("layout/item_new_home_hot_0".equals(tag)) {
            return new ItemNewHomeHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEHOTPIC: {
          if ("layout/item_new_home_hot_pic_0".equals(tag)) {
            return new ItemNewHomeHotPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_hot_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWHOMEJG: {
          if ("layout/item_new_home_jg_0".equals(tag)) {
            return new ItemNewHomeJgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_home_jg is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 151 to 200, because every case inside that range returns
    // or throws. The caller gets null, not an exception, for an index this method does not know.
    return null;
  }

}
