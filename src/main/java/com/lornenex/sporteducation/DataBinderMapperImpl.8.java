package com.lornenex.sporteducation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lornenex.sporteducation.databinding.LyGzTopicBindingImpl;
import com.lornenex.sporteducation.databinding.LyHomeCenterWebBindingImpl;
import com.lornenex.sporteducation.databinding.LyHomeTitleV5BindingImpl;
import com.lornenex.sporteducation.databinding.LyHuatiListNewBindingImpl;
import com.lornenex.sporteducation.databinding.LyJgDuiwuBindingImpl;
import com.lornenex.sporteducation.databinding.LyJgSpaceCoachitemBindingImpl;
import com.lornenex.sporteducation.databinding.LyListTabandviewpageBindingImpl;
import com.lornenex.sporteducation.databinding.LyListTabandviewpageRigSelectBindingImpl;
import com.lornenex.sporteducation.databinding.LyLiveCommentItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyLiveHuifangItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyMycenterTopListBindingImpl;
import com.lornenex.sporteducation.databinding.LyNetCourseNewBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewLiveItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewLiveItemListBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewLiveTextBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewSearchToMoreBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewcourseJiluTypeBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindDynamicList2BindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindDynamicListBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindQshtsnBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindXsthGoodlistItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindXsthHorItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindXsthItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindXyListBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindXyzqBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewfindYdssBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewhomeBottomImgBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewhomeShuangshiZhengshuBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewjgIndexChangdiBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewjgIndexChangdiRootBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewjgJglistBtbannerBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewjgListPicBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewvipInfoItemBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewvipInfoItemTiyushengBindingImpl;
import com.lornenex.sporteducation.databinding.LyNewvipVipbtBindingImpl;
import com.lornenex.sporteducation.databinding.LyNoDataBindingImpl;
import com.lornenex.sporteducation.databinding.LyOneImgDialogBindingImpl;
import com.lornenex.sporteducation.databinding.LyPeilianDaysBindingImpl;
import com.lornenex.sporteducation.databinding.LyPeilianRichengBindingImpl;
import com.lornenex.sporteducation.databinding.LyPeilianYuyueBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiBaomingItemBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiBisaiDefenBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiBisaiDefenTitleBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiBisaiItemBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiCourseItemBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiDefenBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiDialogQuiyuanBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiDialogSubmitBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiDialogYanseBindingImpl;
import com.lornenex.sporteducation.databinding.LySaishiJifenItemBindingImpl;

