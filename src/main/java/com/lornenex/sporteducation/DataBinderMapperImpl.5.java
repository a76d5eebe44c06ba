package com.lornenex.sporteducation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.ItemNewHomeJgRigBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeJigousBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeMenusBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeMenusV4BindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomePeixunBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomePeixunItemBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomePeixunItemMaxBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeSearchItemViewBindingImpl;
import com.lornenex.sporteducation.databinding.ItemNewHomeSearchSelectBindingImpl;
import com.lornenex.sporteducation.databinding.ItemPeilianChangetypeBindingImpl;
import com.lornenex.sporteducation.databinding.ItemPeilianTopNavBindingImpl;
import com.lornenex.sporteducation.databinding.ItemScoreDetailExaminerAreaItemHolder2BindingImpl;
import com.lornenex.sporteducation.databinding.ItemShaonianCardFloatingBindingImpl;
import com.lornenex.sporteducation.databinding.ItemUserCourseBindingImpl;
import com.lornenex.sporteducation.databinding.ItemZbxTuijianBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutAllListBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachCourseMorePopuBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachCourseSubmitDialogBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachDetailBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachDynamicPopuBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachHollfameBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachMechildBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachMycoachYuekeBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachPeixunItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachPhotos2BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachPhotosBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachTopicTopitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutCoachTopseachItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentAddBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentDeleteBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutDynamicCommentHideBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutEmplayoutBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutExamInfoCardOnePageRightBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutGaonengChongzhiitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutGaonengLiwuitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutGaonengTixianItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutGaonengWodekaitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutJiaolianCourseitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutJiaolianFuliBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutJiaolianJvjieshuBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutLanxieSearchBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutListBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutLiveShopDialogBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutLiveShopItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewAutoplayCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopJiazhanghuiBindingImpl;

