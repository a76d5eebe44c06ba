package com.lornenex.sporteducation;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseBuyBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseSendBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgCourseStudentsBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgDongtaiItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgHomeDongtaiBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgHomeNavBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgHuodongbaomingBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgJgspaceZhaopinBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgJigouitemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgJigouitemNewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgNodataBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceCourseItemNewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceTuijianBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceTuijianNewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNewjgZongshouruBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutNullDataViewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSinglinearBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSinglist2BindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSinglistBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSinglistFullBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSingviewBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSingviewComposeBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSlListBindingImpl;
import com.lornenex.sporteducation.databinding.LayoutSpaceSkillitemBindingImpl;
import com.lornenex.sporteducation.databinding.ListItem2BindingImpl;
import com.lornenex.sporteducation.databinding.ListView2BindingImpl;
import com.lornenex.sporteducation.databinding.LyAduleTypeTitleBindingImpl;
import com.lornenex.sporteducation.databinding.LyAdulteParentBindingImpl;
import com.lornenex.sporteducation.databinding.LyBaomingtTipDialogBindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachCourseTjItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachDasaiType1BindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachDasaiType2BindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachDasaiType3BindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachDasaiType4BindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachRongyuItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachStudentPhotoBindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachVideoCommentBindingImpl;
import com.lornenex.sporteducation.databinding.LyCoachZhunkaozhengCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyComposeViewBindingImpl;
import com.lornenex.sporteducation.databinding.LyCourseAdDynamicBindingImpl;
import com.lornenex.sporteducation.databinding.LyCourseCommonTopBindingImpl;
import com.lornenex.sporteducation.databinding.LyCourseJiluMingxiBindingImpl;
import com.lornenex.sporteducation.databinding.LyDasaiPhbListBindingImpl;
import com.lornenex.sporteducation.databinding.LyDynamicCommentItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyDynamicListNewBindingImpl;
import com.lornenex.sporteducation.databinding.LyGzCoachBindingImpl;
import com.lornenex.sporteducation.databinding.LyGzContextBindingImpl;
import com.lornenex.sporteducation.databinding.LyGzCourseBindingImpl;
import com.lornenex.sporteducation.databinding.LyGzJigouBindingImpl;

