package com.lornenex.sporteducation;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.ActivityYxNewSpaceBindingImpl;
import com.lornenex.sporteducation.databinding.AppDialogShowNeedtimeXieyiBindingImpl;
import com.lornenex.sporteducation.databinding.Child1BindingImpl;
import com.lornenex.sporteducation.databinding.Child2BindingImpl;
import com.lornenex.sporteducation.databinding.DialogCoachLiwuBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCoachLiwuchenggongBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCoachShareCoachBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCourseDakaSucBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCourseDelBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCourseTuifeiBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCourseTuifeiShenheBindingImpl;
import com.lornenex.sporteducation.databinding.DialogCourseTuifeiShenqingBindingImpl;
import com.lornenex.sporteducation.databinding.DialogLiveHuifangBindingImpl;
import com.lornenex.sporteducation.databinding.DialogMessageBindingImpl;
import com.lornenex.sporteducation.databinding.DialogNewMessageBindingImpl;
import com.lornenex.sporteducation.databinding.DialogNewNewmessageBindingImpl;
import com.lornenex.sporteducation.databinding.DialogNewRenzhengPicInfoBindingImpl;
import com.lornenex.sporteducation.databinding.DialogNewjgNovipBindingImpl;
import com.lornenex.sporteducation.databinding.DialogPayOrderCouponBindingImpl;
import com.lornenex.sporteducation.databinding.DialogPeilianMessageBindingImpl;
import com.lornenex.sporteducation.databinding.DialogPeilianTuijianBindingImpl;
import com.lornenex.sporteducation.databinding.DialogReloginRenzhengBindingImpl;
import com.lornenex.sporteducation.databinding.DialogSaishiChangeuserBindingImpl;
import com.lornenex.sporteducation.databinding.DialogSaishiMessageBindingImpl;
import com.lornenex.sporteducation.databinding.DialogShowPermissionRequestBindingImpl;
import com.lornenex.sporteducation.databinding.FgCoachRongyuSmailBindingImpl;
import com.lornenex.sporteducation.databinding.FgCoachRongyuSmailShaonianBindingImpl;
import com.lornenex.sporteducation.databinding.FgGaoshuiping1BindingImpl;
import com.lornenex.sporteducation.databinding.FgGaoshuiping2BindingImpl;
import com.lornenex.sporteducation.databinding.FgNewCepingCodeBindingImpl;
import com.lornenex.sporteducation.databinding.FlNewvipJiaolianyuanBindingImpl;
import com.lornenex.sporteducation.databinding.FlNewvipJiazhanghuiBindingImpl;
import com.lornenex.sporteducation.databinding.FlShuatiCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.FragmentDynamicChildBindingImpl;
import com.lornenex.sporteducation.databinding.FragmentGnShareType1BindingImpl;
import com.lornenex.sporteducation.databinding.FragmentGnShareType2BindingImpl;
import com.lornenex.sporteducation.databinding.FragmentGnShareType3BindingImpl;
import com.lornenex.sporteducation.databinding.FragmentGnShareTypeQingshaoBindingImpl;
import com.lornenex.sporteducation.databinding.FragmentNewHomeNativeBindingImpl;
import com.lornenex.sporteducation.databinding.FragmentNewHomeWebBindingImpl;
import com.lornenex.sporteducation.databinding.FragmentRongyuShareTypeBindingImpl;
import com.lornenex.sporteducation.databinding.ItemAuthenticationListBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachChangetypeBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachClassStartsBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachClassStartsGridBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachClassifitionHotTopicBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachCoachOtherBannerBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachDetailDynamicBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachEmpviewBindingImpl;
import com.lornenex.sporteducation.databinding.ItemCoachHots4BindingImpl;