/**
 * Turns an internal layout id, plus the tag found on that layout's root view, into the binding
 * object for the layout. Each id stands for exactly one layout. Within a case, the id, the tag
 * string and the binding class must all name that same layout. A mismatch would attach a binding
 * class to a view tree it was not built for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding for the layouts with internal ids 201 through 250, after checking the
   * root view's tag; returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // There is no default branch, so an id outside 201 to 250 skips every case and reaches the
    // null return below. The ids run in the sort order of the layout names. For example,
    // layout_coach_photos is 225 and layout_coach_photos2 is 226. Likewise,
    // layout_net_couse_view_banner, _banner_top and _banner_top_jiazhanghui are 248, 249 and 250.
    switch(internalId) {
      case  201: {
        // The literal sits on the left of equals, so a null tag fails the match and reaches the
        // exception instead of raising a NullPointerException. The match is exact: only this name
        // with the "layout/" prefix and the "_0" suffix passes, so a root tagged for another
        // layout, or with no tag at all, is rejected.
        if ("layout/item_new_home_jg_rig_0".equals(tag)) {
          return new ItemNewHomeJgRigBindingImpl(component, view);
        }
        // Every case ends in a return or a throw, so control never falls through into the next
        // case. The message carries the received tag so the mismatched view can be identified. For
        // example, id 243 with tag "layout/layout_all_list_0" throws, even though that tag is the
        // valid one for id 216.
        throw new IllegalArgumentException("The tag for item_new_home_jg_rig is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_new_home_jigous_0".equals(tag)) {
          return new ItemNewHomeJigousBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_jigous is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_new_home_menus_0".equals(tag)) {
          return new ItemNewHomeMenusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_menus is invalid. Received: " + tag);
      }
      case  204: {
        // Here "_v4" is part of the layout name, not of the tag format. item_new_home_menus (203)
        // and item_new_home_menus_v4 (204) are separate layouts, each with its own tag and binding
        // class.
        if ("layout/item_new_home_menus_v4_0".equals(tag)) {
          return new ItemNewHomeMenusV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_menus_v4 is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_new_home_peixun_0".equals(tag)) {
          return new ItemNewHomePeixunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_peixun is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_new_home_peixun_item_0".equals(tag)) {
          return new ItemNewHomePeixunItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_peixun_item is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_new_home_peixun_item_max_0".equals(tag)) {
          return new ItemNewHomePeixunItemMaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_peixun_item_max is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_new_home_search_item_view_0".equals(tag)) {
          return new ItemNewHomeSearchItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_search_item_view is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_new_home_search_select_0".equals(tag)) {
          return new ItemNewHomeSearchSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_home_search_select is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_peilian_changetype_0".equals(tag)) {
          return new ItemPeilianChangetypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_peilian_changetype is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_peilian_top_nav_0".equals(tag)) {
          return new ItemPeilianTopNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_peilian_top_nav is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_score_detail_examiner_area_item_holder2_0".equals(tag)) {
          return new ItemScoreDetailExaminerAreaItemHolder2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_detail_examiner_area_item_holder2 is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_shaonian_card_floating_0".equals(tag)) {
          return new ItemShaonianCardFloatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shaonian_card_floating is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_user_course_0".equals(tag)) {
          return new ItemUserCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_course is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_zbx_tuijian_0".equals(tag)) {
          return new ItemZbxTuijianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zbx_tuijian is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/layout_all_list_0".equals(tag)) {
          return new LayoutAllListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_list is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/layout_coach_course_more_popu_0".equals(tag)) {
          return new LayoutCoachCourseMorePopuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_course_more_popu is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/layout_coach_course_submit_dialog_0".equals(tag)) {
          return new LayoutCoachCourseSubmitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_course_submit_dialog is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/layout_coach_detail_0".equals(tag)) {
          return new LayoutCoachDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_detail is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/layout_coach_dynamic_popu_0".equals(tag)) {
          return new LayoutCoachDynamicPopuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_dynamic_popu is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/layout_coach_hollfame_0".equals(tag)) {
          return new LayoutCoachHollfameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_hollfame is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/layout_coach_mechild_0".equals(tag)) {
          return new LayoutCoachMechildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_mechild is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/layout_coach_mycoach_yueke_0".equals(tag)) {
          return new LayoutCoachMycoachYuekeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_mycoach_yueke is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/layout_coach_peixun_item_0".equals(tag)) {
          return new LayoutCoachPeixunItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_peixun_item is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/layout_coach_photos_0".equals(tag)) {
          return new LayoutCoachPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_photos is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/layout_coach_photos2_0".equals(tag)) {
          return new LayoutCoachPhotos2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_photos2 is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_coach_topic_topitem_0".equals(tag)) {
          return new LayoutCoachTopicTopitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_topic_topitem is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/layout_coach_topseach_item_0".equals(tag)) {
          return new LayoutCoachTopseachItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coach_topseach_item is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/layout_dynamic_comment_add_0".equals(tag)) {
          return new LayoutDynamicCommentAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_comment_add is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/layout_dynamic_comment_delete_0".equals(tag)) {
          return new LayoutDynamicCommentDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_comment_delete is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/layout_dynamic_comment_hide_0".equals(tag)) {
          return new LayoutDynamicCommentHideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_comment_hide is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/layout_emplayout_0".equals(tag)) {
          return new LayoutEmplayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emplayout is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/layout_exam_info_card_one_page_right_0".equals(tag)) {
          return new LayoutExamInfoCardOnePageRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_info_card_one_page_right is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/layout_gaoneng_chongzhiitem_0".equals(tag)) {
          return new LayoutGaonengChongzhiitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gaoneng_chongzhiitem is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/layout_gaoneng_infolist_0".equals(tag)) {
          return new LayoutGaonengInfolistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gaoneng_infolist is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/layout_gaoneng_liwuitem_0".equals(tag)) {
          return new LayoutGaonengLiwuitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gaoneng_liwuitem is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/layout_gaoneng_tixian_item_0".equals(tag)) {
          return new LayoutGaonengTixianItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gaoneng_tixian_item is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/layout_gaoneng_wodekaitem_0".equals(tag)) {
          return new LayoutGaonengWodekaitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gaoneng_wodekaitem is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/layout_jiaolian_courseitem_0".equals(tag)) {
          return new LayoutJiaolianCourseitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiaolian_courseitem is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/layout_jiaolian_fuli_0".equals(tag)) {
          return new LayoutJiaolianFuliBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiaolian_fuli is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/layout_jiaolian_jvjieshu_0".equals(tag)) {
          return new LayoutJiaolianJvjieshuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jiaolian_jvjieshu is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/layout_lanxie_search_0".equals(tag)) {
          return new LayoutLanxieSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lanxie_search is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/layout_list_0".equals(tag)) {
          return new LayoutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/layout_live_shop_dialog_0".equals(tag)) {
          return new LayoutLiveShopDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_shop_dialog is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/layout_live_shop_item_0".equals(tag)) {
          return new LayoutLiveShopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_shop_item is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/layout_net_couse_view_autoplay_course_0".equals(tag)) {
          return new LayoutNetCouseViewAutoplayCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_autoplay_course is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/layout_net_couse_view_autoplay_course_item_0".equals(tag)) {
          return new LayoutNetCouseViewAutoplayCourseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_autoplay_course_item is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/layout_net_couse_view_banner_0".equals(tag)) {
          return new LayoutNetCouseViewBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_banner is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/layout_net_couse_view_banner_top_0".equals(tag)) {
          return new LayoutNetCouseViewBannerTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_banner_top is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/layout_net_couse_view_banner_top_jiazhanghui_0".equals(tag)) {
          return new LayoutNetCouseViewBannerTopJiazhanghuiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_net_couse_view_banner_top_jiazhanghui is invalid. Received: " + tag);
      }
    }
    // Null means only that the id is outside 201 to 250. A known id with a wrong tag never gets
    // here, because its case throws first. Keep these two outcomes apart when adding cases.
    return null;
  }
}