/**
 * Each layout id maps to exactly one binding class and one expected tag string. When a layout is
 * added or renamed, its case id, tag literal, message name and binding class must change together.
 * If only one of them changes, every inflation of that layout throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates binding objects for the internal layout ids 351 to 400.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Only ids 351 to 400 are handled here. Every case either returns a binding or throws, so no
    // case falls through into the next one. Each case is wrapped in braces, which keeps its scope
    // separate from the others.
    switch(internalId) {
        case  351: {
          // The literal's equals is called on the tag, so a null tag yields false and reaches the
          // throw below instead of a NullPointerException. The "_0" suffix is part of the expected
          // tag, so "layout/ly_gz_topic" alone does not match. Every case below follows this same
          // check-then-construct pattern.
          if ("layout/ly_gz_topic_0".equals(tag)) {
            return new LyGzTopicBindingImpl(component, view);
          }
          // A tag that is present but wrong means the view's root tag does not belong to the
          // layout this id names. Returning a binding for it would bind the wrong class to the
          // view, so this throws. A null tag appears in the message as "null".
          throw new IllegalArgumentException("The tag for ly_gz_topic is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/ly_home_center_web_0".equals(tag)) {
            return new LyHomeCenterWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_home_center_web is invalid. Received: " + tag);
        }
        case  353: {
          if ("layout/ly_home_title_v5_0".equals(tag)) {
            return new LyHomeTitleV5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_home_title_v5 is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/ly_huati_list_new_0".equals(tag)) {
            return new LyHuatiListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_huati_list_new is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/ly_jg_duiwu_0".equals(tag)) {
            return new LyJgDuiwuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_jg_duiwu is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/ly_jg_space_coachitem_0".equals(tag)) {
            return new LyJgSpaceCoachitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_jg_space_coachitem is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/ly_list_tabandviewpage_0".equals(tag)) {
            return new LyListTabandviewpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_list_tabandviewpage is invalid. Received: " + tag);
        }
        case  358: {
          // This tag extends the tag of case 357. Only an exact match selects this longer layout's
          // binding.
          if ("layout/ly_list_tabandviewpage_rig_select_0".equals(tag)) {
            return new LyListTabandviewpageRigSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_list_tabandviewpage_rig_select is invalid. Received: " + tag);
        }
        case  359: {
          if ("layout/ly_live_comment_item_0".equals(tag)) {
            return new LyLiveCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_live_comment_item is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/ly_live_huifang_item_0".equals(tag)) {
            return new LyLiveHuifangItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_live_huifang_item is invalid. Received: " + tag);
        }
        case  361: {
          if ("layout/ly_mycenter_top_list_0".equals(tag)) {
            return new LyMycenterTopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_mycenter_top_list is invalid. Received: " + tag);
        }
        case  362: {
          if ("layout/ly_net_course_new_0".equals(tag)) {
            return new LyNetCourseNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_net_course_new is invalid. Received: " + tag);
        }
        case  363: {
          if ("layout/ly_new_live_item_0".equals(tag)) {
            return new LyNewLiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_new_live_item is invalid. Received: " + tag);
        }
        case  364: {
          // The tag of case 363 is a prefix of this one. Exact matching keeps the list layout and
          // the item layout apart.
          if ("layout/ly_new_live_item_list_0".equals(tag)) {
            return new LyNewLiveItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_new_live_item_list is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/ly_new_live_text_0".equals(tag)) {
            return new LyNewLiveTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_new_live_text is invalid. Received: " + tag);
        }
        case  366: {
          if ("layout/ly_new_search_to_more_0".equals(tag)) {
            return new LyNewSearchToMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_new_search_to_more is invalid. Received: " + tag);
        }
        case  367: {
          if ("layout/ly_newcourse_jilu_type_0".equals(tag)) {
            return new LyNewcourseJiluTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newcourse_jilu_type is invalid. Received: " + tag);
        }
        case  368: {
          if ("layout/ly_newfind_dynamic_list_0".equals(tag)) {
            return new LyNewfindDynamicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_dynamic_list is invalid. Received: " + tag);
        }
        case  369: {
          // This tag keeps "_2" from the layout name and then adds the "_0" suffix. It must not be
          // confused with case 368, whose tag has no "_2". If the two were swapped, each layout
          // would get the other's binding class.
          if ("layout/ly_newfind_dynamic_list_2_0".equals(tag)) {
            return new LyNewfindDynamicList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_dynamic_list_2 is invalid. Received: " + tag);
        }
        case  370: {
          if ("layout/ly_newfind_qshtsn_0".equals(tag)) {
            return new LyNewfindQshtsnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_qshtsn is invalid. Received: " + tag);
        }
        case  371: {
          if ("layout/ly_newfind_xsth_goodlist_item_0".equals(tag)) {
            return new LyNewfindXsthGoodlistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_xsth_goodlist_item is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/ly_newfind_xsth_hor_item_0".equals(tag)) {
            return new LyNewfindXsthHorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_xsth_hor_item is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/ly_newfind_xsth_item_0".equals(tag)) {
            return new LyNewfindXsthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_xsth_item is invalid. Received: " + tag);
        }
        case  374: {
          if ("layout/ly_newfind_xy_list_0".equals(tag)) {
            return new LyNewfindXyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_xy_list is invalid. Received: " + tag);
        }
        case  375: {
          if ("layout/ly_newfind_xyzq_0".equals(tag)) {
            return new LyNewfindXyzqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_xyzq is invalid. Received: " + tag);
        }
        case  376: {
          if ("layout/ly_newfind_ydss_0".equals(tag)) {
            return new LyNewfindYdssBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newfind_ydss is invalid. Received: " + tag);
        }
        case  377: {
          if ("layout/ly_newhome_bottom_img_0".equals(tag)) {
            return new LyNewhomeBottomImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newhome_bottom_img is invalid. Received: " + tag);
        }
        case  378: {
          if ("layout/ly_newhome_shuangshi_zhengshu_0".equals(tag)) {
            return new LyNewhomeShuangshiZhengshuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newhome_shuangshi_zhengshu is invalid. Received: " + tag);
        }
        case  379: {
          if ("layout/ly_newjg_index_changdi_0".equals(tag)) {
            return new LyNewjgIndexChangdiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newjg_index_changdi is invalid. Received: " + tag);
        }
        case  380: {
          // The tag of case 379 is a prefix of this one, but equals compares the whole string. The
          // two layouts therefore never match each other's case.
          if ("layout/ly_newjg_index_changdi_root_0".equals(tag)) {
            return new LyNewjgIndexChangdiRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newjg_index_changdi_root is invalid. Received: " + tag);
        }
        case  381: {
          if ("layout/ly_newjg_jglist_btbanner_0".equals(tag)) {
            return new LyNewjgJglistBtbannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newjg_jglist_btbanner is invalid. Received: " + tag);
        }
        case  382: {
          if ("layout/ly_newjg_list_pic_0".equals(tag)) {
            return new LyNewjgListPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newjg_list_pic is invalid. Received: " + tag);
        }
        case  383: {
          if ("layout/ly_newvip_info_item_0".equals(tag)) {
            return new LyNewvipInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newvip_info_item is invalid. Received: " + tag);
        }
        case  384: {
          // This tag extends the tag of case 383. Each of the two layouts has its own binding
          // class and must keep its own case.
          if ("layout/ly_newvip_info_item_tiyusheng_0".equals(tag)) {
            return new LyNewvipInfoItemTiyushengBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newvip_info_item_tiyusheng is invalid. Received: " + tag);
        }
        case  385: {
          if ("layout/ly_newvip_vipbt_0".equals(tag)) {
            return new LyNewvipVipbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_newvip_vipbt is invalid. Received: " + tag);
        }
        case  386: {
          if ("layout/ly_no_data_0".equals(tag)) {
            return new LyNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_no_data is invalid. Received: " + tag);
        }
        case  387: {
          if ("layout/ly_one_img_dialog_0".equals(tag)) {
            return new LyOneImgDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_one_img_dialog is invalid. Received: " + tag);
        }
        case  388: {
          if ("layout/ly_peilian_days_0".equals(tag)) {
            return new LyPeilianDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_peilian_days is invalid. Received: " + tag);
        }
        case  389: {
          if ("layout/ly_peilian_richeng_0".equals(tag)) {
            return new LyPeilianRichengBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_peilian_richeng is invalid. Received: " + tag);
        }
        case  390: {
          if ("layout/ly_peilian_yuyue_0".equals(tag)) {
            return new LyPeilianYuyueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_peilian_yuyue is invalid. Received: " + tag);
        }
        case  391: {
          if ("layout/ly_saishi_baoming_item_0".equals(tag)) {
            return new LySaishiBaomingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_baoming_item is invalid. Received: " + tag);
        }
        case  392: {
          if ("layout/ly_saishi_bisai_defen_0".equals(tag)) {
            return new LySaishiBisaiDefenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_bisai_defen is invalid. Received: " + tag);
        }
        case  393: {
          // The tag of case 392 is a prefix of this one. The title layout is matched only by its
          // full tag.
          if ("layout/ly_saishi_bisai_defen_title_0".equals(tag)) {
            return new LySaishiBisaiDefenTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_bisai_defen_title is invalid. Received: " + tag);
        }
        case  394: {
          if ("layout/ly_saishi_bisai_item_0".equals(tag)) {
            return new LySaishiBisaiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_bisai_item is invalid. Received: " + tag);
        }
        case  395: {
          if ("layout/ly_saishi_course_item_0".equals(tag)) {
            return new LySaishiCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_course_item is invalid. Received: " + tag);
        }
        case  396: {
          if ("layout/ly_saishi_defen_0".equals(tag)) {
            return new LySaishiDefenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_defen is invalid. Received: " + tag);
        }
        case  397: {
          if ("layout/ly_saishi_dialog_quiyuan_0".equals(tag)) {
            return new LySaishiDialogQuiyuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_dialog_quiyuan is invalid. Received: " + tag);
        }
        case  398: {
          if ("layout/ly_saishi_dialog_submit_0".equals(tag)) {
            return new LySaishiDialogSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_dialog_submit is invalid. Received: " + tag);
        }
        case  399: {
          if ("layout/ly_saishi_dialog_yanse_0".equals(tag)) {
            return new LySaishiDialogYanseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_dialog_yanse is invalid. Received: " + tag);
        }
        case  400: {
          if ("layout/ly_saishi_jifen_item_0".equals(tag)) {
            return new LySaishiJifenItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ly_saishi_jifen_item is invalid. Received: " + tag);
        }
    }
    // This is reached only for an id outside 351 to 400. Returning null lets the caller tell "not
    // in this range" apart from "id matched but the tag was wrong", which throws instead.
    return null;
  }
}