/**
 * Maps internal layout ids to their binding classes. Each id in this range is paired with exactly
 * one layout tag and one binding class, and the three must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for internal layout ids 301 to 350 after checking the view's tag; null for other ids.
  private final ViewDataBinding createBinding301To350(DataBindingComponent component, View view, int layoutId, Object tag) {
      // Every case either returns or throws, so no case falls through to the next, and each
      // block's braces keep its scope separate.
      switch(layoutId) {
        case 301: {
          // The tag must match exactly, including the "layout/" prefix and the trailing "_0". The
          // literal is the receiver of equals, so a null tag gives false and leads to the
          // exception below rather than a NullPointerException.
          if ("layout/layout_newjg_course_buy_0".equals(tag)) {
            return new LayoutNewjgCourseBuyBindingImpl(component, view);
          }
          // A matching id with the wrong tag is treated as an error, not as "unknown id". The
          // message names the layout and appends the received tag, which prints as "null" when the
          // view had no tag.
          throw new IllegalArgumentException("The tag for layout_newjg_course_buy is invalid. Received: " + tag);
        }
        case 302: {
          if ("layout/layout_newjg_course_send_0".equals(tag)) {
            return new LayoutNewjgCourseSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_course_send is invalid. Received: " + tag);
        }
        case 303: {
          if ("layout/layout_newjg_course_students_0".equals(tag)) {
            return new LayoutNewjgCourseStudentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_course_students is invalid. Received: " + tag);
        }
        case 304: {
          if ("layout/layout_newjg_dongtai_item_0".equals(tag)) {
            return new LayoutNewjgDongtaiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_dongtai_item is invalid. Received: " + tag);
        }
        case 305: {
          if ("layout/layout_newjg_home_dongtai_0".equals(tag)) {
            return new LayoutNewjgHomeDongtaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_home_dongtai is invalid. Received: " + tag);
        }
        case 306: {
          if ("layout/layout_newjg_home_nav_0".equals(tag)) {
            return new LayoutNewjgHomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_home_nav is invalid. Received: " + tag);
        }
        case 307: {
          if ("layout/layout_newjg_huodongbaoming_0".equals(tag)) {
            return new LayoutNewjgHuodongbaomingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_huodongbaoming is invalid. Received: " + tag);
        }
        case 308: {
          if ("layout/layout_newjg_jgspace_zhaopin_0".equals(tag)) {
            return new LayoutNewjgJgspaceZhaopinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_jgspace_zhaopin is invalid. Received: " + tag);
        }
        case 309: {
          if ("layout/layout_newjg_jigouitem_0".equals(tag)) {
            return new LayoutNewjgJigouitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_jigouitem is invalid. Received: " + tag);
        }
        // The "_new" layouts have their own ids and tags and do not share ones with the layouts
        // they are named after. Id 310 accepts only "layout/layout_newjg_jigouitem_new_0", never
        // the tag that id 309 accepts.
        case 310: {
          if ("layout/layout_newjg_jigouitem_new_0".equals(tag)) {
            return new LayoutNewjgJigouitemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_jigouitem_new is invalid. Received: " + tag);
        }
        case 311: {
          if ("layout/layout_newjg_nodata_0".equals(tag)) {
            return new LayoutNewjgNodataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_nodata is invalid. Received: " + tag);
        }
        case 312: {
          if ("layout/layout_newjg_space_course_item_0".equals(tag)) {
            return new LayoutNewjgSpaceCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_space_course_item is invalid. Received: " + tag);
        }
        case 313: {
          if ("layout/layout_newjg_space_course_item_new_0".equals(tag)) {
            return new LayoutNewjgSpaceCourseItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_space_course_item_new is invalid. Received: " + tag);
        }
        case 314: {
          if ("layout/layout_newjg_space_tuijian_0".equals(tag)) {
            return new LayoutNewjgSpaceTuijianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_space_tuijian is invalid. Received: " + tag);
        }
        case 315: {
          if ("layout/layout_newjg_space_tuijian_new_0".equals(tag)) {
            return new LayoutNewjgSpaceTuijianNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_space_tuijian_new is invalid. Received: " + tag);
        }
        case 316: {
          if ("layout/layout_newjg_zongshouru_0".equals(tag)) {
            return new LayoutNewjgZongshouruBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_newjg_zongshouru is invalid. Received: " + tag);
        }
        case 317: {
          // The binding is built only after the tag check passes, so a wrongly tagged view never
          // gets this class's constructor called on it.
          if ("layout/layout_null_data_view_0".equals(tag)) {
            return new LayoutNullDataViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_null_data_view is invalid. Received: " + tag);
        }
        case 318: {
          if ("layout/layout_singlinear_0".equals(tag)) {
            return new LayoutSinglinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singlinear is invalid. Received: " + tag);
        }
        case 319: {
          if ("layout/layout_singlist_0".equals(tag)) {
            return new LayoutSinglistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singlist is invalid. Received: " + tag);
        }
        // The tag is checked against this id only. For example, id 320 with
        // "layout/layout_singlist2_0" returns LayoutSinglist2BindingImpl, but id 320 with
        // "layout/layout_singlist_0" throws even though that tag is valid for id 319.
        case 320: {
          if ("layout/layout_singlist2_0".equals(tag)) {
            return new LayoutSinglist2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singlist2 is invalid. Received: " + tag);
        }
        case 321: {
          if ("layout/layout_singlist_full_0".equals(tag)) {
            return new LayoutSinglistFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singlist_full is invalid. Received: " + tag);
        }
        case 322: {
          if ("layout/layout_singview_0".equals(tag)) {
            return new LayoutSingviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singview is invalid. Received: " + tag);
        }
        case 323: {
          if ("layout/layout_singview_compose_0".equals(tag)) {
            return new LayoutSingviewComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_singview_compose is invalid. Received: " + tag);
        }
        case 324: {
          if ("layout/layout_sl_list_0".equals(tag)) {
            return new LayoutSlListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sl_list is invalid. Received: " + tag);
        }
        case 325: {
          if ("layout/layout_space_skillitem_0".equals(tag)) {
            return new LayoutSpaceSkillitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_space_skillitem is invalid. Received: " + tag);
        }
        case 326: {
          // This layout name has no "layout_" or "ly_" start, but the tag still begins with the
          // "layout/" prefix that every case uses.
          if ("layout/list_item2_0".equals(tag)) {
            return new ListItem2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item2 is invalid. Received: " + tag);
        }
        case 327: {
          if ("layout/list_view2_0".equals(tag)) {
            return new ListView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_view2 is invalid. Received: " + tag);
        }
        case 328: {
          if ("layout/ly_adule_type_title_0".equals(tag)) {
            return new LyAduleTypeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_adule_type_title is invalid. Received: " + tag);
        }
        case 329: {
          if ("layout/ly_adulte_parent_0".equals(tag)) {
            return new LyAdulteParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_adulte_parent is invalid. Received: " + tag);
        }
        case 330: {
          if ("layout/ly_baomingt_tip_dialog_0".equals(tag)) {
            return new LyBaomingtTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_baomingt_tip_dialog is invalid. Received: " + tag);
        }
        case 331: {
          if ("layout/ly_coach_course_tj_item_0".equals(tag)) {
            return new LyCoachCourseTjItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_course_tj_item is invalid. Received: " + tag);
        }
        case 332: {
          // The layout's own numeric suffix comes before the "_0" ending, so the full tag here is
          // "layout/ly_coach_dasai_type_1_0". Dropping either number makes the match fail.
          if ("layout/ly_coach_dasai_type_1_0".equals(tag)) {
            return new LyCoachDasaiType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_dasai_type_1 is invalid. Received: " + tag);
        }
        case 333: {
          if ("layout/ly_coach_dasai_type_2_0".equals(tag)) {
            return new LyCoachDasaiType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_dasai_type_2 is invalid. Received: " + tag);
        }
        case 334: {
          if ("layout/ly_coach_dasai_type_3_0".equals(tag)) {
            return new LyCoachDasaiType3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_dasai_type_3 is invalid. Received: " + tag);
        }
        case 335: {
          if ("layout/ly_coach_dasai_type_4_0".equals(tag)) {
            return new LyCoachDasaiType4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_dasai_type_4 is invalid. Received: " + tag);
        }
        case 336: {
          if ("layout/ly_coach_rongyu_item_0".equals(tag)) {
            return new LyCoachRongyuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_rongyu_item is invalid. Received: " + tag);
        }
        case 337: {
          if ("layout/ly_coach_student_photo_0".equals(tag)) {
            return new LyCoachStudentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_student_photo is invalid. Received: " + tag);
        }
        case 338: {
          if ("layout/ly_coach_video_comment_0".equals(tag)) {
            return new LyCoachVideoCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_video_comment is invalid. Received: " + tag);
        }
        case 339: {
          if ("layout/ly_coach_zhunkaozheng_course_item_0".equals(tag)) {
            return new LyCoachZhunkaozhengCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_coach_zhunkaozheng_course_item is invalid. Received: " + tag);
        }
        case 340: {
          if ("layout/ly_compose_view_0".equals(tag)) {
            return new LyComposeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_compose_view is invalid. Received: " + tag);
        }
        case 341: {
          if ("layout/ly_course_ad_dynamic_0".equals(tag)) {
            return new LyCourseAdDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_course_ad_dynamic is invalid. Received: " + tag);
        }
        case 342: {
          if ("layout/ly_course_common_top_0".equals(tag)) {
            return new LyCourseCommonTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_course_common_top is invalid. Received: " + tag);
        }
        case 343: {
          if ("layout/ly_course_jilu_mingxi_0".equals(tag)) {
            return new LyCourseJiluMingxiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_course_jilu_mingxi is invalid. Received: " + tag);
        }
        case 344: {
          if ("layout/ly_dasai_phb_list_0".equals(tag)) {
            return new LyDasaiPhbListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_dasai_phb_list is invalid. Received: " + tag);
        }
        case 345: {
          if ("layout/ly_dynamic_comment_item_0".equals(tag)) {
            return new LyDynamicCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_dynamic_comment_item is invalid. Received: " + tag);
        }
        case 346: {
          if ("layout/ly_dynamic_list_new_0".equals(tag)) {
            return new LyDynamicListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_dynamic_list_new is invalid. Received: " + tag);
        }
        case 347: {
          if ("layout/ly_gz_coach_0".equals(tag)) {
            return new LyGzCoachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_gz_coach is invalid. Received: " + tag);
        }
        case 348: {
          if ("layout/ly_gz_context_0".equals(tag)) {
            return new LyGzContextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_gz_context is invalid. Received: " + tag);
        }
        case 349: {
          if ("layout/ly_gz_course_0".equals(tag)) {
            return new LyGzCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_gz_course is invalid. Received: " + tag);
        }
        // This is the upper end of the range the method handles. Id 351 or higher falls to the
        // default and yields null.
        case 350: {
          if ("layout/ly_gz_jigou_0".equals(tag)) {
            return new LyGzJigouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_gz_jigou is invalid. Received: " + tag);
        }
        // Only ids outside 301 to 350 reach this branch, so returning null separates "not in this
        // range" from "in range but wrongly tagged", which always throws.
        default:
          return null;
      }
  }
}
