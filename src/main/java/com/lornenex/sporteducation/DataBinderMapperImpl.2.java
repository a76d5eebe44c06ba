package com.lornenex.sporteducation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDetailBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDetailNewBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDynamicListBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengBangkaBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengChongzhiBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengTixainiBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengTixainiSucBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengWodenengliangBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachHollDetailBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachHollfameBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachMyCoachListBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachNewVideoPlayBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachSearchBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachSpaceNewBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachStudentPhotosBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachTopicDetailBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachTopicSeachBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachUserSpaceBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityExperienceListBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityGaonengWodekaBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityGnShareCoachBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityHomeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityJiaolianMainBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityJiaolianMiaoshaBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityMainCoachNewjgBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNetCourseAllTypeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewNetcourseTuijianBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgCourseSenddetailBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgDongtaiHomeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgJggongshilistBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgJghomeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgJglistBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgJglistNewBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgMycourseBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgSpaceBaomingBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgSpaceBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgSpacedetailBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgTixianBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgWodezhanghuBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewjgZhuanxianglistBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityNewsDetail2BindingImpl;
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageBottomBtBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityOneListAndViewpageCenterDingweiBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityOneListBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityOneListBottomButtonBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityPdfviewBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityShuatiHomeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivitySingViewgroupBindingImpl;
import com.lornenex.sporteducation.databinding.ActivitySingviewpageBindingImpl;