/**
 * Maps layout ids to ViewDataBinding instances for the layouts imported above. No binding is
 * constructed until its tag has matched, so a mismatch never leaves a half-initialised binding
 * behind.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101 to 150 after checking the root view's layout tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case keeps three things in step: the id, the tag string and the BindingImpl class built
    // for it. Changing one of them alone makes that layout throw on every bind, or hands the view
    // to a class meant for another layout.
    switch (layoutId) {
      case  101: {
        // The literal is the receiver of equals, so a view with no tag (null) gives false here
        // instead of a NullPointerException, and reaches the throw below with "Received: null".
        // The match is exact. A tag with a suffix other than "_0", or one belonging to a different
        // layout, is rejected even when the id is right.
        if ("layout/activity_yx_new_space_0".equals(tag)) {
          return new ActivityYxNewSpaceBindingImpl(component, view);
        }
        // Every case either returns or throws, so no case falls through into the next and no break
        // is needed. The exception is unchecked and names both the expected layout and the tag
        // actually found. A view passed with another layout's id therefore stops here, before any
        // BindingImpl constructor runs.
        throw new IllegalArgumentException("The tag for activity_yx_new_space is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/app_dialog_show_needtime_xieyi_0".equals(tag)) {
          return new AppDialogShowNeedtimeXieyiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_dialog_show_needtime_xieyi is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/child1_0".equals(tag)) {
          return new Child1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child1 is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/child2_0".equals(tag)) {
          return new Child2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child2 is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/dialog_coach_liwu_0".equals(tag)) {
          return new DialogCoachLiwuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coach_liwu is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/dialog_coach_liwuchenggong_0".equals(tag)) {
          return new DialogCoachLiwuchenggongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coach_liwuchenggong is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/dialog_coach_share_coach_0".equals(tag)) {
          return new DialogCoachShareCoachBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coach_share_coach is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/dialog_course_daka_suc_0".equals(tag)) {
          return new DialogCourseDakaSucBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_daka_suc is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/dialog_course_del_0".equals(tag)) {
          return new DialogCourseDelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_del is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/dialog_course_tuifei_0".equals(tag)) {
          return new DialogCourseTuifeiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_tuifei is invalid. Received: " + tag);
      }
      case  111: {
        // The three tuifei cases (110 to 112) follow the same rule. "dialog_course_tuifei" is a
        // prefix of both other names, and only exact equality separates them.
        if ("layout/dialog_course_tuifei_shenhe_0".equals(tag)) {
          return new DialogCourseTuifeiShenheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_tuifei_shenhe is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/dialog_course_tuifei_shenqing_0".equals(tag)) {
          return new DialogCourseTuifeiShenqingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_course_tuifei_shenqing is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/dialog_live_huifang_0".equals(tag)) {
          return new DialogLiveHuifangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_huifang is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dialog_new_message_0".equals(tag)) {
          return new DialogNewMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_message is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/dialog_new_newmessage_0".equals(tag)) {
          return new DialogNewNewmessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_newmessage is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dialog_new_renzheng_pic_info_0".equals(tag)) {
          return new DialogNewRenzhengPicInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_renzheng_pic_info is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dialog_newjg_novip_0".equals(tag)) {
          return new DialogNewjgNovipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newjg_novip is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dialog_pay_order_coupon_0".equals(tag)) {
          return new DialogPayOrderCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_order_coupon is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dialog_peilian_message_0".equals(tag)) {
          return new DialogPeilianMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_peilian_message is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dialog_peilian_tuijian_0".equals(tag)) {
          return new DialogPeilianTuijianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_peilian_tuijian is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dialog_relogin_renzheng_0".equals(tag)) {
          return new DialogReloginRenzhengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_relogin_renzheng is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dialog_saishi_changeuser_0".equals(tag)) {
          return new DialogSaishiChangeuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_saishi_changeuser is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/dialog_saishi_message_0".equals(tag)) {
          return new DialogSaishiMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_saishi_message is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/dialog_show_permission_request_0".equals(tag)) {
          return new DialogShowPermissionRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_permission_request is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/fg_coach_rongyu_smail_0".equals(tag)) {
          return new FgCoachRongyuSmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_coach_rongyu_smail is invalid. Received: " + tag);
      }
      case  127: {
        // This layout name extends the one in case 126. The text "layout/fg_coach_rongyu_smail_"
        // is a prefix of this tag, so a prefix or contains test would let either view through as
        // the other. Only the exact equals check keeps the two layouts apart.
        if ("layout/fg_coach_rongyu_smail_shaonian_0".equals(tag)) {
          return new FgCoachRongyuSmailShaonianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_coach_rongyu_smail_shaonian is invalid. Received: " + tag);
      }
      case  128: {
        // The layout name itself ends in "_1", so the tag "layout/fg_gaoshuiping_1_0" holds two
        // numeric parts. Only the final "_0" is the suffix every tag here carries. Cutting the tag
        // at the first digit gives "fg_gaoshuiping_", which is not the layout name.
        if ("layout/fg_gaoshuiping_1_0".equals(tag)) {
          return new FgGaoshuiping1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_gaoshuiping_1 is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fg_gaoshuiping_2_0".equals(tag)) {
          return new FgGaoshuiping2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_gaoshuiping_2 is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/fg_new_ceping_code_0".equals(tag)) {
          return new FgNewCepingCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_new_ceping_code is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/fl_newvip_jiaolianyuan_0".equals(tag)) {
          return new FlNewvipJiaolianyuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fl_newvip_jiaolianyuan is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/fl_newvip_jiazhanghui_0".equals(tag)) {
          return new FlNewvipJiazhanghuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fl_newvip_jiazhanghui is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/fl_shuati_course_item_0".equals(tag)) {
          return new FlShuatiCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fl_shuati_course_item is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/fragment_dynamic_child_0".equals(tag)) {
          return new FragmentDynamicChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_child is invalid. Received: " + tag);
      }
      case  135: {
        // Here the digit follows "type" with no underscore: the name is "fragment_gn_share_type1",
        // and its tag is "layout/fragment_gn_share_type1_0". Writing "type_1" would never match.
        if ("layout/fragment_gn_share_type1_0".equals(tag)) {
          return new FragmentGnShareType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gn_share_type1 is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/fragment_gn_share_type2_0".equals(tag)) {
          return new FragmentGnShareType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gn_share_type2 is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_gn_share_type3_0".equals(tag)) {
          return new FragmentGnShareType3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gn_share_type3 is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/fragment_gn_share_type_qingshao_0".equals(tag)) {
          return new FragmentGnShareTypeQingshaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gn_share_type_qingshao is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/fragment_new_home_native_0".equals(tag)) {
          return new FragmentNewHomeNativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_home_native is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/fragment_new_home_web_0".equals(tag)) {
          return new FragmentNewHomeWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_home_web is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_rongyu_share_type_0".equals(tag)) {
          return new FragmentRongyuShareTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rongyu_share_type is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_authentication_list_0".equals(tag)) {
          return new ItemAuthenticationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_authentication_list is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_coach_changetype_0".equals(tag)) {
          return new ItemCoachChangetypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_changetype is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_coach_class_starts_0".equals(tag)) {
          return new ItemCoachClassStartsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_class_starts is invalid. Received: " + tag);
      }
      case  145: {
        // Case 145's layout name continues that of case 144 with "_grid". Their ids, tags and
        // classes must stay paired one to one, or a grid item would be bound by the plain item's
        // class or the reverse.
        if ("layout/item_coach_class_starts_grid_0".equals(tag)) {
          return new ItemCoachClassStartsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_class_starts_grid is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_coach_classifition_hot_topic_0".equals(tag)) {
          return new ItemCoachClassifitionHotTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_classifition_hot_topic is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_coach_coach_other_banner_0".equals(tag)) {
          return new ItemCoachCoachOtherBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_coach_other_banner is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_coach_detail_dynamic_0".equals(tag)) {
          return new ItemCoachDetailDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_detail_dynamic is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_coach_empview_0".equals(tag)) {
          return new ItemCoachEmpviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_empview is invalid. Received: " + tag);
      }
      case  150: {
        // As with case 128, the name "item_coach_hots_4" already ends in a digit. The tag is that
        // name plus "_0", giving "layout/item_coach_hots_4_0", not "layout/item_coach_hots_0".
        if ("layout/item_coach_hots_4_0".equals(tag)) {
          return new ItemCoachHots4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coach_hots_4 is invalid. Received: " + tag);
      }
    }
    // Only ids outside 101 to 150 reach this line, and they get null rather than an exception.
    // Null here means the id is not one of these cases. A tag mismatch for a listed id never
    // returns null; it always throws above.
    return null;
  }
}
