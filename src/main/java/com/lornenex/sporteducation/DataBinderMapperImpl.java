package com.lornenex.sporteducation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornenex.sporteducation.databinding.AcAdulteducaionJianliBindingImpl;
import com.lornenex.sporteducation.databinding.AcCoachRongyuBindingImpl;
import com.lornenex.sporteducation.databinding.AcCoachSpacePeixunBindingImpl;
import com.lornenex.sporteducation.databinding.AcCoachStudentListBindingImpl;
import com.lornenex.sporteducation.databinding.AcComposeViewBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseDakaBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseErweimaBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseJiluBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseTuifeiBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseTuifeiInfoBindingImpl;
import com.lornenex.sporteducation.databinding.AcCourseTuifeiSqBindingImpl;
import com.lornenex.sporteducation.databinding.AcDasaiPaihangbangBindingImpl;
import com.lornenex.sporteducation.databinding.AcDynamicDetailBindingImpl;
import com.lornenex.sporteducation.databinding.AcGaoshuipingTabBindingImpl;
import com.lornenex.sporteducation.databinding.AcKaopingyuanInfoBindingImpl;
import com.lornenex.sporteducation.databinding.AcLiveGkType1BindingImpl;
import com.lornenex.sporteducation.databinding.AcLiveGkType2BindingImpl;
import com.lornenex.sporteducation.databinding.AcLiveListBindingImpl;
import com.lornenex.sporteducation.databinding.AcLiveTestactivityBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewCepingCodeBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewCepingCodeOneBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewHomeSearchBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewJigouAddcourseBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewShaonianBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewliveKaiboBindingImpl;
import com.lornenex.sporteducation.databinding.AcNewvipViphomeBindingImpl;
import com.lornenex.sporteducation.databinding.AcPeilianPeilianfuwuBindingImpl;
import com.lornenex.sporteducation.databinding.AcRealnameOneBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiBaomingBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiEditTeamBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiJifenbanBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiQdjzbBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiQdsjbBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiScdzBindingImpl;
import com.lornenex.sporteducation.databinding.AcSaishiSeachlistBindingImpl;
import com.lornenex.sporteducation.databinding.AcShaonianAddcardBindingImpl;
import com.lornenex.sporteducation.databinding.AcShuatiDetailBindingImpl;
import com.lornenex.sporteducation.databinding.AcShuatiTypeBindingImpl;
import com.lornenex.sporteducation.databinding.AcTabViewpagerBindingImpl;
import com.lornenex.sporteducation.databinding.AcXieyiBindingImpl;
import com.lornenex.sporteducation.databinding.AcYijiaxBaomingBindingImpl;
import com.lornenex.sporteducation.databinding.AcYijiaxHomeBindingImpl;
import com.lornenex.sporteducation.databinding.AcYijiaxZhidaoBindingImpl;
import com.lornenex.sporteducation.databinding.AcZskcTabBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityAccountFindTypeBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityAuthenticationCenterBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityChangelangBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachAuthenticationBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachCepingTixainiBindingImpl;
import com.lornenex.sporteducation.databinding.ActivityCoachCoachinfoBindingImpl;