/**
 * Maps a layout's internal id and the tag on its root view to the generated binding class for that
 * layout. The id picks the case, and the tag must then match that layout exactly, so the two have
 * to agree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 51..100 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // Every case below either returns a new binding or throws, so no case falls through into the
    // next one. Control only leaves the switch for ids that have no case here.
    switch(internalId)  {
        // Ids 51 to 100 follow the alphabetical order of the layout names, one id per layout with
        // no gaps. Renumbering a case, or moving a layout to another id, without changing its tag
        // string and binding class along with it makes that layout throw on every inflation.
        case  51: {
          // The literal comes first in equals, so a null tag gives false here instead of a
          // NullPointerException. It then reaches the throw, and the message reads "Received:
          // null".
          if ("layout/activity_coach_course_detail_0".equals(tag)) {
            return new ActivityCoachCourseDetailBindingImpl(component, view);
          }
          // A known id with a wrong tag throws instead of returning null. This keeps a mismatch
          // between id and layout apart from an id that is simply not handled here. The message
          // names the expected layout and shows the tag that was actually found.
          throw new IllegalArgumentException("The tag for activity_coach_course_detail is invalid. Received: " + tag);
        }
        // The match is exact, not a prefix match. A view tagged
        // "layout/activity_coach_course_detail_0" that arrives with id 52 throws, even though that
        // tag is the start of this case's name.
        case  52: {
          // Only the "_0" form of the tag is accepted. Any other suffix on the same layout name,
          // such as "layout/activity_coach_course_detail_new_1", fails here and reaches the throw
          // below.
          if ("layout/activity_coach_course_detail_new_0".equals(tag)) {
            return new ActivityCoachCourseDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_course_detail_new is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/activity_coach_course_dynamic_list_0".equals(tag)) {
            return new ActivityCoachCourseDynamicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_course_dynamic_list is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/activity_coach_gaoneng_bangka_0".equals(tag)) {
            return new ActivityCoachGaonengBangkaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_gaoneng_bangka is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/activity_coach_gaoneng_chongzhi_0".equals(tag)) {
            return new ActivityCoachGaonengChongzhiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_gaoneng_chongzhi is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/activity_coach_gaoneng_tixaini_0".equals(tag)) {
            return new ActivityCoachGaonengTixainiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_gaoneng_tixaini is invalid. Received: " + tag);
        }
        // Cases 56 and 57 differ only by the "_suc" suffix. Each accepts only its own full tag, so
        // swapping the two ids would make both layouts throw.
        case  57: {
          if ("layout/activity_coach_gaoneng_tixaini_suc_0".equals(tag)) {
            return new ActivityCoachGaonengTixainiSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_gaoneng_tixaini_suc is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/activity_coach_gaoneng_wodenengliang_0".equals(tag)) {
            return new ActivityCoachGaonengWodenengliangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_gaoneng_wodenengliang is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/activity_coach_holl_detail_0".equals(tag)) {
            return new ActivityCoachHollDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_holl_detail is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/activity_coach_hollfame_0".equals(tag)) {
            return new ActivityCoachHollfameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_hollfame is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/activity_coach_my_coach_list_0".equals(tag)) {
            return new ActivityCoachMyCoachListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_my_coach_list is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/activity_coach_new_video_play_0".equals(tag)) {
            return new ActivityCoachNewVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_new_video_play is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/activity_coach_search_0".equals(tag)) {
            return new ActivityCoachSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_search is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/activity_coach_space_new_0".equals(tag)) {
            return new ActivityCoachSpaceNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_space_new is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/activity_coach_student_photos_0".equals(tag)) {
            return new ActivityCoachStudentPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_student_photos is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/activity_coach_topic_detail_0".equals(tag)) {
            return new ActivityCoachTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_topic_detail is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/activity_coach_topic_seach_0".equals(tag)) {
            return new ActivityCoachTopicSeachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_topic_seach is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/activity_coach_user_space_0".equals(tag)) {
            return new ActivityCoachUserSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coach_user_space is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/activity_experience_list_0".equals(tag)) {
            return new ActivityExperienceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_experience_list is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/activity_gaoneng_wodeka_0".equals(tag)) {
            return new ActivityGaonengWodekaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gaoneng_wodeka is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/activity_gn_share_coach_0".equals(tag)) {
            return new ActivityGnShareCoachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gn_share_coach is invalid. Received: " + tag);
        }
        // The shortest name in this range still needs the full "layout/" prefix and the "_0"
        // suffix. A bare "activity_home" tag does not match.
        case  72: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/activity_jiaolian_main_0".equals(tag)) {
            return new ActivityJiaolianMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiaolian_main is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/activity_jiaolian_miaosha_0".equals(tag)) {
            return new ActivityJiaolianMiaoshaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiaolian_miaosha is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/activity_main_coach_newjg_0".equals(tag)) {
            return new ActivityMainCoachNewjgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_coach_newjg is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/activity_net_course_all_type_0".equals(tag)) {
            return new ActivityNetCourseAllTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_course_all_type is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/activity_new_netcourse_tuijian_0".equals(tag)) {
            return new ActivityNewNetcourseTuijianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_netcourse_tuijian is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/activity_newjg_course_senddetail_0".equals(tag)) {
            return new ActivityNewjgCourseSenddetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_course_senddetail is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/activity_newjg_dongtai_home_0".equals(tag)) {
            return new ActivityNewjgDongtaiHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_dongtai_home is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/activity_newjg_jggongshilist_0".equals(tag)) {
            return new ActivityNewjgJggongshilistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_jggongshilist is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/activity_newjg_jghome_0".equals(tag)) {
            return new ActivityNewjgJghomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_jghome is invalid. Received: " + tag);
        }
        // The jglist layout at 82 and the jglist_new layout at 83 are separate cases with separate
        // binding classes. The shared start of their names has no effect on which one is chosen.
        case  82: {
          if ("layout/activity_newjg_jglist_0".equals(tag)) {
            return new ActivityNewjgJglistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_jglist is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/activity_newjg_jglist_new_0".equals(tag)) {
            return new ActivityNewjgJglistNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_jglist_new is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/activity_newjg_mycourse_0".equals(tag)) {
            return new ActivityNewjgMycourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_mycourse is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/activity_newjg_space_0".equals(tag)) {
            return new ActivityNewjgSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_space is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/activity_newjg_space_baoming_0".equals(tag)) {
            return new ActivityNewjgSpaceBaomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_space_baoming is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/activity_newjg_spacedetail_0".equals(tag)) {
            return new ActivityNewjgSpacedetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_spacedetail is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/activity_newjg_tixian_0".equals(tag)) {
            return new ActivityNewjgTixianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_tixian is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/activity_newjg_wodezhanghu_0".equals(tag)) {
            return new ActivityNewjgWodezhanghuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_wodezhanghu is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/activity_newjg_zhuanxianglist_0".equals(tag)) {
            return new ActivityNewjgZhuanxianglistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newjg_zhuanxianglist is invalid. Received: " + tag);
        }
        // "activity_news_detail2" sorts after every "activity_newjg_" name because 's' comes after
        // 'j'. That is why it takes id 91, directly after the newjg block.
        case  91: {
          if ("layout/activity_news_detail2_0".equals(tag)) {
            return new ActivityNewsDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_detail2 is invalid. Received: " + tag);
        }
        // Ids 92 to 96 cover the one_list family. "activity_one_list" sorts first, and
        // "activity_one_list_bottom_button" comes last because "and" sorts before "bottom". A tag
        // from one member of this family under another member's id throws.
        case  92: {
          if ("layout/activity_one_list_0".equals(tag)) {
            return new ActivityOneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_list is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/activity_one_list_and_viewpage_0".equals(tag)) {
            return new ActivityOneListAndViewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_list_and_viewpage is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/activity_one_list_and_viewpage_bottom_bt_0".equals(tag)) {
            return new ActivityOneListAndViewpageBottomBtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_list_and_viewpage_bottom_bt is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/activity_one_list_and_viewpage_center_dingwei_0".equals(tag)) {
            return new ActivityOneListAndViewpageCenterDingweiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_list_and_viewpage_center_dingwei is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/activity_one_list_bottom_button_0".equals(tag)) {
            return new ActivityOneListBottomButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_list_bottom_button is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/activity_pdfview_0".equals(tag)) {
            return new ActivityPdfviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdfview is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/activity_shuati_home_0".equals(tag)) {
            return new ActivityShuatiHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shuati_home is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/activity_sing_viewgroup_0".equals(tag)) {
            return new ActivitySingViewgroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sing_viewgroup is invalid. Received: " + tag);
        }
        // Id 100 is the upper end of this range. It follows the same rule as the other cases: an
        // exact tag match creates the binding, and anything else throws.
        case  100: {
          if ("layout/activity_singviewpage_0".equals(tag)) {
            return new ActivitySingviewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singviewpage is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 51 to 100, including zero and negative ids, because every case
    // above returns or throws. A null result means the id is not handled here; it says nothing
    // about the tag.
    return null;
  }
}
