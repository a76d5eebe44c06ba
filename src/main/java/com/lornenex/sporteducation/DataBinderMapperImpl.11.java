package com.lornenex.sporteducation;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper that keeps two static lookup tables: layout tag to layout resource id, and
 * binding variable id to variable name. Both tables live in private nested classes, so only this
 * class can reach them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The starting capacity of 462 matches the number of layouts listed in InnerLayoutIdLookup.
   * SparseIntArray grows on demand, so a different count still works, at the cost of a
   * reallocation.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(462);

  // Maps layout tags ("layout/<name>_0") to their layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * The 462 here is an initial capacity, not a limit. HashMap rounds it up to a table of 512 and
     * resizes once size passes 512 * 0.75 = 384. Filling all 462 entries therefore costs one
     * resize to 1024 during class init.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(462);

    static {
      // Each key is the layout's resource name with "layout/" in front and "_0" at the end. For
      // example, "layout/activity_home_0" maps to R.layout.activity_home. A key must appear only
      // once, because a second put with the same tag silently replaces the earlier id. HashMap.get
      // returns null for any tag not listed here.
      sKeys.put("layout/ac_adulteducaion_jianli_0", com.lornenex.sporteducation.R.layout.ac_adulteducaion_jianli);
      sKeys.put("layout/ac_coach_rongyu_0", com.lornenex.sporteducation.R.layout.ac_coach_rongyu);
      sKeys.put("layout/ac_coach_space_peixun_0", com.lornenex.sporteducation.R.layout.ac_coach_space_peixun);
      sKeys.put("layout/ac_coach_student_list_0", com.lornenex.sporteducation.R.layout.ac_coach_student_list);
      sKeys.put("layout/ac_compose_view_0", com.lornenex.sporteducation.R.layout.ac_compose_view);
      sKeys.put("layout/ac_course_daka_0", com.lornenex.sporteducation.R.layout.ac_course_daka);
      sKeys.put("layout/ac_course_erweima_0", com.lornenex.sporteducation.R.layout.ac_course_erweima);
      sKeys.put("layout/ac_course_jilu_0", com.lornenex.sporteducation.R.layout.ac_course_jilu);
      sKeys.put("layout/ac_course_tuifei_0", com.lornenex.sporteducation.R.layout.ac_course_tuifei);
      sKeys.put("layout/ac_course_tuifei_info_0", com.lornenex.sporteducation.R.layout.ac_course_tuifei_info);
      sKeys.put("layout/ac_course_tuifei_sq_0", com.lornenex.sporteducation.R.layout.ac_course_tuifei_sq);
      sKeys.put("layout/ac_dasai_paihangbang_0", com.lornenex.sporteducation.R.layout.ac_dasai_paihangbang);
      sKeys.put("layout/ac_dynamic_detail_0", com.lornenex.sporteducation.R.layout.ac_dynamic_detail);
      sKeys.put("layout/ac_gaoshuiping_tab_0", com.lornenex.sporteducation.R.layout.ac_gaoshuiping_tab);
      sKeys.put("layout/ac_kaopingyuan_info_0", com.lornenex.sporteducation.R.layout.ac_kaopingyuan_info);
      sKeys.put("layout/ac_live_gk_type1_0", com.lornenex.sporteducation.R.layout.ac_live_gk_type1);
      sKeys.put("layout/ac_live_gk_type2_0", com.lornenex.sporteducation.R.layout.ac_live_gk_type2);
      sKeys.put("layout/ac_live_list_0", com.lornenex.sporteducation.R.layout.ac_live_list);
      sKeys.put("layout/ac_live_testactivity_0", com.lornenex.sporteducation.R.layout.ac_live_testactivity);
      sKeys.put("layout/ac_new_ceping_code_0", com.lornenex.sporteducation.R.layout.ac_new_ceping_code);
      sKeys.put("layout/ac_new_ceping_code_one_0", com.lornenex.sporteducation.R.layout.ac_new_ceping_code_one);
      sKeys.put("layout/ac_new_home_search_0", com.lornenex.sporteducation.R.layout.ac_new_home_search);
      sKeys.put("layout/ac_new_jigou_addcourse_0", com.lornenex.sporteducation.R.layout.ac_new_jigou_addcourse);
      sKeys.put("layout/ac_new_shaonian_0", com.lornenex.sporteducation.R.layout.ac_new_shaonian);
      sKeys.put("layout/ac_newlive_kaibo_0", com.lornenex.sporteducation.R.layout.ac_newlive_kaibo);
      sKeys.put("layout/ac_newvip_viphome_0", com.lornenex.sporteducation.R.layout.ac_newvip_viphome);
      sKeys.put("layout/ac_peilian_peilianfuwu_0", com.lornenex.sporteducation.R.layout.ac_peilian_peilianfuwu);
      sKeys.put("layout/ac_realname_one_0", com.lornenex.sporteducation.R.layout.ac_realname_one);
      sKeys.put("layout/ac_saishi_baoming_0", com.lornenex.sporteducation.R.layout.ac_saishi_baoming);
      sKeys.put("layout/ac_saishi_edit_team_0", com.lornenex.sporteducation.R.layout.ac_saishi_edit_team);
      sKeys.put("layout/ac_saishi_jifenban_0", com.lornenex.sporteducation.R.layout.ac_saishi_jifenban);
      sKeys.put("layout/ac_saishi_qdjzb_0", com.lornenex.sporteducation.R.layout.ac_saishi_qdjzb);
      sKeys.put("layout/ac_saishi_qdsjb_0", com.lornenex.sporteducation.R.layout.ac_saishi_qdsjb);
      sKeys.put("layout/ac_saishi_scdz_0", com.lornenex.sporteducation.R.layout.ac_saishi_scdz);
      sKeys.put("layout/ac_saishi_seachlist_0", com.lornenex.sporteducation.R.layout.ac_saishi_seachlist);
      sKeys.put("layout/ac_shaonian_addcard_0", com.lornenex.sporteducation.R.layout.ac_shaonian_addcard);
      sKeys.put("layout/ac_shuati_detail_0", com.lornenex.sporteducation.R.layout.ac_shuati_detail);
      sKeys.put("layout/ac_shuati_type_0", com.lornenex.sporteducation.R.layout.ac_shuati_type);
      sKeys.put("layout/ac_tab_viewpager_0", com.lornenex.sporteducation.R.layout.ac_tab_viewpager);
      sKeys.put("layout/ac_xieyi_0", com.lornenex.sporteducation.R.layout.ac_xieyi);
      sKeys.put("layout/ac_yijiax_baoming_0", com.lornenex.sporteducation.R.layout.ac_yijiax_baoming);
      sKeys.put("layout/ac_yijiax_home_0", com.lornenex.sporteducation.R.layout.ac_yijiax_home);
      sKeys.put("layout/ac_yijiax_zhidao_0", com.lornenex.sporteducation.R.layout.ac_yijiax_zhidao);
      sKeys.put("layout/ac_zskc_tab_0", com.lornenex.sporteducation.R.layout.ac_zskc_tab);
      // Every "ac_" name sorts before every "activity_" name because '_' (0x5F) is lower than 't'
      // (0x74) in the third character. Keep new "ac_" layouts above this line.
      sKeys.put("layout/activity_account_find_type_0", com.lornenex.sporteducation.R.layout.activity_account_find_type);
      sKeys.put("layout/activity_authentication_center_0", com.lornenex.sporteducation.R.layout.activity_authentication_center);
      sKeys.put("layout/activity_changelang_0", com.lornenex.sporteducation.R.layout.activity_changelang);
      sKeys.put("layout/activity_coach_authentication_0", com.lornenex.sporteducation.R.layout.activity_coach_authentication);
      sKeys.put("layout/activity_coach_ceping_tixaini_0", com.lornenex.sporteducation.R.layout.activity_coach_ceping_tixaini);
      sKeys.put("layout/activity_coach_coachinfo_0", com.lornenex.sporteducation.R.layout.activity_coach_coachinfo);
      sKeys.put("layout/activity_coach_course_detail_0", com.lornenex.sporteducation.R.layout.activity_coach_course_detail);
      sKeys.put("layout/activity_coach_course_detail_new_0", com.lornenex.sporteducation.R.layout.activity_coach_course_detail_new);
      sKeys.put("layout/activity_coach_course_dynamic_list_0", com.lornenex.sporteducation.R.layout.activity_coach_course_dynamic_list);
      sKeys.put("layout/activity_coach_gaoneng_bangka_0", com.lornenex.sporteducation.R.layout.activity_coach_gaoneng_bangka);
      sKeys.put("layout/activity_coach_gaoneng_chongzhi_0", com.lornenex.sporteducation.R.layout.activity_coach_gaoneng_chongzhi);
      sKeys.put("layout/activity_coach_gaoneng_tixaini_0", com.lornenex.sporteducation.R.layout.activity_coach_gaoneng_tixaini);
      sKeys.put("layout/activity_coach_gaoneng_tixaini_suc_0", com.lornenex.sporteducation.R.layout.activity_coach_gaoneng_tixaini_suc);
      sKeys.put("layout/activity_coach_gaoneng_wodenengliang_0", com.lornenex.sporteducation.R.layout.activity_coach_gaoneng_wodenengliang);
      sKeys.put("layout/activity_coach_holl_detail_0", com.lornenex.sporteducation.R.layout.activity_coach_holl_detail);
      sKeys.put("layout/activity_coach_hollfame_0", com.lornenex.sporteducation.R.layout.activity_coach_hollfame);
      sKeys.put("layout/activity_coach_my_coach_list_0", com.lornenex.sporteducation.R.layout.activity_coach_my_coach_list);
      sKeys.put("layout/activity_coach_new_video_play_0", com.lornenex.sporteducation.R.layout.activity_coach_new_video_play);
      sKeys.put("layout/activity_coach_search_0", com.lornenex.sporteducation.R.layout.activity_coach_search);
      sKeys.put("layout/activity_coach_space_new_0", com.lornenex.sporteducation.R.layout.activity_coach_space_new);
      sKeys.put("layout/activity_coach_student_photos_0", com.lornenex.sporteducation.R.layout.activity_coach_student_photos);
      sKeys.put("layout/activity_coach_topic_detail_0", com.lornenex.sporteducation.R.layout.activity_coach_topic_detail);
      sKeys.put("layout/activity_coach_topic_seach_0", com.lornenex.sporteducation.R.layout.activity_coach_topic_seach);
      sKeys.put("layout/activity_coach_user_space_0", com.lornenex.sporteducation.R.layout.activity_coach_user_space);
      sKeys.put("layout/activity_experience_list_0", com.lornenex.sporteducation.R.layout.activity_experience_list);
      sKeys.put("layout/activity_gaoneng_wodeka_0", com.lornenex.sporteducation.R.layout.activity_gaoneng_wodeka);
      sKeys.put("layout/activity_gn_share_coach_0", com.lornenex.sporteducation.R.layout.activity_gn_share_coach);
      sKeys.put("layout/activity_home_0", com.lornenex.sporteducation.R.layout.activity_home);
      sKeys.put("layout/activity_jiaolian_main_0", com.lornenex.sporteducation.R.layout.activity_jiaolian_main);
      sKeys.put("layout/activity_jiaolian_miaosha_0", com.lornenex.sporteducation.R.layout.activity_jiaolian_miaosha);
      sKeys.put("layout/activity_main_coach_newjg_0", com.lornenex.sporteducation.R.layout.activity_main_coach_newjg);
      sKeys.put("layout/activity_net_course_all_type_0", com.lornenex.sporteducation.R.layout.activity_net_course_all_type);
      sKeys.put("layout/activity_new_netcourse_tuijian_0", com.lornenex.sporteducation.R.layout.activity_new_netcourse_tuijian);
      sKeys.put("layout/activity_newjg_course_senddetail_0", com.lornenex.sporteducation.R.layout.activity_newjg_course_senddetail);
      sKeys.put("layout/activity_newjg_dongtai_home_0", com.lornenex.sporteducation.R.layout.activity_newjg_dongtai_home);
      sKeys.put("layout/activity_newjg_jggongshilist_0", com.lornenex.sporteducation.R.layout.activity_newjg_jggongshilist);
      sKeys.put("layout/activity_newjg_jghome_0", com.lornenex.sporteducation.R.layout.activity_newjg_jghome);
      sKeys.put("layout/activity_newjg_jglist_0", com.lornenex.sporteducation.R.layout.activity_newjg_jglist);
      sKeys.put("layout/activity_newjg_jglist_new_0", com.lornenex.sporteducation.R.layout.activity_newjg_jglist_new);
      sKeys.put("layout/activity_newjg_mycourse_0", com.lornenex.sporteducation.R.layout.activity_newjg_mycourse);
      sKeys.put("layout/activity_newjg_space_0", com.lornenex.sporteducation.R.layout.activity_newjg_space);
      sKeys.put("layout/activity_newjg_space_baoming_0", com.lornenex.sporteducation.R.layout.activity_newjg_space_baoming);
      sKeys.put("layout/activity_newjg_spacedetail_0", com.lornenex.sporteducation.R.layout.activity_newjg_spacedetail);
      sKeys.put("layout/activity_newjg_tixian_0", com.lornenex.sporteducation.R.layout.activity_newjg_tixian);
      sKeys.put("layout/activity_newjg_wodezhanghu_0", com.lornenex.sporteducation.R.layout.activity_newjg_wodezhanghu);
      sKeys.put("layout/activity_newjg_zhuanxianglist_0", com.lornenex.sporteducation.R.layout.activity_newjg_zhuanxianglist);
      sKeys.put("layout/activity_news_detail2_0", com.lornenex.sporteducation.R.layout.activity_news_detail2);
      sKeys.put("layout/activity_one_list_0", com.lornenex.sporteducation.R.layout.activity_one_list);
      sKeys.put("layout/activity_one_list_and_viewpage_0", com.lornenex.sporteducation.R.layout.activity_one_list_and_viewpage);
      sKeys.put("layout/activity_one_list_and_viewpage_bottom_bt_0", com.lornenex.sporteducation.R.layout.activity_one_list_and_viewpage_bottom_bt);
      sKeys.put("layout/activity_one_list_and_viewpage_center_dingwei_0", com.lornenex.sporteducation.R.layout.activity_one_list_and_viewpage_center_dingwei);
      sKeys.put("layout/activity_one_list_bottom_button_0", com.lornenex.sporteducation.R.layout.activity_one_list_bottom_button);
      sKeys.put("layout/activity_pdfview_0", com.lornenex.sporteducation.R.layout.activity_pdfview);
      sKeys.put("layout/activity_shuati_home_0", com.lornenex.sporteducation.R.layout.activity_shuati_home);
      sKeys.put("layout/activity_sing_viewgroup_0", com.lornenex.sporteducation.R.layout.activity_sing_viewgroup);
      sKeys.put("layout/activity_singviewpage_0", com.lornenex.sporteducation.R.layout.activity_singviewpage);
      sKeys.put("layout/activity_yx_new_space_0", com.lornenex.sporteducation.R.layout.activity_yx_new_space);
      // The "_0" suffix is added after the full name, including any trailing digits or
      // underscores. Only the final "_0" is the suffix.
      sKeys.put("layout/app_dialog_show_needtime_xieyi_0", com.lornenex.sporteducation.R.layout.app_dialog_show_needtime_xieyi);
      // For example, "layout/child1_0" maps to child1, not child.
      sKeys.put("layout/child1_0", com.lornenex.sporteducation.R.layout.child1);
      sKeys.put("layout/child2_0", com.lornenex.sporteducation.R.layout.child2);
      sKeys.put("layout/dialog_coach_liwu_0", com.lornenex.sporteducation.R.layout.dialog_coach_liwu);
      sKeys.put("layout/dialog_coach_liwuchenggong_0", com.lornenex.sporteducation.R.layout.dialog_coach_liwuchenggong);
      sKeys.put("layout/dialog_coach_share_coach_0", com.lornenex.sporteducation.R.layout.dialog_coach_share_coach);
      sKeys.put("layout/dialog_course_daka_suc_0", com.lornenex.sporteducation.R.layout.dialog_course_daka_suc);
      sKeys.put("layout/dialog_course_del_0", com.lornenex.sporteducation.R.layout.dialog_course_del);
      sKeys.put("layout/dialog_course_tuifei_0", com.lornenex.sporteducation.R.layout.dialog_course_tuifei);
      sKeys.put("layout/dialog_course_tuifei_shenhe_0", com.lornenex.sporteducation.R.layout.dialog_course_tuifei_shenhe);
      sKeys.put("layout/dialog_course_tuifei_shenqing_0", com.lornenex.sporteducation.R.layout.dialog_course_tuifei_shenqing);
      sKeys.put("layout/dialog_live_huifang_0", com.lornenex.sporteducation.R.layout.dialog_live_huifang);
      sKeys.put("layout/dialog_message_0", com.lornenex.sporteducation.R.layout.dialog_message);
      sKeys.put("layout/dialog_new_message_0", com.lornenex.sporteducation.R.layout.dialog_new_message);
      sKeys.put("layout/dialog_new_newmessage_0", com.lornenex.sporteducation.R.layout.dialog_new_newmessage);
      sKeys.put("layout/dialog_new_renzheng_pic_info_0", com.lornenex.sporteducation.R.layout.dialog_new_renzheng_pic_info);
      sKeys.put("layout/dialog_newjg_novip_0", com.lornenex.sporteducation.R.layout.dialog_newjg_novip);
      sKeys.put("layout/dialog_pay_order_coupon_0", com.lornenex.sporteducation.R.layout.dialog_pay_order_coupon);
      sKeys.put("layout/dialog_peilian_message_0", com.lornenex.sporteducation.R.layout.dialog_peilian_message);
      sKeys.put("layout/dialog_peilian_tuijian_0", com.lornenex.sporteducation.R.layout.dialog_peilian_tuijian);
      sKeys.put("layout/dialog_relogin_renzheng_0", com.lornenex.sporteducation.R.layout.dialog_relogin_renzheng);
      sKeys.put("layout/dialog_saishi_changeuser_0", com.lornenex.sporteducation.R.layout.dialog_saishi_changeuser);
      sKeys.put("layout/dialog_saishi_message_0", com.lornenex.sporteducation.R.layout.dialog_saishi_message);
      sKeys.put("layout/dialog_show_permission_request_0", com.lornenex.sporteducation.R.layout.dialog_show_permission_request);
      sKeys.put("layout/fg_coach_rongyu_smail_0", com.lornenex.sporteducation.R.layout.fg_coach_rongyu_smail);
      sKeys.put("layout/fg_coach_rongyu_smail_shaonian_0", com.lornenex.sporteducation.R.layout.fg_coach_rongyu_smail_shaonian);
      // For example, "layout/fg_gaoshuiping_1_0" maps to fg_gaoshuiping_1. Stripping everything
      // after the first "_" followed by a digit would give the wrong name.
      sKeys.put("layout/fg_gaoshuiping_1_0", com.lornenex.sporteducation.R.layout.fg_gaoshuiping_1);
      sKeys.put("layout/fg_gaoshuiping_2_0", com.lornenex.sporteducation.R.layout.fg_gaoshuiping_2);
      sKeys.put("layout/fg_new_ceping_code_0", com.lornenex.sporteducation.R.layout.fg_new_ceping_code);
      sKeys.put("layout/fl_newvip_jiaolianyuan_0", com.lornenex.sporteducation.R.layout.fl_newvip_jiaolianyuan);
      sKeys.put("layout/fl_newvip_jiazhanghui_0", com.lornenex.sporteducation.R.layout.fl_newvip_jiazhanghui);
      sKeys.put("layout/fl_shuati_course_item_0", com.lornenex.sporteducation.R.layout.fl_shuati_course_item);
      sKeys.put("layout/fragment_dynamic_child_0", com.lornenex.sporteducation.R.layout.fragment_dynamic_child);
      sKeys.put("layout/fragment_gn_share_type1_0", com.lornenex.sporteducation.R.layout.fragment_gn_share_type1);
      sKeys.put("layout/fragment_gn_share_type2_0", com.lornenex.sporteducation.R.layout.fragment_gn_share_type2);
      sKeys.put("layout/fragment_gn_share_type3_0", com.lornenex.sporteducation.R.layout.fragment_gn_share_type3);
      sKeys.put("layout/fragment_gn_share_type_qingshao_0", com.lornenex.sporteducation.R.layout.fragment_gn_share_type_qingshao);
      sKeys.put("layout/fragment_new_home_native_0", com.lornenex.sporteducation.R.layout.fragment_new_home_native);
      sKeys.put("layout/fragment_new_home_web_0", com.lornenex.sporteducation.R.layout.fragment_new_home_web);
      sKeys.put("layout/fragment_rongyu_share_type_0", com.lornenex.sporteducation.R.layout.fragment_rongyu_share_type);
      sKeys.put("layout/item_authentication_list_0", com.lornenex.sporteducation.R.layout.item_authentication_list);
      sKeys.put("layout/item_coach_changetype_0", com.lornenex.sporteducation.R.layout.item_coach_changetype);
      sKeys.put("layout/item_coach_class_starts_0", com.lornenex.sporteducation.R.layout.item_coach_class_starts);
      sKeys.put("layout/item_coach_class_starts_grid_0", com.lornenex.sporteducation.R.layout.item_coach_class_starts_grid);
      sKeys.put("layout/item_coach_classifition_hot_topic_0", com.lornenex.sporteducation.R.layout.item_coach_classifition_hot_topic);
      sKeys.put("layout/item_coach_coach_other_banner_0", com.lornenex.sporteducation.R.layout.item_coach_coach_other_banner);
      sKeys.put("layout/item_coach_detail_dynamic_0", com.lornenex.sporteducation.R.layout.item_coach_detail_dynamic);
      sKeys.put("layout/item_coach_empview_0", com.lornenex.sporteducation.R.layout.item_coach_empview);
      sKeys.put("layout/item_coach_hots_4_0", com.lornenex.sporteducation.R.layout.item_coach_hots_4);
      sKeys.put("layout/item_coach_hots_newjg_0", com.lornenex.sporteducation.R.layout.item_coach_hots_newjg);
      sKeys.put("layout/item_coach_image_grid_0", com.lornenex.sporteducation.R.layout.item_coach_image_grid);
      sKeys.put("layout/item_coach_lanxie_0", com.lornenex.sporteducation.R.layout.item_coach_lanxie);
      sKeys.put("layout/item_coach_list_peixun_holder2_0", com.lornenex.sporteducation.R.layout.item_coach_list_peixun_holder2);
      sKeys.put("layout/item_coach_motor_skills_item_0", com.lornenex.sporteducation.R.layout.item_coach_motor_skills_item);
      sKeys.put("layout/item_coach_motor_skills_item2_0", com.lornenex.sporteducation.R.layout.item_coach_motor_skills_item2);
      sKeys.put("layout/item_coach_space_address_holder_0", com.lornenex.sporteducation.R.layout.item_coach_space_address_holder);
      sKeys.put("layout/item_coach_space_header_0", com.lornenex.sporteducation.R.layout.item_coach_space_header);
      sKeys.put("layout/item_coach_space_header_peilian_0", com.lornenex.sporteducation.R.layout.item_coach_space_header_peilian);
      sKeys.put("layout/item_coach_space_not_vip_header_0", com.lornenex.sporteducation.R.layout.item_coach_space_not_vip_header);
      sKeys.put("layout/item_coach_space_vip_info_kaopingyuan_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_kaopingyuan);
      sKeys.put("layout/item_coach_space_vip_info_kaopingyuan_item_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_kaopingyuan_item);
      sKeys.put("layout/item_coach_space_vip_info_nums_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_nums);
      sKeys.put("layout/item_coach_space_vip_info_nums_jigou_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_nums_jigou);
      sKeys.put("layout/item_coach_space_vip_info_nums_peilian_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_nums_peilian);
      sKeys.put("layout/item_coach_space_vip_info_nums_peilian_data_map_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_nums_peilian_data_map);
      sKeys.put("layout/item_coach_space_vip_info_nums_peilian_star_0", com.lornenex.sporteducation.R.layout.item_coach_space_vip_info_nums_peilian_star);
      sKeys.put("layout/item_coach_special_check_0", com.lornenex.sporteducation.R.layout.item_coach_special_check);
      sKeys.put("layout/item_coach_top_nav_newjg_0", com.lornenex.sporteducation.R.layout.item_coach_top_nav_newjg);
      sKeys.put("layout/item_coach_top_nav_newjg_menu_0", com.lornenex.sporteducation.R.layout.item_coach_top_nav_newjg_menu);
      sKeys.put("layout/item_course_coach_0", com.lornenex.sporteducation.R.layout.item_course_coach);
      sKeys.put("layout/item_dasai_ad1_0", com.lornenex.sporteducation.R.layout.item_dasai_ad1);
      sKeys.put("layout/item_dasai_menus_0", com.lornenex.sporteducation.R.layout.item_dasai_menus);
      sKeys.put("layout/item_experience_0", com.lornenex.sporteducation.R.layout.item_experience);
      sKeys.put("layout/item_higher_edu_course_list_all_0", com.lornenex.sporteducation.R.layout.item_higher_edu_course_list_all);
      sKeys.put("layout/item_higher_edu_course_list_all_new_0", com.lornenex.sporteducation.R.layout.item_higher_edu_course_list_all_new);
      sKeys.put("layout/item_higher_edu_course_list_all_new_search_0", com.lornenex.sporteducation.R.layout.item_higher_edu_course_list_all_new_search);
      sKeys.put("layout/item_home_banner_v5_0", com.lornenex.sporteducation.R.layout.item_home_banner_v5);
      sKeys.put("layout/item_home_grade_v5_0", com.lornenex.sporteducation.R.layout.item_home_grade_v5);
      sKeys.put("layout/item_home_image_only_0", com.lornenex.sporteducation.R.layout.item_home_image_only);
      sKeys.put("layout/item_home_matrix_1_2_0", com.lornenex.sporteducation.R.layout.item_home_matrix_1_2);
      sKeys.put("layout/item_home_matrix_2_1_0", com.lornenex.sporteducation.R.layout.item_home_matrix_2_1);
      sKeys.put("layout/item_home_matrix_big_small_0", com.lornenex.sporteducation.R.layout.item_home_matrix_big_small);
      sKeys.put("layout/item_home_matrix_equal_0", com.lornenex.sporteducation.R.layout.item_home_matrix_equal);
      sKeys.put("layout/item_home_matrix_small_big_0", com.lornenex.sporteducation.R.layout.item_home_matrix_small_big);
      sKeys.put("layout/item_home_matrix_three_equal_0", com.lornenex.sporteducation.R.layout.item_home_matrix_three_equal);
      sKeys.put("layout/item_home_news_v5_0", com.lornenex.sporteducation.R.layout.item_home_news_v5);
      sKeys.put("layout/item_home_search_icon_v5_0", com.lornenex.sporteducation.R.layout.item_home_search_icon_v5);
      sKeys.put("layout/item_home_search_v5_0", com.lornenex.sporteducation.R.layout.item_home_search_v5);
      sKeys.put("layout/item_ibg_type_0", com.lornenex.sporteducation.R.layout.item_ibg_type);
      sKeys.put("layout/item_jg_course_single_pic_course_0", com.lornenex.sporteducation.R.layout.item_jg_course_single_pic_course);
      sKeys.put("layout/item_new_home_ad1_0", com.lornenex.sporteducation.R.layout.item_new_home_ad1);
      sKeys.put("layout/item_new_home_ad2_0", com.lornenex.sporteducation.R.layout.item_new_home_ad2);
      sKeys.put("layout/item_new_home_ad4_0", com.lornenex.sporteducation.R.layout.item_new_home_ad4);
      sKeys.put("layout/item_new_home_coachs_0", com.lornenex.sporteducation.R.layout.item_new_home_coachs);
      sKeys.put("layout/item_new_home_course_banner_0", com.lornenex.sporteducation.R.layout.item_new_home_course_banner);
      sKeys.put("layout/item_new_home_course_item_0", com.lornenex.sporteducation.R.layout.item_new_home_course_item);
      sKeys.put("layout/item_new_home_hot_0", com.lornenex.sporteducation.R.layout.item_new_home_hot);
      sKeys.put("layout/item_new_home_hot_pic_0", com.lornenex.sporteducation.R.layout.item_new_home_hot_pic);
      sKeys.put("layout/item_new_home_jg_0", com.lornenex.sporteducation.R.layout.item_new_home_jg);
      sKeys.put("layout/item_new_home_jg_rig_0", com.lornenex.sporteducation.R.layout.item_new_home_jg_rig);
      sKeys.put("layout/item_new_home_jigous_0", com.lornenex.sporteducation.R.layout.item_new_home_jigous);
      sKeys.put("layout/item_new_home_menus_0", com.lornenex.sporteducation.R.layout.item_new_home_menus);
      sKeys.put("layout/item_new_home_menus_v4_0", com.lornenex.sporteducation.R.layout.item_new_home_menus_v4);
      sKeys.put("layout/item_new_home_peixun_0", com.lornenex.sporteducation.R.layout.item_new_home_peixun);
      sKeys.put("layout/item_new_home_peixun_item_0", com.lornenex.sporteducation.R.layout.item_new_home_peixun_item);
      sKeys.put("layout/item_new_home_peixun_item_max_0", com.lornenex.sporteducation.R.layout.item_new_home_peixun_item_max);
      sKeys.put("layout/item_new_home_search_item_view_0", com.lornenex.sporteducation.R.layout.item_new_home_search_item_view);
      sKeys.put("layout/item_new_home_search_select_0", com.lornenex.sporteducation.R.layout.item_new_home_search_select);
      sKeys.put("layout/item_peilian_changetype_0", com.lornenex.sporteducation.R.layout.item_peilian_changetype);
      sKeys.put("layout/item_peilian_top_nav_0", com.lornenex.sporteducation.R.layout.item_peilian_top_nav);
      sKeys.put("layout/item_score_detail_examiner_area_item_holder2_0", com.lornenex.sporteducation.R.layout.item_score_detail_examiner_area_item_holder2);
      sKeys.put("layout/item_shaonian_card_floating_0", com.lornenex.sporteducation.R.layout.item_shaonian_card_floating);
      sKeys.put("layout/item_user_course_0", com.lornenex.sporteducation.R.layout.item_user_course);
      sKeys.put("layout/item_zbx_tuijian_0", com.lornenex.sporteducation.R.layout.item_zbx_tuijian);
      // "layout_" names start here, after every "item_" name, because 'l' sorts after 'i'.
      sKeys.put("layout/layout_all_list_0", com.lornenex.sporteducation.R.layout.layout_all_list);
      sKeys.put("layout/layout_coach_course_more_popu_0", com.lornenex.sporteducation.R.layout.layout_coach_course_more_popu);
      sKeys.put("layout/layout_coach_course_submit_dialog_0", com.lornenex.sporteducation.R.layout.layout_coach_course_submit_dialog);
      sKeys.put("layout/layout_coach_detail_0", com.lornenex.sporteducation.R.layout.layout_coach_detail);
      sKeys.put("layout/layout_coach_dynamic_popu_0", com.lornenex.sporteducation.R.layout.layout_coach_dynamic_popu);
      sKeys.put("layout/layout_coach_hollfame_0", com.lornenex.sporteducation.R.layout.layout_coach_hollfame);
      sKeys.put("layout/layout_coach_mechild_0", com.lornenex.sporteducation.R.layout.layout_coach_mechild);
      sKeys.put("layout/layout_coach_mycoach_yueke_0", com.lornenex.sporteducation.R.layout.layout_coach_mycoach_yueke);
      sKeys.put("layout/layout_coach_peixun_item_0", com.lornenex.sporteducation.R.layout.layout_coach_peixun_item);
      sKeys.put("layout/layout_coach_photos_0", com.lornenex.sporteducation.R.layout.layout_coach_photos);
      sKeys.put("layout/layout_coach_photos2_0", com.lornenex.sporteducation.R.layout.layout_coach_photos2);
      sKeys.put("layout/layout_coach_topic_topitem_0", com.lornenex.sporteducation.R.layout.layout_coach_topic_topitem);
      sKeys.put("layout/layout_coach_topseach_item_0", com.lornenex.sporteducation.R.layout.layout_coach_topseach_item);
      sKeys.put("layout/layout_dynamic_comment_add_0", com.lornenex.sporteducation.R.layout.layout_dynamic_comment_add);
      sKeys.put("layout/layout_dynamic_comment_delete_0", com.lornenex.sporteducation.R.layout.layout_dynamic_comment_delete);
      sKeys.put("layout/layout_dynamic_comment_hide_0", com.lornenex.sporteducation.R.layout.layout_dynamic_comment_hide);
      sKeys.put("layout/layout_emplayout_0", com.lornenex.sporteducation.R.layout.layout_emplayout);
      sKeys.put("layout/layout_exam_info_card_one_page_right_0", com.lornenex.sporteducation.R.layout.layout_exam_info_card_one_page_right);
      sKeys.put("layout/layout_gaoneng_chongzhiitem_0", com.lornenex.sporteducation.R.layout.layout_gaoneng_chongzhiitem);
      sKeys.put("layout/layout_gaoneng_infolist_0", com.lornenex.sporteducation.R.layout.layout_gaoneng_infolist);
      sKeys.put("layout/layout_gaoneng_liwuitem_0", com.lornenex.sporteducation.R.layout.layout_gaoneng_liwuitem);
      sKeys.put("layout/layout_gaoneng_tixian_item_0", com.lornenex.sporteducation.R.layout.layout_gaoneng_tixian_item);
      sKeys.put("layout/layout_gaoneng_wodekaitem_0", com.lornenex.sporteducation.R.layout.layout_gaoneng_wodekaitem);
      sKeys.put("layout/layout_jiaolian_courseitem_0", com.lornenex.sporteducation.R.layout.layout_jiaolian_courseitem);
      sKeys.put("layout/layout_jiaolian_fuli_0", com.lornenex.sporteducation.R.layout.layout_jiaolian_fuli);
      sKeys.put("layout/layout_jiaolian_jvjieshu_0", com.lornenex.sporteducation.R.layout.layout_jiaolian_jvjieshu);
      sKeys.put("layout/layout_lanxie_search_0", com.lornenex.sporteducation.R.layout.layout_lanxie_search);
      sKeys.put("layout/layout_list_0", com.lornenex.sporteducation.R.layout.layout_list);
      sKeys.put("layout/layout_live_shop_dialog_0", com.lornenex.sporteducation.R.layout.layout_live_shop_dialog);
      sKeys.put("layout/layout_live_shop_item_0", com.lornenex.sporteducation.R.layout.layout_live_shop_item);
      sKeys.put("layout/layout_net_couse_view_autoplay_course_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_autoplay_course);
      sKeys.put("layout/layout_net_couse_view_autoplay_course_item_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_autoplay_course_item);
      sKeys.put("layout/layout_net_couse_view_banner_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_banner);
      sKeys.put("layout/layout_net_couse_view_banner_top_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_banner_top);
      sKeys.put("layout/layout_net_couse_view_banner_top_jiazhanghui_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_banner_top_jiazhanghui);
      sKeys.put("layout/layout_net_couse_view_banner_top_qingshaonian_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_banner_top_qingshaonian);
      sKeys.put("layout/layout_net_couse_view_banner_warp_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_banner_warp);
      sKeys.put("layout/layout_net_couse_view_course_item_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_course_item);
      sKeys.put("layout/layout_net_couse_view_menu_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_menu);
      sKeys.put("layout/layout_net_couse_view_menu_item_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_menu_item);
      sKeys.put("layout/layout_net_couse_view_seach_0", com.lornenex.sporteducation.R.layout.layout_net_couse_view_seach);
      sKeys.put("layout/layout_new_homepage_item_jiaolianyuan_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_item_jiaolianyuan);
      sKeys.put("layout/layout_new_homepage_item_peilian_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_item_peilian);
      sKeys.put("layout/layout_new_homepage_item_shipin_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_item_shipin);
      sKeys.put("layout/layout_new_homepage_itemtype1_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype1);
      // Character-wise sorting puts itemtype1, itemtype10, itemtype11 and the itemtype12 family
      // before itemtype14 through itemtype18, and only then itemtype2 through itemtype9. Numeric
      // order is not used.
      sKeys.put("layout/layout_new_homepage_itemtype10_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype10);
      sKeys.put("layout/layout_new_homepage_itemtype11_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype11);
      sKeys.put("layout/layout_new_homepage_itemtype12_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12);
      sKeys.put("layout/layout_new_homepage_itemtype12_coach_main_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12_coach_main);
      sKeys.put("layout/layout_new_homepage_itemtype12_coach_main_item_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12_coach_main_item);
      // "itemtype12pl" follows "itemtype12_coach_main_item" because '_' (0x5F) is lower than 'p'
      // (0x70).
      sKeys.put("layout/layout_new_homepage_itemtype12pl_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12pl);
      sKeys.put("layout/layout_new_homepage_itemtype12plitem_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12plitem);
      sKeys.put("layout/layout_new_homepage_itemtype12tj_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12tj);
      sKeys.put("layout/layout_new_homepage_itemtype12tjitem_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12tjitem);
      sKeys.put("layout/layout_new_homepage_itemtype12yue_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12yue);
      sKeys.put("layout/layout_new_homepage_itemtype12yueitem_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype12yueitem);
      sKeys.put("layout/layout_new_homepage_itemtype14_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype14);
      sKeys.put("layout/layout_new_homepage_itemtype15_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype15);
      sKeys.put("layout/layout_new_homepage_itemtype15_new_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype15_new);
      sKeys.put("layout/layout_new_homepage_itemtype16_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype16);
      sKeys.put("layout/layout_new_homepage_itemtype16_title_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype16_title);
      sKeys.put("layout/layout_new_homepage_itemtype17_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype17);
      sKeys.put("layout/layout_new_homepage_itemtype18_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype18);
      // itemtype2 comes after itemtype18 because '2' (0x32) is higher than '1' (0x31) at the first
      // differing character.
      sKeys.put("layout/layout_new_homepage_itemtype2_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype2);
      sKeys.put("layout/layout_new_homepage_itemtype3_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype3);
      sKeys.put("layout/layout_new_homepage_itemtype4_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype4);
      sKeys.put("layout/layout_new_homepage_itemtype5_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype5);
      sKeys.put("layout/layout_new_homepage_itemtype6_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype6);
      sKeys.put("layout/layout_new_homepage_itemtype7_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype7);
      sKeys.put("layout/layout_new_homepage_itemtype8_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype8);
      // For example, "layout/layout_new_homepage_itemtype8_2_0" maps to
      // layout_new_homepage_itemtype8_2. The "_2" belongs to the name, not the suffix.
      sKeys.put("layout/layout_new_homepage_itemtype8_2_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype8_2);
      sKeys.put("layout/layout_new_homepage_itemtype9_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype9);
      sKeys.put("layout/layout_new_homepage_itemtype_shaungshi_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_itemtype_shaungshi);
      sKeys.put("layout/layout_new_homepage_type1_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type1);
      sKeys.put("layout/layout_new_homepage_type1_v4_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type1_v4);
      sKeys.put("layout/layout_new_homepage_type2_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type2);
      sKeys.put("layout/layout_new_homepage_type3_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type3);
      sKeys.put("layout/layout_new_homepage_type4_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type4);
      sKeys.put("layout/layout_new_homepage_type5_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type5);
      sKeys.put("layout/layout_new_homepage_type6_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type6);
      sKeys.put("layout/layout_new_homepage_type7_v4_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type7_v4);
      sKeys.put("layout/layout_new_homepage_type8_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type8);
      sKeys.put("layout/layout_new_homepage_type9_0", com.lornenex.sporteducation.R.layout.layout_new_homepage_type9);
      sKeys.put("layout/layout_new_hot_tui_item_header_0", com.lornenex.sporteducation.R.layout.layout_new_hot_tui_item_header);
      sKeys.put("layout/layout_new_hot_tui_item_header_v4_0", com.lornenex.sporteducation.R.layout.layout_new_hot_tui_item_header_v4);
      sKeys.put("layout/layout_newjg_course_buy_0", com.lornenex.sporteducation.R.layout.layout_newjg_course_buy);
      sKeys.put("layout/layout_newjg_course_send_0", com.lornenex.sporteducation.R.layout.layout_newjg_course_send);
      sKeys.put("layout/layout_newjg_course_students_0", com.lornenex.sporteducation.R.layout.layout_newjg_course_students);
      sKeys.put("layout/layout_newjg_dongtai_item_0", com.lornenex.sporteducation.R.layout.layout_newjg_dongtai_item);
      sKeys.put("layout/layout_newjg_home_dongtai_0", com.lornenex.sporteducation.R.layout.layout_newjg_home_dongtai);
      sKeys.put("layout/layout_newjg_home_nav_0", com.lornenex.sporteducation.R.layout.layout_newjg_home_nav);
      sKeys.put("layout/layout_newjg_huodongbaoming_0", com.lornenex.sporteducation.R.layout.layout_newjg_huodongbaoming);
      sKeys.put("layout/layout_newjg_jgspace_zhaopin_0", com.lornenex.sporteducation.R.layout.layout_newjg_jgspace_zhaopin);
      sKeys.put("layout/layout_newjg_jigouitem_0", com.lornenex.sporteducation.R.layout.layout_newjg_jigouitem);
      sKeys.put("layout/layout_newjg_jigouitem_new_0", com.lornenex.sporteducation.R.layout.layout_newjg_jigouitem_new);
      sKeys.put("layout/layout_newjg_nodata_0", com.lornenex.sporteducation.R.layout.layout_newjg_nodata);
      sKeys.put("layout/layout_newjg_space_course_item_0", com.lornenex.sporteducation.R.layout.layout_newjg_space_course_item);
      sKeys.put("layout/layout_newjg_space_course_item_new_0", com.lornenex.sporteducation.R.layout.layout_newjg_space_course_item_new);
      sKeys.put("layout/layout_newjg_space_tuijian_0", com.lornenex.sporteducation.R.layout.layout_newjg_space_tuijian);
      sKeys.put("layout/layout_newjg_space_tuijian_new_0", com.lornenex.sporteducation.R.layout.layout_newjg_space_tuijian_new);
      sKeys.put("layout/layout_newjg_zongshouru_0", com.lornenex.sporteducation.R.layout.layout_newjg_zongshouru);
      sKeys.put("layout/layout_null_data_view_0", com.lornenex.sporteducation.R.layout.layout_null_data_view);
      sKeys.put("layout/layout_singlinear_0", com.lornenex.sporteducation.R.layout.layout_singlinear);
      // The order is singlist, then singlist2, then singlist_full. A name that is a prefix of
      // another sorts first, and '2' (0x32) is lower than '_' (0x5F).
      sKeys.put("layout/layout_singlist_0", com.lornenex.sporteducation.R.layout.layout_singlist);
      sKeys.put("layout/layout_singlist2_0", com.lornenex.sporteducation.R.layout.layout_singlist2);
      sKeys.put("layout/layout_singlist_full_0", com.lornenex.sporteducation.R.layout.layout_singlist_full);
      sKeys.put("layout/layout_singview_0", com.lornenex.sporteducation.R.layout.layout_singview);
      sKeys.put("layout/layout_singview_compose_0", com.lornenex.sporteducation.R.layout.layout_singview_compose);
      sKeys.put("layout/layout_sl_list_0", com.lornenex.sporteducation.R.layout.layout_sl_list);
      sKeys.put("layout/layout_space_skillitem_0", com.lornenex.sporteducation.R.layout.layout_space_skillitem);
      sKeys.put("layout/list_item2_0", com.lornenex.sporteducation.R.layout.list_item2);
      sKeys.put("layout/list_view2_0", com.lornenex.sporteducation.R.layout.list_view2);
      // The "list_" entries sort before "ly_", and "ly_" entries before "organzition_". Layout
      // names are kept exactly as spelled in the resources, because the key has to match the
      // resource name character for character.
      sKeys.put("layout/ly_adule_type_title_0", com.lornenex.sporteducation.R.layout.ly_adule_type_title);
      sKeys.put("layout/ly_adulte_parent_0", com.lornenex.sporteducation.R.layout.ly_adulte_parent);
      sKeys.put("layout/ly_baomingt_tip_dialog_0", com.lornenex.sporteducation.R.layout.ly_baomingt_tip_dialog);
      sKeys.put("layout/ly_coach_course_tj_item_0", com.lornenex.sporteducation.R.layout.ly_coach_course_tj_item);
      sKeys.put("layout/ly_coach_dasai_type_1_0", com.lornenex.sporteducation.R.layout.ly_coach_dasai_type_1);
      sKeys.put("layout/ly_coach_dasai_type_2_0", com.lornenex.sporteducation.R.layout.ly_coach_dasai_type_2);
      sKeys.put("layout/ly_coach_dasai_type_3_0", com.lornenex.sporteducation.R.layout.ly_coach_dasai_type_3);
      sKeys.put("layout/ly_coach_dasai_type_4_0", com.lornenex.sporteducation.R.layout.ly_coach_dasai_type_4);
      sKeys.put("layout/ly_coach_rongyu_item_0", com.lornenex.sporteducation.R.layout.ly_coach_rongyu_item);
      sKeys.put("layout/ly_coach_student_photo_0", com.lornenex.sporteducation.R.layout.ly_coach_student_photo);
      sKeys.put("layout/ly_coach_video_comment_0", com.lornenex.sporteducation.R.layout.ly_coach_video_comment);
      sKeys.put("layout/ly_coach_zhunkaozheng_course_item_0", com.lornenex.sporteducation.R.layout.ly_coach_zhunkaozheng_course_item);
      sKeys.put("layout/ly_compose_view_0", com.lornenex.sporteducation.R.layout.ly_compose_view);
      sKeys.put("layout/ly_course_ad_dynamic_0", com.lornenex.sporteducation.R.layout.ly_course_ad_dynamic);
      sKeys.put("layout/ly_course_common_top_0", com.lornenex.sporteducation.R.layout.ly_course_common_top);
      sKeys.put("layout/ly_course_jilu_mingxi_0", com.lornenex.sporteducation.R.layout.ly_course_jilu_mingxi);
      sKeys.put("layout/ly_dasai_phb_list_0", com.lornenex.sporteducation.R.layout.ly_dasai_phb_list);
      sKeys.put("layout/ly_dynamic_comment_item_0", com.lornenex.sporteducation.R.layout.ly_dynamic_comment_item);
      sKeys.put("layout/ly_dynamic_list_new_0", com.lornenex.sporteducation.R.layout.ly_dynamic_list_new);
      sKeys.put("layout/ly_gz_coach_0", com.lornenex.sporteducation.R.layout.ly_gz_coach);
      sKeys.put("layout/ly_gz_context_0", com.lornenex.sporteducation.R.layout.ly_gz_context);
      sKeys.put("layout/ly_gz_course_0", com.lornenex.sporteducation.R.layout.ly_gz_course);
      sKeys.put("layout/ly_gz_jigou_0", com.lornenex.sporteducation.R.layout.ly_gz_jigou);
      sKeys.put("layout/ly_gz_topic_0", com.lornenex.sporteducation.R.layout.ly_gz_topic);
      sKeys.put("layout/ly_home_center_web_0", com.lornenex.sporteducation.R.layout.ly_home_center_web);
      sKeys.put("layout/ly_home_title_v5_0", com.lornenex.sporteducation.R.layout.ly_home_title_v5);
      sKeys.put("layout/ly_huati_list_new_0", com.lornenex.sporteducation.R.layout.ly_huati_list_new);
      sKeys.put("layout/ly_jg_duiwu_0", com.lornenex.sporteducation.R.layout.ly_jg_duiwu);
      sKeys.put("layout/ly_jg_space_coachitem_0", com.lornenex.sporteducation.R.layout.ly_jg_space_coachitem);
      sKeys.put("layout/ly_list_tabandviewpage_0", com.lornenex.sporteducation.R.layout.ly_list_tabandviewpage);
      sKeys.put("layout/ly_list_tabandviewpage_rig_select_0", com.lornenex.sporteducation.R.layout.ly_list_tabandviewpage_rig_select);
      sKeys.put("layout/ly_live_comment_item_0", com.lornenex.sporteducation.R.layout.ly_live_comment_item);
      sKeys.put("layout/ly_live_huifang_item_0", com.lornenex.sporteducation.R.layout.ly_live_huifang_item);
      sKeys.put("layout/ly_mycenter_top_list_0", com.lornenex.sporteducation.R.layout.ly_mycenter_top_list);
      sKeys.put("layout/ly_net_course_new_0", com.lornenex.sporteducation.R.layout.ly_net_course_new);
      sKeys.put("layout/ly_new_live_item_0", com.lornenex.sporteducation.R.layout.ly_new_live_item);
      sKeys.put("layout/ly_new_live_item_list_0", com.lornenex.sporteducation.R.layout.ly_new_live_item_list);
      sKeys.put("layout/ly_new_live_text_0", com.lornenex.sporteducation.R.layout.ly_new_live_text);
      sKeys.put("layout/ly_new_search_to_more_0", com.lornenex.sporteducation.R.layout.ly_new_search_to_more);
      sKeys.put("layout/ly_newcourse_jilu_type_0", com.lornenex.sporteducation.R.layout.ly_newcourse_jilu_type);
      sKeys.put("layout/ly_newfind_dynamic_list_0", com.lornenex.sporteducation.R.layout.ly_newfind_dynamic_list);
      sKeys.put("layout/ly_newfind_dynamic_list_2_0", com.lornenex.sporteducation.R.layout.ly_newfind_dynamic_list_2);
      sKeys.put("layout/ly_newfind_qshtsn_0", com.lornenex.sporteducation.R.layout.ly_newfind_qshtsn);
      sKeys.put("layout/ly_newfind_xsth_goodlist_item_0", com.lornenex.sporteducation.R.layout.ly_newfind_xsth_goodlist_item);
      sKeys.put("layout/ly_newfind_xsth_hor_item_0", com.lornenex.sporteducation.R.layout.ly_newfind_xsth_hor_item);
      sKeys.put("layout/ly_newfind_xsth_item_0", com.lornenex.sporteducation.R.layout.ly_newfind_xsth_item);
      sKeys.put("layout/ly_newfind_xy_list_0", com.lornenex.sporteducation.R.layout.ly_newfind_xy_list);
      sKeys.put("layout/ly_newfind_xyzq_0", com.lornenex.sporteducation.R.layout.ly_newfind_xyzq);
      sKeys.put("layout/ly_newfind_ydss_0", com.lornenex.sporteducation.R.layout.ly_newfind_ydss);
      sKeys.put("layout/ly_newhome_bottom_img_0", com.lornenex.sporteducation.R.layout.ly_newhome_bottom_img);
      sKeys.put("layout/ly_newhome_shuangshi_zhengshu_0", com.lornenex.sporteducation.R.layout.ly_newhome_shuangshi_zhengshu);
      sKeys.put("layout/ly_newjg_index_changdi_0", com.lornenex.sporteducation.R.layout.ly_newjg_index_changdi);
      sKeys.put("layout/ly_newjg_index_changdi_root_0", com.lornenex.sporteducation.R.layout.ly_newjg_index_changdi_root);
      sKeys.put("layout/ly_newjg_jglist_btbanner_0", com.lornenex.sporteducation.R.layout.ly_newjg_jglist_btbanner);
      sKeys.put("layout/ly_newjg_list_pic_0", com.lornenex.sporteducation.R.layout.ly_newjg_list_pic);
      sKeys.put("layout/ly_newvip_info_item_0", com.lornenex.sporteducation.R.layout.ly_newvip_info_item);
      sKeys.put("layout/ly_newvip_info_item_tiyusheng_0", com.lornenex.sporteducation.R.layout.ly_newvip_info_item_tiyusheng);
      sKeys.put("layout/ly_newvip_vipbt_0", com.lornenex.sporteducation.R.layout.ly_newvip_vipbt);
      sKeys.put("layout/ly_no_data_0", com.lornenex.sporteducation.R.layout.ly_no_data);
      sKeys.put("layout/ly_one_img_dialog_0", com.lornenex.sporteducation.R.layout.ly_one_img_dialog);
      sKeys.put("layout/ly_peilian_days_0", com.lornenex.sporteducation.R.layout.ly_peilian_days);
      sKeys.put("layout/ly_peilian_richeng_0", com.lornenex.sporteducation.R.layout.ly_peilian_richeng);
      sKeys.put("layout/ly_peilian_yuyue_0", com.lornenex.sporteducation.R.layout.ly_peilian_yuyue);
      sKeys.put("layout/ly_saishi_baoming_item_0", com.lornenex.sporteducation.R.layout.ly_saishi_baoming_item);
      sKeys.put("layout/ly_saishi_bisai_defen_0", com.lornenex.sporteducation.R.layout.ly_saishi_bisai_defen);
      sKeys.put("layout/ly_saishi_bisai_defen_title_0", com.lornenex.sporteducation.R.layout.ly_saishi_bisai_defen_title);
      sKeys.put("layout/ly_saishi_bisai_item_0", com.lornenex.sporteducation.R.layout.ly_saishi_bisai_item);
      sKeys.put("layout/ly_saishi_course_item_0", com.lornenex.sporteducation.R.layout.ly_saishi_course_item);
      sKeys.put("layout/ly_saishi_defen_0", com.lornenex.sporteducation.R.layout.ly_saishi_defen);
      sKeys.put("layout/ly_saishi_dialog_quiyuan_0", com.lornenex.sporteducation.R.layout.ly_saishi_dialog_quiyuan);
      sKeys.put("layout/ly_saishi_dialog_submit_0", com.lornenex.sporteducation.R.layout.ly_saishi_dialog_submit);
      sKeys.put("layout/ly_saishi_dialog_yanse_0", com.lornenex.sporteducation.R.layout.ly_saishi_dialog_yanse);
      sKeys.put("layout/ly_saishi_jifen_item_0", com.lornenex.sporteducation.R.layout.ly_saishi_jifen_item);
      sKeys.put("layout/ly_saishi_jifenbang_0", com.lornenex.sporteducation.R.layout.ly_saishi_jifenbang);
      sKeys.put("layout/ly_saishi_line_0", com.lornenex.sporteducation.R.layout.ly_saishi_line);
      sKeys.put("layout/ly_saishi_news_0", com.lornenex.sporteducation.R.layout.ly_saishi_news);
      sKeys.put("layout/ly_saishi_qdsjb_list_0", com.lornenex.sporteducation.R.layout.ly_saishi_qdsjb_list);
      sKeys.put("layout/ly_saishi_qiudui_edituser_0", com.lornenex.sporteducation.R.layout.ly_saishi_qiudui_edituser);
      sKeys.put("layout/ly_saishi_qiudui_list_0", com.lornenex.sporteducation.R.layout.ly_saishi_qiudui_list);
      sKeys.put("layout/ly_saishi_qiuyuan_0", com.lornenex.sporteducation.R.layout.ly_saishi_qiuyuan);
      sKeys.put("layout/ly_saishi_seach_list_0", com.lornenex.sporteducation.R.layout.ly_saishi_seach_list);
      sKeys.put("layout/ly_saishi_seach_list_home_search_0", com.lornenex.sporteducation.R.layout.ly_saishi_seach_list_home_search);
      sKeys.put("layout/ly_saishi_shujvabng_user_0", com.lornenex.sporteducation.R.layout.ly_saishi_shujvabng_user);
      sKeys.put("layout/ly_saishi_shujvbang_0", com.lornenex.sporteducation.R.layout.ly_saishi_shujvbang);
      sKeys.put("layout/ly_saishi_space_info_0", com.lornenex.sporteducation.R.layout.ly_saishi_space_info);
      sKeys.put("layout/ly_saishi_ssdz_list_0", com.lornenex.sporteducation.R.layout.ly_saishi_ssdz_list);
      sKeys.put("layout/ly_saishi_ssdz_list2_0", com.lornenex.sporteducation.R.layout.ly_saishi_ssdz_list2);
      sKeys.put("layout/ly_saishi_title_0", com.lornenex.sporteducation.R.layout.ly_saishi_title);
      sKeys.put("layout/ly_saishi_top_banner_0", com.lornenex.sporteducation.R.layout.ly_saishi_top_banner);
      sKeys.put("layout/ly_saishi_wdqiudui_0", com.lornenex.sporteducation.R.layout.ly_saishi_wdqiudui);
      sKeys.put("layout/ly_saishi_yanse_0", com.lornenex.sporteducation.R.layout.ly_saishi_yanse);
      sKeys.put("layout/ly_saishi_zhuanti_top_0", com.lornenex.sporteducation.R.layout.ly_saishi_zhuanti_top);
      sKeys.put("layout/ly_sasihi_qiudui_info_0", com.lornenex.sporteducation.R.layout.ly_sasihi_qiudui_info);
      sKeys.put("layout/ly_sasihi_qiudui_shenglv_0", com.lornenex.sporteducation.R.layout.ly_sasihi_qiudui_shenglv);
      sKeys.put("layout/ly_shangchuan_tip_dialog_0", com.lornenex.sporteducation.R.layout.ly_shangchuan_tip_dialog);
      sKeys.put("layout/ly_shaonian_card_0", com.lornenex.sporteducation.R.layout.ly_shaonian_card);
      sKeys.put("layout/ly_shaonian_tocard_0", com.lornenex.sporteducation.R.layout.ly_shaonian_tocard);
      sKeys.put("layout/ly_shuati_course_item_0", com.lornenex.sporteducation.R.layout.ly_shuati_course_item);
      sKeys.put("layout/ly_shuati_course_item_type_0", com.lornenex.sporteducation.R.layout.ly_shuati_course_item_type);
      sKeys.put("layout/ly_shuati_course_list_0", com.lornenex.sporteducation.R.layout.ly_shuati_course_list);
      sKeys.put("layout/ly_shuati_zj_item_0", com.lornenex.sporteducation.R.layout.ly_shuati_zj_item);
      sKeys.put("layout/ly_signview_0", com.lornenex.sporteducation.R.layout.ly_signview);
      sKeys.put("layout/ly_singlist_0", com.lornenex.sporteducation.R.layout.ly_singlist);
      sKeys.put("layout/ly_singlist_no_event_0", com.lornenex.sporteducation.R.layout.ly_singlist_no_event);
      sKeys.put("layout/ly_student_new_msg_0", com.lornenex.sporteducation.R.layout.ly_student_new_msg);
      sKeys.put("layout/ly_student_yaoqing_0", com.lornenex.sporteducation.R.layout.ly_student_yaoqing);
      sKeys.put("layout/ly_tips_page1_item_0", com.lornenex.sporteducation.R.layout.ly_tips_page1_item);
      sKeys.put("layout/ly_tips_page2_item_0", com.lornenex.sporteducation.R.layout.ly_tips_page2_item);
      sKeys.put("layout/ly_video_comment_0", com.lornenex.sporteducation.R.layout.ly_video_comment);
      sKeys.put("layout/ly_video_dynamic_0", com.lornenex.sporteducation.R.layout.ly_video_dynamic);
      sKeys.put("layout/ly_video_dynamic_home_0", com.lornenex.sporteducation.R.layout.ly_video_dynamic_home);
      sKeys.put("layout/ly_video_dynamic_home_max_0", com.lornenex.sporteducation.R.layout.ly_video_dynamic_home_max);
      sKeys.put("layout/ly_web_0", com.lornenex.sporteducation.R.layout.ly_web);
      sKeys.put("layout/ly_xbanner_compose_0", com.lornenex.sporteducation.R.layout.ly_xbanner_compose);
      sKeys.put("layout/ly_yx_home_0", com.lornenex.sporteducation.R.layout.ly_yx_home);
      sKeys.put("layout/ly_yx_home_choose_item_0", com.lornenex.sporteducation.R.layout.ly_yx_home_choose_item);
      sKeys.put("layout/ly_yx_home_list_item_0", com.lornenex.sporteducation.R.layout.ly_yx_home_list_item);
      sKeys.put("layout/ly_yx_home_list_item_gz_0", com.lornenex.sporteducation.R.layout.ly_yx_home_list_item_gz);
      sKeys.put("layout/ly_yx_home_ruzhu_0", com.lornenex.sporteducation.R.layout.ly_yx_home_ruzhu);
      sKeys.put("layout/ly_yx_home_topview_0", com.lornenex.sporteducation.R.layout.ly_yx_home_topview);
      sKeys.put("layout/ly_yx_home_topview_pic_0", com.lornenex.sporteducation.R.layout.ly_yx_home_topview_pic);
      sKeys.put("layout/ly_yx_space_course_item_0", com.lornenex.sporteducation.R.layout.ly_yx_space_course_item);
      sKeys.put("layout/ly_yx_space_detail_view_0", com.lornenex.sporteducation.R.layout.ly_yx_space_detail_view);
      sKeys.put("layout/ly_zbx_grade_evaluaton_0", com.lornenex.sporteducation.R.layout.ly_zbx_grade_evaluaton);
      sKeys.put("layout/ly_zgx_course_0", com.lornenex.sporteducation.R.layout.ly_zgx_course);
      sKeys.put("layout/ly_zs_zhengshu_item_0", com.lornenex.sporteducation.R.layout.ly_zs_zhengshu_item);
      // The last few entries use prefixes outside the
      // ac_/activity_/dialog_/fg_/fl_/fragment_/item_/layout_/ly_ groups. They still follow the
      // same character order.
      sKeys.put("layout/organzition_listview_item_0", com.lornenex.sporteducation.R.layout.organzition_listview_item);
      sKeys.put("layout/page_new_netcourse_0", com.lornenex.sporteducation.R.layout.page_new_netcourse);
      sKeys.put("layout/pager_new_home4_0", com.lornenex.sporteducation.R.layout.pager_new_home4);
      sKeys.put("layout/pager_new_home5_0", com.lornenex.sporteducation.R.layout.pager_new_home5);
      sKeys.put("layout/tag_coach_course_0", com.lornenex.sporteducation.R.layout.tag_coach_course);
      sKeys.put("layout/tag_coach_course3_0", com.lornenex.sporteducation.R.layout.tag_coach_course3);
      sKeys.put("layout/tag_coach_course4_0", com.lornenex.sporteducation.R.layout.tag_coach_course4);
      sKeys.put("layout/tag_coach_course5_0", com.lornenex.sporteducation.R.layout.tag_coach_course5);
      // The count of put calls in this block, 462, is the figure passed to both table constructors
      // above. Adding or removing a layout leaves those capacities as starting sizes only.
      sKeys.put("layout/tag_coach_course7_0", com.lornenex.sporteducation.R.layout.tag_coach_course7);
    }
  }

  // Maps binding variable ids to their names.
  private static class InnerBrLookup {
    /**
     * The capacity of 24 covers the ids 0 through 23 put below. SparseArray.get returns null for
     * an id outside that range or one never put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // "_all" takes id 0 because '_' (0x5F) sorts before every lowercase letter (0x61 and above).
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adap");
      sKeys.put(3, "daa");
      sKeys.put(4, "data");
      sKeys.put(5, "day");
      sKeys.put(6, "desc");
      sKeys.put(7, "dimensionRatio");
      sKeys.put(8, "info");
      sKeys.put(9, "isClick");
      sKeys.put(10, "isEdit");
      sKeys.put(11, "isLast");
      sKeys.put(12, "item");
      sKeys.put(13, "likenum");
      sKeys.put(14, "lin");
      sKeys.put(15, "listdata");
      sKeys.put(16, "model");
      sKeys.put(17, "num");
      sKeys.put(18, "sex");
      sKeys.put(19, "title");
      sKeys.put(20, "top");
      sKeys.put(21, "toptab");
      sKeys.put(22, "type");
      // The last id, 23, is one less than the capacity given to this SparseArray. One more
      // variable name would get id 24 and go past the starting size, which SparseArray handles by
      // growing.
      sKeys.put(23, "view");
    }
  }
}