/**
 * Maps each layout handled here to its binding class. Every layout has a small local int id, and
 * createBinding turns that id plus the root view's tag into the matching ...BindingImpl instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run 1 to 50 with no gaps and follow the sorted order of the layout names, so
   * "ac_" names come before "activity_" ones. Each value is only a switch key inside this class
   * and must stay unique, since two cases with the same constant would not compile.
   */
  private static final int LAYOUT_ACADULTEDUCAIONJIANLI = 1;
  private static final int LAYOUT_ACCOACHRONGYU = 2;
  private static final int LAYOUT_ACCOACHSPACEPEIXUN = 3;
  private static final int LAYOUT_ACCOACHSTUDENTLIST = 4;
  private static final int LAYOUT_ACCOMPOSEVIEW = 5;
  private static final int LAYOUT_ACCOURSEDAKA = 6;
  private static final int LAYOUT_ACCOURSEERWEIMA = 7;
  private static final int LAYOUT_ACCOURSEJILU = 8;
  private static final int LAYOUT_ACCOURSETUIFEI = 9;
  private static final int LAYOUT_ACCOURSETUIFEIINFO = 10;
  private static final int LAYOUT_ACCOURSETUIFEISQ = 11;
  private static final int LAYOUT_ACDASAIPAIHANGBANG = 12;
  private static final int LAYOUT_ACDYNAMICDETAIL = 13;
  private static final int LAYOUT_ACGAOSHUIPINGTAB = 14;
  private static final int LAYOUT_ACKAOPINGYUANINFO = 15;
  private static final int LAYOUT_ACLIVEGKTYPE1 = 16;
  private static final int LAYOUT_ACLIVEGKTYPE2 = 17;
  private static final int LAYOUT_ACLIVELIST = 18;
  private static final int LAYOUT_ACLIVETESTACTIVITY = 19;
  private static final int LAYOUT_ACNEWCEPINGCODE = 20;
  private static final int LAYOUT_ACNEWCEPINGCODEONE = 21;
  private static final int LAYOUT_ACNEWHOMESEARCH = 22;
  private static final int LAYOUT_ACNEWJIGOUADDCOURSE = 23;
  private static final int LAYOUT_ACNEWSHAONIAN = 24;
  private static final int LAYOUT_ACNEWLIVEKAIBO = 25;
  private static final int LAYOUT_ACNEWVIPVIPHOME = 26;
  private static final int LAYOUT_ACPEILIANPEILIANFUWU = 27;
  private static final int LAYOUT_ACREALNAMEONE = 28;
  private static final int LAYOUT_ACSAISHIBAOMING = 29;
  private static final int LAYOUT_ACSAISHIEDITTEAM = 30;
  private static final int LAYOUT_ACSAISHIJIFENBAN = 31;
  private static final int LAYOUT_ACSAISHIQDJZB = 32;
  private static final int LAYOUT_ACSAISHIQDSJB = 33;
  private static final int LAYOUT_ACSAISHISCDZ = 34;
  private static final int LAYOUT_ACSAISHISEACHLIST = 35;
  private static final int LAYOUT_ACSHAONIANADDCARD = 36;
  private static final int LAYOUT_ACSHUATIDETAIL = 37;
  private static final int LAYOUT_ACSHUATITYPE = 38;
  private static final int LAYOUT_ACTABVIEWPAGER = 39;
  private static final int LAYOUT_ACXIEYI = 40;
  private static final int LAYOUT_ACYIJIAXBAOMING = 41;
  private static final int LAYOUT_ACYIJIAXHOME = 42;
  private static final int LAYOUT_ACYIJIAXZHIDAO = 43;
  private static final int LAYOUT_ACZSKCTAB = 44;
  private static final int LAYOUT_ACTIVITYACCOUNTFINDTYPE = 45;
  private static final int LAYOUT_ACTIVITYAUTHENTICATIONCENTER = 46;
  private static final int LAYOUT_ACTIVITYCHANGELANG = 47;
  private static final int LAYOUT_ACTIVITYCOACHAUTHENTICATION = 48;
  private static final int LAYOUT_ACTIVITYCOACHCEPINGTIXAINI = 49;
  private static final int LAYOUT_ACTIVITYCOACHCOACHINFO = 50;

  /**
   * The 462 is only the starting capacity handed to SparseIntArray. It does not cap how many
   * entries the array can hold, because the array grows as keys are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(462);

  // Creates the binding for one of the first 50 localized layout ids after checking the view's tag.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Each case accepts exactly one tag string. The expected tag is "layout/" plus the layout name
    // plus "_0". For example, id 9 (LAYOUT_ACCOURSETUIFEI) with tag "layout/ac_course_tuifei_0"
    // builds an AcCourseTuifeiBindingImpl, while any other tag under id 9 throws.
    switch(localizedLayoutId) {
      case  LAYOUT_ACADULTEDUCAIONJIANLI: {
        // The literal is the receiver of equals, so a null tag makes the check false and reaches
        // the exception below instead of causing a NullPointerException here.
        if ("layout/ac_adulteducaion_jianli_0".equals(tag)) {
          return new AcAdulteducaionJianliBindingImpl(component, view);
        }
        // A known id paired with the wrong tag always fails loudly rather than returning null. The
        // message names the expected layout and shows the received tag, which prints as "null"
        // when the view had no tag.
        throw new IllegalArgumentException("The tag for ac_adulteducaion_jianli is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOACHRONGYU: {
        if ("layout/ac_coach_rongyu_0".equals(tag)) {
          return new AcCoachRongyuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_coach_rongyu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOACHSPACEPEIXUN: {
        if ("layout/ac_coach_space_peixun_0".equals(tag)) {
          return new AcCoachSpacePeixunBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_coach_space_peixun is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOACHSTUDENTLIST: {
        if ("layout/ac_coach_student_list_0".equals(tag)) {
          return new AcCoachStudentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_coach_student_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOMPOSEVIEW: {
        if ("layout/ac_compose_view_0".equals(tag)) {
          return new AcComposeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_compose_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOURSEDAKA: {
        if ("layout/ac_course_daka_0".equals(tag)) {
          return new AcCourseDakaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_daka is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOURSEERWEIMA: {
        if ("layout/ac_course_erweima_0".equals(tag)) {
          return new AcCourseErweimaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_erweima is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOURSEJILU: {
        if ("layout/ac_course_jilu_0".equals(tag)) {
          return new AcCourseJiluBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_jilu is invalid. Received: " + tag);
      }
      // The match is exact, not a prefix test. "layout/ac_course_tuifei_info_0" and
      // "layout/ac_course_tuifei_sq_0" are rejected here even though they start with this layout's
      // name, and each one is accepted only under its own id, 10 or 11.
      case  LAYOUT_ACCOURSETUIFEI: {
        if ("layout/ac_course_tuifei_0".equals(tag)) {
          return new AcCourseTuifeiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_tuifei is invalid. Received: " + tag);
      }
      // Id 10 accepts only the _info layout, so a view tagged for the plain ac_course_tuifei
      // layout throws here instead of being bound with the wrong class.
      case  LAYOUT_ACCOURSETUIFEIINFO: {
        if ("layout/ac_course_tuifei_info_0".equals(tag)) {
          return new AcCourseTuifeiInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_tuifei_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOURSETUIFEISQ: {
        if ("layout/ac_course_tuifei_sq_0".equals(tag)) {
          return new AcCourseTuifeiSqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_course_tuifei_sq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACDASAIPAIHANGBANG: {
        if ("layout/ac_dasai_paihangbang_0".equals(tag)) {
          return new AcDasaiPaihangbangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_dasai_paihangbang is invalid. Received: " + tag);
      }
      case  LAYOUT_ACDYNAMICDETAIL: {
        if ("layout/ac_dynamic_detail_0".equals(tag)) {
          return new AcDynamicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_dynamic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACGAOSHUIPINGTAB: {
        if ("layout/ac_gaoshuiping_tab_0".equals(tag)) {
          return new AcGaoshuipingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_gaoshuiping_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACKAOPINGYUANINFO: {
        if ("layout/ac_kaopingyuan_info_0".equals(tag)) {
          return new AcKaopingyuanInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_kaopingyuan_info is invalid. Received: " + tag);
      }
      // The type1 and type2 layouts differ by a single character in both the tag and the binding
      // class. Ids 16 and 17 must stay paired with the matching digit, or each view would be
      // rejected by its own case.
      case  LAYOUT_ACLIVEGKTYPE1: {
        if ("layout/ac_live_gk_type1_0".equals(tag)) {
          return new AcLiveGkType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_live_gk_type1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACLIVEGKTYPE2: {
        if ("layout/ac_live_gk_type2_0".equals(tag)) {
          return new AcLiveGkType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_live_gk_type2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACLIVELIST: {
        if ("layout/ac_live_list_0".equals(tag)) {
          return new AcLiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_live_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACLIVETESTACTIVITY: {
        if ("layout/ac_live_testactivity_0".equals(tag)) {
          return new AcLiveTestactivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_live_testactivity is invalid. Received: " + tag);
      }
      // As with the tuifei group, "ac_new_ceping_code_one" contains this name as a prefix but
      // matches only under id 21, because equals compares the whole string.
      case  LAYOUT_ACNEWCEPINGCODE: {
        if ("layout/ac_new_ceping_code_0".equals(tag)) {
          return new AcNewCepingCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_new_ceping_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACNEWCEPINGCODEONE: {
        if ("layout/ac_new_ceping_code_one_0".equals(tag)) {
          return new AcNewCepingCodeOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_new_ceping_code_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACNEWHOMESEARCH: {
        if ("layout/ac_new_home_search_0".equals(tag)) {
          return new AcNewHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_new_home_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACNEWJIGOUADDCOURSE: {
        if ("layout/ac_new_jigou_addcourse_0".equals(tag)) {
          return new AcNewJigouAddcourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_new_jigou_addcourse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACNEWSHAONIAN: {
        if ("layout/ac_new_shaonian_0".equals(tag)) {
          return new AcNewShaonianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_new_shaonian is invalid. Received: " + tag);
      }
      // "ac_newlive_kaibo" sorts after "ac_new_shaonian" because "_" orders before "l". That is
      // why this id is 25 and not placed beside the other "ac_new_" layouts.
      case  LAYOUT_ACNEWLIVEKAIBO: {
        if ("layout/ac_newlive_kaibo_0".equals(tag)) {
          return new AcNewliveKaiboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_newlive_kaibo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACNEWVIPVIPHOME: {
        if ("layout/ac_newvip_viphome_0".equals(tag)) {
          return new AcNewvipViphomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_newvip_viphome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACPEILIANPEILIANFUWU: {
        if ("layout/ac_peilian_peilianfuwu_0".equals(tag)) {
          return new AcPeilianPeilianfuwuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_peilian_peilianfuwu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACREALNAMEONE: {
        if ("layout/ac_realname_one_0".equals(tag)) {
          return new AcRealnameOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_realname_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHIBAOMING: {
        if ("layout/ac_saishi_baoming_0".equals(tag)) {
          return new AcSaishiBaomingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_baoming is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHIEDITTEAM: {
        if ("layout/ac_saishi_edit_team_0".equals(tag)) {
          return new AcSaishiEditTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_edit_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHIJIFENBAN: {
        if ("layout/ac_saishi_jifenban_0".equals(tag)) {
          return new AcSaishiJifenbanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_jifenban is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHIQDJZB: {
        if ("layout/ac_saishi_qdjzb_0".equals(tag)) {
          return new AcSaishiQdjzbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_qdjzb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHIQDSJB: {
        if ("layout/ac_saishi_qdsjb_0".equals(tag)) {
          return new AcSaishiQdsjbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_qdsjb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHISCDZ: {
        if ("layout/ac_saishi_scdz_0".equals(tag)) {
          return new AcSaishiScdzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_scdz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSAISHISEACHLIST: {
        if ("layout/ac_saishi_seachlist_0".equals(tag)) {
          return new AcSaishiSeachlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_saishi_seachlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSHAONIANADDCARD: {
        if ("layout/ac_shaonian_addcard_0".equals(tag)) {
          return new AcShaonianAddcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_shaonian_addcard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSHUATIDETAIL: {
        if ("layout/ac_shuati_detail_0".equals(tag)) {
          return new AcShuatiDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_shuati_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSHUATITYPE: {
        if ("layout/ac_shuati_type_0".equals(tag)) {
          return new AcShuatiTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_shuati_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTABVIEWPAGER: {
        if ("layout/ac_tab_viewpager_0".equals(tag)) {
          return new AcTabViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_tab_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACXIEYI: {
        if ("layout/ac_xieyi_0".equals(tag)) {
          return new AcXieyiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_xieyi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACYIJIAXBAOMING: {
        if ("layout/ac_yijiax_baoming_0".equals(tag)) {
          return new AcYijiaxBaomingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_yijiax_baoming is invalid. Received: " + tag);
      }
      case  LAYOUT_ACYIJIAXHOME: {
        if ("layout/ac_yijiax_home_0".equals(tag)) {
          return new AcYijiaxHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_yijiax_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACYIJIAXZHIDAO: {
        if ("layout/ac_yijiax_zhidao_0".equals(tag)) {
          return new AcYijiaxZhidaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_yijiax_zhidao is invalid. Received: " + tag);
      }
      case  LAYOUT_ACZSKCTAB: {
        if ("layout/ac_zskc_tab_0".equals(tag)) {
          return new AcZskcTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_zskc_tab is invalid. Received: " + tag);
      }
      // From here on the layout names start with "activity_" rather than "ac_". The constant names
      // keep the full prefix, for example LAYOUT_ACTIVITYACCOUNTFINDTYPE for
      // activity_account_find_type.
      case  LAYOUT_ACTIVITYACCOUNTFINDTYPE: {
        if ("layout/activity_account_find_type_0".equals(tag)) {
          return new ActivityAccountFindTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_find_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATIONCENTER: {
        if ("layout/activity_authentication_center_0".equals(tag)) {
          return new ActivityAuthenticationCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGELANG: {
        if ("layout/activity_changelang_0".equals(tag)) {
          return new ActivityChangelangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_changelang is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHAUTHENTICATION: {
        if ("layout/activity_coach_authentication_0".equals(tag)) {
          return new ActivityCoachAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coach_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHCEPINGTIXAINI: {
        if ("layout/activity_coach_ceping_tixaini_0".equals(tag)) {
          return new ActivityCoachCepingTixainiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coach_ceping_tixaini is invalid. Received: " + tag);
      }
      // This is the highest local id handled by the switch. Any larger value skips every case and
      // reaches the null return below.
      case  LAYOUT_ACTIVITYCOACHCOACHINFO: {
        if ("layout/activity_coach_coachinfo_0".equals(tag)) {
          return new ActivityCoachCoachinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coach_coachinfo is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matches none of the 50 cases, such as 0, a negative value or
    // anything above 50. The tag is never checked on this path, so the caller gets null and no
    // exception.
    return null;
  }
}
