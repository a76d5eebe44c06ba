/*
 * Routes string action codes from banners, push messages, server replies and web pages to the
 * app's screens, dialogs and outside services. handleAction is the single dispatcher: it may
 * rewrite the action to "openpdf" when the id names a document, turns null arguments into empty
 * strings, then walks one long if/else chain in which the first matching branch wins. Several
 * branches call back into handleAction, either directly (the upgrade fallback, open_vip_detail,
 * the push dialog's button) or after a network reply whose ActionData is dispatched again, so a
 * server reply can name any other action. dispatchActionWithShare and the ARouter-facing
 * handleFocusLink are thin entries in front of it. The static loginDialog keeps at most one login
 * prompt alive at a time for all callers.
 */
package com.lornenex.sporteducation.focuslink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.WebViewTestsActivityKt;
import com.lornenex.baselib.BaseUrls;
import com.lornenex.baselib.arouter.FocusLinkInterface;
import com.lornenex.baselib.beans.IMLoginWorkBean;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.FocusLinkV2;
import com.lornenex.baselib.utils.GsonUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.common.Expand;
import com.lornenex.common.OpenFileWebViewActivityKt;
import com.lornenex.common.SingleVideoPlayActvityKt;
import com.lornenex.common.webh5face.WebH5FaceActivity;
import com.lornenex.module.activity_common.ui.activity.ActivityVideoDetailActivityKt;
import com.lornenex.module.activity_common.ui.activity.ActivityVoteNewActivityKt;
import com.lornenex.module.appraiser.ui.activity.AppraiserHomeActivityKt;
import com.lornenex.module.athlete_declaration.ui.activity.AthDetailItemActivityKt;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationApplyMainActivityKt;
import com.lornenex.module.athlete_declaration.ui.activity.AthleteDeclarationShowActivityKt;
import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkCommonDetailActivityKt;
import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkDownloadActivityKt;
import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkInfoInputActivity;
import com.lornenex.module.athlete_walk.ui.activity.AthleteWalkProggressActivityKt;
import com.lornenex.module.authentication.ui.activity.RealNameAuthenticationActivityKt;
import com.lornenex.module.authentication.ui.activity.RealNameOne;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivityKt;
import com.lornenex.module.certificate.ui.activity.CerificateEducationCourseListActivityKt;
import com.lornenex.module.certificate.ui.activity.CerificateSureActivityKt;
import com.lornenex.module.certificate.ui.activity.CertificateEducationDetailActivityKt;
import com.lornenex.module.certificate.ui.activity.CertificateEducationListActivityKt;
import com.lornenex.module.children_bind.ui.ChildrenBindListActivityKt;
import com.lornenex.module.coach.dialog.CoachSongLiwuDialogKt;
import com.lornenex.module.coach.gaoneng.activity.CoachCpTiXianActivity;
import com.lornenex.module.coach.gaoneng.activity.CoachGnWodeNengliangActivity;
import com.lornenex.module.coach.jigou.activity.JgDongtaiHomeActivity;
import com.lornenex.module.coach.jigou.activity.JgHomeActivity;
import com.lornenex.module.coach.jigou.activity.JgMyCourseActivityKt;
import com.lornenex.module.coach.jigou.activity.JgMyMoneyActivity;
import com.lornenex.module.coach.jigou.activity.JgNewSeachListActivity;
import com.lornenex.module.coach.jigou.activity.JgNewSpaceActivity;
import com.lornenex.module.coach.jigou.activity.JgNewSpaceBaomingActivity;
import com.lornenex.module.coach.jigou.activity.JgSeachGongshiActivity;
import com.lornenex.module.coach.jigou.activity.TuiFeiInfo;
import com.lornenex.module.coach.newCourse.CourseDaKaActivity;
import com.lornenex.module.coach.spaceUpdate.CoachDynamicDetailActivity;
import com.lornenex.module.coach.spaceUpdate.CoachGuanzhuActivity;
import com.lornenex.module.coach.spaceUpdate.CoachRongyuActivity;
import com.lornenex.module.coach.spaceUpdate.CoachSpaceCourseListActivity;
import com.lornenex.module.coach.ui.activity.AuthenticationListActivity;
import com.lornenex.module.coach.ui.activity.CoachAddDynamicActivity;
import com.lornenex.module.coach.ui.activity.CoachClassificationActivityKt;
import com.lornenex.module.coach.ui.activity.CoachClassificationTuijianActivityKt;
import com.lornenex.module.coach.ui.activity.CoachCourseActivityKt;
import com.lornenex.module.coach.ui.activity.CoachCourseAddActivity;
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity;
import com.lornenex.module.coach.ui.activity.CoachHotFocusActivityKt;
import com.lornenex.module.coach.ui.activity.CoachMainActivityKt;
import com.lornenex.module.coach.ui.activity.CoachMyCoachListActivity;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivityKt;
import com.lornenex.module.coach.ui.activity.CoachSpacePeixunActivity;
import com.lornenex.module.coach.ui.activity.CoachSpecialActivityKt;
import com.lornenex.module.coach.ui.activity.CoachTopicDetailActivity;
import com.lornenex.module.coach.ui.activity.CoachVIPInfoShowActivityKt;
import com.lornenex.module.coach.ui.activity.Coachjiazhanghui;
import com.lornenex.module.coach.ui.activity.ExpandKt;
import com.lornenex.module.coach.ui.activity.KaoPingYuanSpaceActivity;
import com.lornenex.module.coach.ui.activity.SkillItemActivityKt;
import com.lornenex.module.coach.ui.activity.StartScanActivityKt;
import com.lornenex.module.coach.ui.activity.UserAuthenticationListActivity;
import com.lornenex.module.coach.ui.activity.VideoPlayActivity;
import com.lornenex.module.course.ui.CourseCommoditiesActivityKt;
import com.lornenex.module.course.ui.CourseListActivityKt;
import com.lornenex.module.dasai.DaSaiPaiHangBangActivity;
import com.lornenex.module.dasai.DaSaiZhuanTiActivity;
import com.lornenex.module.grading_test.ui.activity.GradingTestInfoListActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.CourseLatelyActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.CourseOnlineActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.CourseOrgIntroduceActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.CourseTeacherIntroduceActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.HigherEducationCourseActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.JuniorCoachCourseActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.NetCourseSpecialActivityKt;
import com.lornenex.module.higher_education_course.ui.activity.YxCourseLatelyActivity;
import com.lornenex.module.jg_newCourse.NewCourseDetailActivity;
import com.lornenex.module.jg_newCourse.NewJGAddCourseActivity;
import com.lornenex.module.jg_newCourse.NewJGCoachListActivity;
import com.lornenex.module.jg_newCourse.NewJgEditCoachInfoActivity;
import com.lornenex.module.jg_newCourse.NewJgEditOrgInfoActivity;
import com.lornenex.module.jg_newCourse.NewJgSeachListActivity;
import com.lornenex.module.jiaolian.NCoachMiaoShaActivity;
import com.lornenex.module.jiaolian.NCoachVipHomeActivity;
import com.lornenex.module.jiaolian.PdfViewActivityKt;
import com.lornenex.module.live.activity.NewLiveGkType1Activity;
import com.lornenex.module.live.activity.NewLiveGkType2Activity;
import com.lornenex.module.live.activity.NewLiveListActivity;
import com.lornenex.module.live.activity.NewLivekaiboActivity;
import com.lornenex.module.my_order.ui.activity.MyOrderListActivityKt;
import com.lornenex.module.my_order.ui.activity.OrderUpdatePhotoActivityKt;
import com.lornenex.module.netCourseNewPage.NewNetCourseAllTypeActivity;
import com.lornenex.module.netCourseNewPage.NewNetCourseFullActivity;
import com.lornenex.module.netCourseNewPage.NewYuanxiaoFullActivity;
import com.lornenex.module.netCourseNewPage.TuiJianCourseActivity;
import com.lornenex.module.new_ceping.NewCePingInfoActivty;
import com.lornenex.module.new_ceping.NewCePingListActivity;
import com.lornenex.module.new_ceping.NewCePingQrCodeOneActivity;
import com.lornenex.module.new_jineng.NewJiNengHomeActivity;
import com.lornenex.module.new_jineng.NewJiNengSearchGongShiActivity;
import com.lornenex.module.new_jineng.NewShaoNian;
import com.lornenex.module.new_jineng.NewShaoNianAddCard;
import com.lornenex.module.new_jineng.NewShaoNianBaoMing;
import com.lornenex.module.new_jineng.NewShaoNianGetCard;
import com.lornenex.module.new_jineng.NewShaoNianSearchKaoDian;
import com.lornenex.module.new_jineng.NewTuWenActivity;
import com.lornenex.module.newshiti.NewShiTiHomeActivity;
import com.lornenex.module.newshiti.NewShiTiJieXiActivity;
import com.lornenex.module.newvip.NewJGVipHomeActivity;
import com.lornenex.module.post_train.ui.AppealActivityKt;
import com.lornenex.module.post_train.ui.LearningTimeActivityKt;
import com.lornenex.module.post_train.ui.PostTrainActivityKt;
import com.lornenex.module.registration_service.ui.MatchDetailActivityKt;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivityKt;
import com.lornenex.module.saishi.activity.SaishiBaomingActivity;
import com.lornenex.module.saishi.activity.SaishiBisaiDetailActivity;
import com.lornenex.module.saishi.activity.SaishiEditQiuduiActivity;
import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.module.saishi.activity.SaishiQiuDuisjbActivity;
import com.lornenex.module.saishi.activity.SaishiQiuduiInfoActivity;
import com.lornenex.module.saishi.activity.SaishiQiuduiListActivity;
import com.lornenex.module.saishi.activity.SaishiScdzActivity;
import com.lornenex.module.saishi.activity.SaishiSeachListActivity;
import com.lornenex.module.saishi.activity.SaishiWodeQiuduiActivity;
import com.lornenex.module.saishi.activity.SaishiZhuantiActivity;
import com.lornenex.module.score_entry.ui.activity.ScoreEntryListActivityKt;
import com.lornenex.module.shuati.ShuaTiHomeActivity;
import com.lornenex.module.shuati.ShuaTiMyCourseListActivity;
import com.lornenex.module.shuati.ShuatiTypeActivity;
import com.lornenex.module.sports_single_recruit.model.ActionData;
import com.lornenex.module.sports_single_recruit.ui.activity.SingleRecritConsultationAddActivityKt;
import com.lornenex.module.sports_single_recruit.ui.activity.SportSingleConsultationOrgStudentListActivityKt;
import com.lornenex.module.sports_single_recruit.ui.activity.SportsSingleRecritActivityKt;
import com.lornenex.module.sports_single_recruit.ui.activity.SpotsSingleRecritNetActivityKt;
import com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping.GaoShuiPingTabActivity;
import com.lornenex.module.swimming_register.ui.activity.SwimmingRegisterMainActivtyKt;
import com.lornenex.module.user_space.ui.activity.OrgRegisterEditActivity;
import com.lornenex.module.user_space.ui.activity.SkillLevelDetailActivityKt;
import com.lornenex.module.viprenew.ui.activity.OrderPayActivityKt;
import com.lornenex.module.viprenew.ui.activity.VipPayHistoryListActivityKt;
import com.lornenex.module.viprenew.ui.activity.VipRenewListActivityKt;
import com.lornenex.module.yijiax.YiJiaXHomeActivity;
import com.lornenex.module.yijiax.YiJiaXShiCaoListActivity;
import com.lornenex.module.yijiax.YijiaXLiLunListActivity;
import com.lornenex.module.yuanxiao.activity.YxNewCocachListActivity;
import com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity;
import com.lornenex.module.yuanxiao.activity.YxNewZixunActivity;
import com.lornenex.module.zhongbaoxie.ZBXChengJIKaInfoActivity;
import com.lornenex.module.zhongbaoxie.ZBXChengJiKaActivity;
import com.lornenex.module.zhongbaoxie.ZBXEventListActivity;
import com.lornenex.module.zhongbaoxie.ZBXFenZhanActivity;
import com.lornenex.module.zhongbaoxie.ZBXHomeActivity;
import com.lornenex.module.zhongbaoxie.ZBXScoreActivity;
import com.lornenex.module.zhongbaoxie.ZBXduikangActivity;
import com.lornenex.module.zhonggaoxie.ZGXCourseMoreActivity;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.module.zhonggaoxie.ZGXMyCourseActivity;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.RetrofitFactory;
import com.lornenex.scanner.scan.ScanCaptureActivity;
import com.lornenex.sporteducation.BaseConfigKt;
import com.lornenex.sporteducation.MyAppliction;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.ActivityDetailActivity;
import com.lornenex.sporteducation.activitys.FindOrgActivity;
import com.lornenex.sporteducation.activitys.HomeActivity;
import com.lornenex.common.CommonPhotoViewActivity;
import com.lornenex.sporteducation.activitys.LevelApplyActivity;
import com.lornenex.sporteducation.activitys.MinePersonRegActivity;
import com.lornenex.sporteducation.activitys.MoreClassifiledActivity;
import com.lornenex.sporteducation.activitys.MoreHotActivity;
import com.lornenex.sporteducation.activitys.NewsActivity;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;
import com.lornenex.sporteducation.activitys.NewsDetailSearchActivity;
import com.lornenex.sporteducation.activitys.PayOrderDetailActivity;
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity;
import com.lornenex.sporteducation.activitys.ProficentSpaceActivity;
import com.lornenex.sporteducation.activitys.ProficientActivity;
import com.lornenex.sporteducation.activitys.SettingActivity;
import com.lornenex.sporteducation.activitys.SportEducationActivity;
import com.lornenex.sporteducation.activitys.SportKeJiActivity;
import com.lornenex.sporteducation.activitys.SportLeverActivity;
import com.lornenex.sporteducation.activitys.TiYuZhaoShengActivity;
import com.lornenex.sporteducation.activitys.TijiaoCourseListActivity;
import com.lornenex.sporteducation.activitys.UserSearchActivity;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.lornenex.sporteducation.activitys.WriteInfoActivity;
import com.lornenex.sporteducation.activitys.XiehuiActivity;
import com.lornenex.sporteducation.activitys.ZBProjectListActivity;
import com.lornenex.sporteducation.activitys.ZhuanTiActivity;
import com.lornenex.sporteducation.base_api.ApiService;
import com.lornenex.sporteducation.bind_childs.activitys.ChildLookGuardianBindActivity;
import com.lornenex.sporteducation.bobao.VideoActivity;
import com.lornenex.sporteducation.certification.GuardianCertificationActivity;
import com.lornenex.sporteducation.coach.admission_ticket.AdmissionTicketActivityKt;
import com.lornenex.sporteducation.coach.higher_education.HigherEducationActivity;
import com.lornenex.sporteducation.coach.main.MyMoreClassifiledNewActivity;
import com.lornenex.sporteducation.coach.main.MyMoreClassifiledOldActivity;
import com.lornenex.sporteducation.coach.primary_coach_signup.PrimaryCoachSignupActivityKt;
import com.lornenex.sporteducation.coach.primary_exam_info.PrimaryExamInfoActivityKt;
import com.lornenex.sporteducation.coach.signup.activitys.CoachApplyIntroduceActivity;
import com.lornenex.sporteducation.coach.signup.activitys.CoachApplyIntroduceActivityKt;
import com.lornenex.sporteducation.coach.signup.activitys.CoachSignUpActivityKt;
import com.lornenex.sporteducation.coach_space.business_coach_list.BusinessCoachListActivityKt;
import com.lornenex.sporteducation.coach_space.coach_open_vip.CoachOpenVipActivityKt;
import com.lornenex.sporteducation.coach_space.coachlist.CoachListActivity;
import com.lornenex.sporteducation.consultation.consulation.ConsultationActivityKt;
import com.lornenex.sporteducation.databinding.DialogNewMessageBinding;
import com.lornenex.sporteducation.eventbuss.GoHomeTabEvent;
import com.lornenex.sporteducation.grade_publicity.grade_publicity.GradePublicityActivityKt;
import com.lornenex.sporteducation.grade_publicity.grade_publicity_detail.GradePublicityDetailActivityKt;
import com.lornenex.sporteducation.home_pager.new_hot_tui.NewHotTuiActivityKt;
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity;
import com.lornenex.sporteducation.login.LogInActivity;
import com.lornenex.sporteducation.pager.NewFindXsth;
import com.lornenex.sporteducation.pager.homev4.NewHomeServicesActivity;
import com.lornenex.sporteducation.personalcenter.examinee.activitys.AchievementListActivity;
import com.lornenex.sporteducation.personalcenter.examinee.activitys.ExaminationArrangementActivity;
import com.lornenex.sporteducation.personalcenter.examinee.activitys.ExamineeGradingInfoActivity;
import com.lornenex.sporteducation.personalcenter.examiner.activitys.MyExaminerInfoActivity;
import com.lornenex.sporteducation.personalcenter.students.activitys.MyStudentsActivity;
import com.lornenex.sporteducation.personalcenter.teachers.activitys.MyTeacherActivity;
import com.lornenex.sporteducation.pic_text_bobao_zan_list.PicTextBoBaoZanListActivityKt;
import com.lornenex.sporteducation.registerpage.JiGouRegisterStep2ActivityKt;
import com.lornenex.sporteducation.registerpage.JiGouRegisterStep3ActivityKt;
import com.lornenex.sporteducation.selfcenter.activitys.AuthenticationCenterActivity;
import com.lornenex.sporteducation.selfcenter.activitys.SetBelongedToMechanismActivity;
import com.lornenex.sporteducation.signup.activity.SignupOrganizationActivity;
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailActivityKt;
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupMainActivity;
import com.lornenex.sporteducation.signup_release.add_coach_user.AddCoachUserActivity;
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListActivity;
import com.lornenex.sporteducation.signup_release.kaodian_apply_list.KaodianApplyListActivity;
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyActivity;
import com.lornenex.sporteducation.signup_release.teacher_strength_list.TeacherStrengthListActivity;
import com.lornenex.sporteducation.university_college_new.kaodian_apply_list.UniversityCollegeKaodianApplyListActivityKt;
import com.lornenex.sporteducation.university_college_new.register.UniversitiesCollegesRegisterActivityKt;
import com.lornenex.tecentimlibrary.ChatActivityKt;
import com.lornenex.tecentimlibrary.v2.NewConversationActivity;
import com.alranex.recruit.ui.activity.RecruitDetailActivityKt;
import com.alranex.recruit.ui.activity.RecruitListMangerActivityKt;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.jalrinix.medo.ui.camp.activitys.CampActivity;
import com.jalrinix.medo.ui.level.level_examination.LevelExaminationActivityKt;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListActivity;
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoActivityKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under /service/focus_link as the implementation of FocusLinkInterface,
 * so code that holds only the interface can obtain this dispatcher by that path and call
 * handleFocusLink.
 */
@Route(path = "/service/focus_link")
public class FocusLink implements FocusLinkInterface {

    /**
     * This holds the login prompt while it is showing. It is non-null from show() until a button
     * callback or the dismiss listener clears it, and while it is set, further "isLogin" actions do not open a
     * second prompt. Because it is static, it is shared by every caller.
     */
    private static MessageDialog loginDialog;

    /**
     * Dispatches one action. id and eventBanner are free-form payloads whose meaning depends on
     * the branch: a plain id, a URL, a comma list, a JSON object or a role letter. Many branches
     * cast context to Activity or AppCompatActivity, so they need an activity context; a
     * non-activity context there throws ClassCastException, which the try below does not catch.
     * Only NumberFormatException is caught, and it becomes a short parameter-error toast.
     */
    public static void handleAction(Context context, String action, String id, String eventBanner) {
        // The document check runs on the raw id before any null handling and overrides whatever
        // action was passed, even null. Example: action "wap" with id "Guide.DOCX" becomes
        // "openpdf"; id "a.jpg,b.pdf" also becomes "openpdf", because only the ending of the whole
        // string is tested.
        if (!TextUtils.isEmpty(id) && isDocumentFile(id))
            action = "openpdf";

        // Logged before the null handling below, so a missing argument shows up in the log as the
        // text null.
        LogUtils.error("FocusLink", "---点击事件:action:" + action + "  id:" + id + "  eventBanner:" + eventBanner);

        // After these three steps none of the arguments is null, which is what lets later branches
        // call equals, split and isEmpty on id and eventBanner without their own null checks.
        if (action == null) {
            action = "";
        }

        if (id == null) {
            id = "";
        }

        if (eventBanner == null) {
            eventBanner = "";
        }

        // An empty action ends dispatch here without any dialog, unlike an unknown non-empty
        // action, which falls through the whole chain to the upgrade prompt at the end.
        if (TextUtils.isEmpty(action))
            return;


        // Branches are tested in order and the first match wins. Some compare with equals or
        // TextUtils.equals and are case-sensitive, others use equalsIgnoreCase; so "Wap" reaches
        // the wap branch, while "Settings" does not match settings and ends in the upgrade prompt.
        try {

            if ("playerVideo".equals(action)) {
                // Argument order matters: eventBanner is passed before id in this call.
                SingleVideoPlayActvityKt.startSingleVideoPlayActvity(context, eventBanner, id);
            } else if ("previewImage".equals(action)) {

                // An empty id opens nothing. Otherwise id is a comma-separated list of image
                // addresses; "a.jpg,b.jpg" yields a two-item list shown from position 0. An id
                // ending in a document suffix never arrives here, because it was rerouted to
                // openpdf at the start.
                if (!TextUtils.isEmpty(id)) {

                    // String.split drops trailing empty strings, so "a.jpg," gives a one-item
                    // list, while a leading comma keeps an empty first item.
                    String[] s = id.split(",");

                    ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(s));

                    // The image list and the start position travel under the key constants that
                    // CommonPhotoViewActivity defines, so the sender and the viewer share the same
                    // names.
                    Intent previewIntent = new Intent(context, CommonPhotoViewActivity.class);
                    previewIntent.putStringArrayListExtra(CommonPhotoViewActivity.LIST_DATA, imgList);
                    previewIntent.putExtra(CommonPhotoViewActivity.INDEX, 0);
                    context.startActivity(previewIntent);
                }


            } else if ("coach_course_center".equals(action)) {
                // Goes back to the home screen and selects a tab. FLAG_ACTIVITY_CLEAR_TOP finishes
                // the activities above an existing HomeActivity in the task instead of stacking
                // another copy on top.
                Intent intent = new Intent(context, HomeActivity.class);
                //回到首页并切换 tab
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                // The event is posted sticky because HomeActivity may register with EventBus only
                // after it starts; a sticky event stays cached and is delivered on registration.
                // This branch selects tab index 2; the other home branches use 0, 1, 3 and 4.
                EventBus.getDefault().postSticky(new GoHomeTabEvent(2));

            } else if ("alert_warn".equals(action)) {
                // Argument order matters: eventBanner goes first and id second in this call.
                Expand.INSTANCE.showAlert_warnOne(eventBanner, id);

            } else if ("settings".equals(action)) {//设置页
                // Uses the stored login uid and role rather than the id argument, so this action
                // needs no payload.
                SettingActivity.start(context, SPUtils.getUid(), SPUtils.getUserRole());

            } else if ("editMineInfo".equals(action)) {//编辑个人资料页
                context.startActivity(new Intent(context, WriteInfoActivity.class));

            } else if ("webh5face".equals(action)) {//打开活体认证链接
                // For this action id carries the page URL, passed under the url extra.
                Intent intent = new Intent(context, WebH5FaceActivity.class);
                intent.putExtra("url", id);
                context.startActivity(intent);

            } else if ("pass_detail".equals(action)) {
                // The block is handed to BaseConfigKt.runIfLoggedIn. As a Kotlin
                // Function0<Unit>, the Java lambda has to return a value, and null stands in for
                // Unit.
                BaseConfigKt.runIfLoggedIn(context, () -> {
                    // Runs only if runIfLoggedIn invokes the block; the block itself performs no
                    // login check. It selects tab 3, the same tab that sports_education_2 opens
                    // without the login gate.
                    Intent intent = new Intent(context, HomeActivity.class);
                    //回到首页并切换 tab
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    EventBus.getDefault().postSticky(new GoHomeTabEvent(3));
                    return null;
                });
             } else if ("level_evaluation_manage".equals(action)) {
                // These copies exist because id and eventBanner were reassigned during the null
                // handling, so they are not effectively final, and Java lets a lambda capture only
                // effectively final locals.
                String finalId = id;
                String finalEventBanner = eventBanner;
                BaseConfigKt.runIfLoggedIn(context, () -> {
                    // Asks the server whether the pass is open for this uid, id and banner. The
                    // reply's ActionData is fed back into handleAction by openActionData, so the
                    // server decides the final destination. The error and failure callbacks
                    // discard their message, so a failed check shows nothing from this class.
                    ExpandKt.post(context, RetrofitFactory.Companion.getAltRetrofit().create(ApiService.class).checkPassOpen(SPUtils.getUid(), finalId, finalEventBanner), data -> openActionData(context, data), FocusLink::onActionError, FocusLink::onActionFailure);
                    return null;
                });
            } else if ("seven_fish_customer_service".equals(action)) {//在线客服

                try {
                    // With eventBanner "Y" customer service requires login: an anonymous user gets
                    // a prompt whose OK button opens the login screen, and the branch returns.
                    // With any other eventBanner an anonymous user is let in.
                    if (TextUtils.equals("Y", eventBanner) && TextUtils.isEmpty(SPUtils.getUid())) {
                        MessageDialog.show((AppCompatActivity) context, "提示", "还未登录,请先登录")
                                .setOkButton("去登录", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
                                        context.startActivity(new Intent(context, LogInActivity.class));
                                        return false;
                                    }
                                }).setCancelButton("取消");
                        return;
                    }

                    // Anonymous path: the service opens without any user info and with an empty
                    // right-hand avatar.
                    if (TextUtils.isEmpty(SPUtils.getUid())) {

                        // ysfOptions lives on the application object and is shared, so the avatar
                        // written here stays in the options for later sessions until one of these
                        // two paths writes it again.
                        YSFOptions ysfOptions = ((MyAppliction) context.getApplicationContext()).ysfOptions;
                        UICustomization uiCustomization = ysfOptions.uiCustomization;
                        if (uiCustomization == null)
                            uiCustomization = new UICustomization();
                        uiCustomization.rightAvatar = "";
                        ysfOptions.uiCustomization = uiCustomization;

                        // Both paths build the same ConsultSource, so the service sees the same
                        // source page and platform whether or not the user is logged in.
                        ConsultSource consultSource = new ConsultSource("/index", "Android", "");
                        Unicorn.openServiceActivity(context, "在线客服", consultSource);

                    } else {

                        YSFUserInfo ysfUserInfo = new YSFUserInfo();

                        ysfUserInfo.userId = SPUtils.getUid();

                        JSONArray userArray = new JSONArray();

                        JSONObject user1 = new JSONObject();
                        user1.put("key", "real_name");//昵称
                        // Nickname and icon are read from preferences with an empty default, so a
                        // user with no stored profile still gets both records, just with empty
                        // values.
                        user1.put("value", SPUtils.getString2("userNickName", ""));
                        userArray.put(user1);

                        JSONObject user2 = new JSONObject();
                        user2.put("key", "avatar");//头像
                        user2.put("value", SPUtils.getString2("userIcon", ""));

                        userArray.put(user2);

                        ysfUserInfo.data = userArray.toString();

                        YSFOptions ysfOptions = ((MyAppliction) context.getApplicationContext()).ysfOptions;
                        UICustomization uiCustomization = ysfOptions.uiCustomization;
                        if (uiCustomization == null)
                            uiCustomization = new UICustomization();
                        // Unlike the anonymous path, the right-hand avatar is set to the user's
                        // stored icon.
                        uiCustomization.rightAvatar = SPUtils.getString2("userIcon", "");
                        ysfOptions.uiCustomization = uiCustomization;

                        ConsultSource consultSource = new ConsultSource("/index", "Android", "");
                        Unicorn.setLocalLanguage("zh", "CN");//设置本地语言
                        // The service screen opens only from onSuccess. When setting user info
                        // fails or throws, the callbacks only log, and the user sees no screen and
                        // no message.
                        Unicorn.setUserInfo(ysfUserInfo, new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                Unicorn.openServiceActivity(context, "在线客服", consultSource);
                            }

                            @Override
                            public void onFailed(int code) {
                                android.util.Log.e("FocusLink", "---点击事件:onFailed:" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                exception.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("income_tx_action".equals(action)) {//提现明细
                Intent intent = new Intent(context, CoachCpTiXianActivity.class);
                // The id is stored under tx_source rather than under id.
                intent.putExtra("tx_source", id);
                context.startActivity(intent);
            } else if ("service_all".equals(action)) {
                context.startActivity(new Intent(context, NewHomeServicesActivity.class));
            } else if ("pass_open".equals(action) || "pass_free_open".equals(action)) {
                // Both pass actions go to KTLinkKt.handleKtLink together with the original action
                // name, so one handler receives both; the two trailing arguments are empty.
                KTLinkKt.handleKtLink(context, action, id, eventBanner, "", "");

            } else if ("mobile".equals(action)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed. Example: id 12345 becomes the URI
                // tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + (id) );
                intent.setData(data);
                context.startActivity(intent);

            } else if ("alert_push".equals(action)) {

                // id holds the dialog's JSON and is copied into an effectively final local for the
                // lambda. bindNewMessageDialog fills the custom layout when the dialog binds its
                // view; see that method for the keys it reads.
                String json1 = id;
                CustomDialog.show((AppCompatActivity) context, R.layout.dialog_new_message,
                                (dialog, v) -> bindNewMessageDialog(json1, context, dialog, v))
                        .setFullScreen(true);

            } else if ("course_fb_detail".equals(action)) {
                // startActivityForResult needs the Activity cast. The result, if any, comes back
                // to that activity with request code 1000, the code shared by every ForResult
                // branch in this chain.
                Intent intent = new Intent(context, CoachCourseAddActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("xlycd_yy_detail".equals(action)) {
                // Same ForResult pattern with request code 1000 and no extras; the next three
                // branches differ only in the target screen.
                Intent intent = new Intent(context, NewJGAddCourseActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("coach_wsjbxx_detail".equals(action)) {

                Intent intent = new Intent(context, NewJgEditCoachInfoActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("jg_sxjd_xx_list".equals(action)) {
                Intent intent = new Intent(context, NewJgEditOrgInfoActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("jg_search_coach_list".equals(action)) {

                Intent intent = new Intent(context, NewJGCoachListActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("jg_space_nlbzl".equals(action)) {

                // The gift dialog is anchored to the topmost activity reported by BaseDialog, not
                // to context. id is the only payload; the other two arguments are empty.
                CoachSongLiwuDialogKt.showSongLiwuDialog((AppCompatActivity) BaseDialog.getTopActivity(), id, "", "");

            } else if ("jg_cdyy_xly_list".equals(action)) {

                Intent intent = new Intent(context, NewJgSeachListActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("jgcdyyxly_detail".equals(action)) {

                // Like the other ForResult branches, but the target also receives id under the id
                // extra.
                Intent intent = new Intent(context, NewCourseDetailActivity.class);
                intent.putExtra("id", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("cjjly_zkz_detail".equals(action)) {//查看准考证
                // The id is handed to the admission ticket screen as its only payload.
                AdmissionTicketActivityKt.startAdmissionTicket(context, id);

            } else if ("cjjly_coach_form_detail".equals(action)) {
                // Both cjjly sign-up actions open the same screen with identical arguments: id,
                // eventBanner and an empty string.
                PrimaryCoachSignupActivityKt.startSignUpActivity(context, id, eventBanner, "");

            } else if ("cjjly_exam_information_edit".equals(action)) {//修改报名信息
                PrimaryCoachSignupActivityKt.startSignUpActivity(context, id, eventBanner, "");

            } else if ("common_knowledge_analysis_list".equals(action)) {
                // The analysis and mock test screens both get id under id and start for result
                // with request code 1000.
                Intent intent = new Intent(context, NewShiTiJieXiActivity.class);
                intent.putExtra("id", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);
            } else if ("new_mock_test_source".equals(action)) {

                Intent intent = new Intent(context, NewShiTiHomeActivity.class);
                intent.putExtra("id", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);
            } else if ("china_golf_buy_course_list".equals(action)) {
                // The course list receives id and also starts for result, so its result returns to
                // the calling activity.
                Intent intent = new Intent(context, ZGXMyCourseActivity.class);
                intent.putExtra("id", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("china_golf_index".equals(action)) {
                context.startActivity(new Intent(context, ZGXHomeActivity.class));

            } else if ("golf_course_more_list".equals(action)) {
                context.startActivity(new Intent(context, ZGXCourseMoreActivity.class));

            } else if ("jump_pelian_h5".equals(action)) {
                // The server maps this uid, id and banner to another action, and openPelianAction
                // dispatches that action again. Errors and failures are swallowed without a
                // message.
                ExpandKt.post(context, RetrofitFactory.Companion.getAltRetrofit().create(ApiService.class).getAppJumpAction(SPUtils.getUid(), id, eventBanner), data -> openPelianAction(context, data), FocusLink::onPelianError, FocusLink::onPelianFailure);

            } else if ("jump_html5_page".equals(action)) {

                // Requests a page address from the server; openHtml5PageAction opens the returned
                // address as a wap_uid page after appending &is_app_nav.
                ExpandKt.post(context, RetrofitFactory.Companion.getAltRetrofit().create(ApiService.class).requestSparringToken(SPUtils.getUid(), id, eventBanner), data -> openHtml5PageAction(context, data), FocusLink::onHtml5PageError, FocusLink::onHtml5PageFailure);


            } else if ("jump_sparring_applet".equals(action)) {//跳转小程序

                // Same request as jump_html5_page, but the reply drives a WeChat mini program
                // launch: action_id becomes the page path and action_text the program's user name.
                ExpandKt.post(context, RetrofitFactory.Companion.getAltRetrofit().create(ApiService.class).requestSparringToken(SPUtils.getUid(), id, eventBanner), new Function1<ActionData, Unit>() {
                    @Override
                    public Unit invoke(ActionData it) {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        // When WeChat is not installed no request is sent; the user only gets a
                        // toast.
                        if (api.isWXAppInstalled()) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.path = it.getAction_id();
                            req.userName = it.getAction_text();
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        } else {
                            ToastUtils.showShort(context, "请先安装微信");
                        }

                        return null;
                    }
                }, FocusLink::onAppletError, FocusLink::onAppletFailure);

            } else if ("wechatProgram".equals(action)) {
                // Here path and user name come straight from id and eventBanner, with no server
                // call in between.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.path = id;
                    req.userName = eventBanner;
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);

                } else {
                    ToastUtils.showShort(context, "请先安装微信");
                }


            } else if ("jgqd".equals(action)) {

                // Starts for result with id under id, like the other ForResult branches.
                Intent intent = new Intent(context, NewCePingQrCodeOneActivity.class);
                intent.putExtra("id", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("kdxx_infor_mation".equals(action)) {

                Intent intent = new Intent(context, NewCePingInfoActivty.class);
                // Here id is passed under the extra key json rather than id.
                intent.putExtra("json", id);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("exam_release_list".equals(action)) {

                Intent intent = new Intent(context, NewCePingListActivity.class);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);

            } else if ("my_income_detail".equals(action)) {

                Intent intent = new Intent(context, JgMyMoneyActivity.class);
                // The action name itself is passed on as the action extra.
                intent.putExtra("action", action);
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, 1000);


            } else if ("sparing_zs_kf_center".equals(action)) {
                // Unlike the mini-program branches, this one reads the app id from
                // ExpandKt.getWXAPPID and checks the reported WeChat API level instead of whether
                // WeChat is installed.
                IWXAPI api = WXAPIFactory.createWXAPI(context, com.lornenex.common.ExpandKt.getWXAPPID());
                int wxSdkVersion = api.getWXAppSupportAPI();
                // Below this reported level the branch ends silently, with no toast and no
                // request.
                if (wxSdkVersion >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_WECOM_CORP_ID";
                    // id is used as the customer-service chat URL; the corp id is fixed.
                    req.url = id;
                    api.sendReq(req);
                }
            } else if ("sparring_sys".equals(action)) {//启动扫码
                // No payload is used; the scan screen starts on its own.
                StartScanActivityKt.startScanActivity(context);

            } else if ("blq_event_dk_progress_fenzhan".equals(action)) {
                Intent intent = new Intent(context, ZBXduikangActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if (TextUtils.equals(action, "zg_blq_jn_rank_list")) {
                Intent intent = new Intent(context, RegistrationServiceActivity.class);
                // index is sent as the String "2", not as an int, and id travels as item.
                intent.putExtra("index", "2");
                intent.putExtra("item", id);
                context.startActivity(intent);

            } else if ("zg_blq_event_progress_detail".equals(action)) {//我的成绩详情
                Intent intent = new Intent(context, ZBXChengJIKaInfoActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if ("zg_blq_user_event_progress_list".equals(action)) {//我的成绩卡列表
                context.startActivity(new Intent(context, ZBXChengJiKaActivity.class));

            } else if ("blq_event_progress_fenzhan".equals(action)) {

                // The score screen receives id under id; the next branch does the same for the
                // stage screen.
                Intent intent = new Intent(context, ZBXScoreActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if ("blq_event_fenzhan".equals(action)) {

                Intent intent = new Intent(context, ZBXFenZhanActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if ("blq_xh_baoming_area".equals(action)) {//跳转到赛事活动列表

                context.startActivity(new Intent(context, ZBXEventListActivity.class));

            } else if ("zg_blq_event_bf".equals(action)) {//跳转到赛事活动列表

                Intent intent = new Intent(context, ZBXEventListActivity.class);
                // Opens the same list as blq_xh_baoming_area, plus a boolean extra named after the
                // action set to true.
                intent.putExtra("zg_blq_event_bf", true);
                context.startActivity(intent);

            } else if ("zg_blq_index".equals(action)) {

                context.startActivity(new Intent(context, ZBXHomeActivity.class));

            } else if ("kpy_rank_detail".equals(action)) {

                // id is passed under the key json.
                Intent intent = new Intent(context, KaoPingYuanSpaceActivity.class);
                intent.putExtra("json", id);
                context.startActivity(intent);

            } else if ("high_level_baoming".equals(action)) {//高水平运动员

                context.startActivity(new Intent(context, GaoShuiPingTabActivity.class));

            } else if ("primary_coach_exam_detail".equals(action)) {//考试详情

                // id is handed over as the only argument.
                CoachApplyIntroduceActivityKt.startCoachApplyIntroduceActivity(context, id);

            } else if ("jc_refund_course_detail".equals(action)) {//退费详情

                // The refund screen receives id under info.
                Intent intent = new Intent(context, TuiFeiInfo.class);
                intent.putExtra("info", id);
                context.startActivity(intent);

            } else if ("xsth_list".equals(action)) {

                context.startActivity(new Intent(context, NewFindXsth.class));

            } else if ("jg_renzheng".equals(action)) {//机构信息认证页面

                context.startActivity(new Intent(context, OrgRegisterEditActivity.class));

            } else if ("renzheng_center".equals(action)) {//认证中心

                // Login gate: runIfLoggedIn decides whether the block runs; the block opens the
                // screen without checking again.
                BaseConfigKt.runIfLoggedIn(context, () -> {
                    Intent intent = new Intent(context, AuthenticationCenterActivity.class);
                    context.startActivity(intent);
                    return null;
                });

            } else if ("app_skill_works_charts_list".equals(action)) {//大赛排行榜

                Intent intent = new Intent(context, DaSaiPaiHangBangActivity.class);
                // The index extra is set only for a non-empty id, so an empty id leaves the screen
                // without that extra.
                if (!id.isEmpty())
                    intent.putExtra("index", id);

                context.startActivity(intent);

            } else if ("app_skill_works_special_list".equals(action)) {//大赛专题

                context.startActivity(new Intent(context, DaSaiZhuanTiActivity.class));

            } else if ("applet_customer".equals(action)) {

                // Only the path comes from id here; the mini-program user name is fixed, unlike
                // wechatProgram.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.path = id;
                    req.userName = "YOUR_MINI_PROGRAM_USERNAME";
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else {
                    ToastUtils.showShort(context, "请先安装微信");
                }

            } else if ("coach_dynamic_add".equals(action)) {//发动态

                Intent intent = new Intent(context, CoachAddDynamicActivity.class);
                // The id itself becomes the extra's key with an empty string value, so what the
                // screen receives is the presence of that key.
                if (!id.isEmpty())
                    intent.putExtra(id, "");

                context.startActivity(intent);

            } else if ("coach_course_add".equals(action)) {//发布课程

                context.startActivity(new Intent(context, CoachCourseAddActivity.class));

            } else if ("tjlm_video_jzh_list".equals(action)) {

                context.startActivity(new Intent(context, Coachjiazhanghui.class));

            } else if ("public_jigou_list".equals(action)) {


               context.startActivity(new Intent(context, JgSeachGongshiActivity.class));

            } else if ("qing_star_information_search".equals(action)) {

                context.startActivity(new Intent(context, NewShaoNianGetCard.class));


            } else if ("coach_vip_honour".equals(action)) {

                // touid is always set from id, even when empty.
                Intent intent = new Intent(context, CoachRongyuActivity.class);
                intent.putExtra("touid", id);
                // source is added only when eventBanner is non-empty.
                if (!eventBanner.isEmpty())
                    intent.putExtra("source", eventBanner);

                context.startActivity(intent);

            } else if ("qing_yd_star_apply".equals(action)) {
                Intent intent = new Intent(context, NewShaoNianAddCard.class);
                // source_id comes from id and source from eventBanner, both always set.
                intent.putExtra("source_id", id);
                intent.putExtra("source", eventBanner);
                context.startActivity(intent);

            } else if ("qing_jndj_kaodian_search".equals(action)) {//搜索技能等级考点

                context.startActivity(new Intent(context, NewShaoNianSearchKaoDian.class));

            } else if ("rank_public_list".equals(action)) {

                context.startActivity(new Intent(context, NewJiNengSearchGongShiActivity.class));

            } else if ("selectCityList".equals(action)) {//选择城市

                Activity activity = (Activity) context;
                // The result, if any, returns to that activity with request code 1000.
                activity.startActivityForResult(new Intent(context, JiGouChooseCityActivity.class), 1000);

            } else if ("jg_qy_list".equals(action)) {

                context.startActivity(new Intent(context, NewJGVipHomeActivity.class));

            } else if ("jg_plaque_list".equals(action)) {//机构挂牌

                context.startActivity(new Intent(context, PlaqueApplyActivity.class));

            } else if ("sport_exclusive_consult".equals(action)) {

                String finalId1 = id;
                String finalEventBanner1 = eventBanner;
                // The chat is not opened here: an IMLoginWorkBean carrying the start-chat callback
                // is posted on EventBus, and whichever subscriber receives it decides when that
                // callback runs. The three sport_exclusive actions behave identically.
                EventBus.getDefault().post(new IMLoginWorkBean(false, () -> {

                    ChatActivityKt.startChat(context, finalId1, finalEventBanner1);

                    return null;
                }));

            } else if ("sport_exclusive_chat_consult".equals(action)) {

                String finalId1 = id;
                String finalEventBanner1 = eventBanner;
                EventBus.getDefault().post(new IMLoginWorkBean(false, () -> {

                    ChatActivityKt.startChat(context, finalId1, finalEventBanner1);

                    return null;
                }));

            } else if ("sport_exclusive_consult2".equals(action)) {
                String finalId1 = id;
                String finalEventBanner1 = eventBanner;
                EventBus.getDefault().post(new IMLoginWorkBean(false, () -> {
                    ChatActivityKt.startChat(context, finalId1, finalEventBanner1);
                    return null;
                }));

            } else if ("im_message_list".equals(action)) {//消息列表

                Intent intent = new Intent(context, NewConversationActivity.class);
                // showIm is set with an empty value; only its presence is conveyed.
                intent.putExtra("showIm", "");
                context.startActivity(intent);

            } else if ("coach_tj_course_list".equals(action)) {

                // The course list receives id under id.
                Intent intent = new Intent(context, CoachSpaceCourseListActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if ("tyzydj_index".equals(action)) {
                context.startActivity(new Intent(context, YiJiaXHomeActivity.class));

            } else if ("llpx_list".equals(action)) {//理论培训
                context.startActivity(new Intent(context, YijiaXLiLunListActivity.class));

            } else if ("scpx_list".equals(action)) {//实操训练

                context.startActivity(new Intent(context, YiJiaXShiCaoListActivity.class));

            } else if ("self_user_zs_list".equals(action)) {

                // The list receives id under touid.
                Intent intent = new Intent(context, UserAuthenticationListActivity.class);
                intent.putExtra("touid", id);
                context.startActivity(intent);

            } else if ("app_new_college_list".equals(action)) {//更多院校

                context.startActivity(new Intent(context, NewYuanxiaoFullActivity.class));

            } else if ("all_study".equals(action)) {

                Intent intent = new Intent(context, NewNetCourseAllTypeActivity.class);

                // The index extra comes from eventBanner and is set only when that is non-empty.
                if (!TextUtils.isEmpty(eventBanner))
                    intent.putExtra("index", eventBanner);

                context.startActivity(intent);

            } else if ("wonderful_recommendation".equals(action)) {//优秀推荐

                Intent intent = new Intent(context, TuiJianCourseActivity.class);

                // type is set only for a non-empty id.
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("type", id);

                context.startActivity(intent);

            } else if ("Game_teamData_edit".equals(action)) {//编辑球队

                Intent intent = new Intent(context, SaishiEditQiuduiActivity.class);

                // id is set only when non-empty, so an empty id leaves the edit screen without
                // one.
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("id", id);

                context.startActivity(intent);

            } else if ("teachersLevel".equals(action)) {//师资力量列表
                context.startActivity(new Intent(context, TeacherStrengthListActivity.class));

            } else if ("gradeLeveSitesAddCoach".equals(action)) {
                context.startActivity(new Intent(context, AddCoachUserActivity.class));

            } else if ("net_course_certificate_detail".equals(action)) {//证书详情
                // id is the certificate to show.
                CertificateEducationDetailActivityKt.startCertificateEducationDetail(context, id);

            } else if ("coach_zs_detail".equals(action)) {

                // Both id and eventBanner are handed to the companion start method.
                AuthenticationListActivity.Companion.start(context, id, eventBanner);

            } else if ("coach_year_course_detail".equals(action)) {

                Intent intent = new Intent(context, CoachSpacePeixunActivity.class);
                // touid is set only for a non-empty id; the live list below uses the same rule and
                // extra name.
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("touid", id);

                context.startActivity(intent);

            } else if ("live_index".equals(action)) {//直播列表
                Intent intent = new Intent(context, NewLiveListActivity.class);
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("touid", id);

                context.startActivity(intent);

            } else if ("my_live".equals(action)) {//我的开播
                context.startActivity(new Intent(context, NewLivekaiboActivity.class));

            } else if ("live_detail".equals(action)) {//直播的详情
                // eventBanner "1" selects the Type2 live screen; any other value, including an
                // empty one, selects Type1. Both get id under id.
                if ("1".equals(eventBanner))
                    context.startActivity(new Intent(context, NewLiveGkType2Activity.class).putExtra("id", id));
                else
                    context.startActivity(new Intent(context, NewLiveGkType1Activity.class).putExtra("id", id));

            } else if ("rank_baoming_index".equals(action)) {

                // The current uid and the target id, sent as jigou_uid, both travel to the sign-up
                // screen.
                context.startActivity(new Intent(context, SignupOrganizationActivity.class).putExtra("uid", SPUtils.getUid()).putExtra("jigou_uid", id));

            } else if ("college_news_more".equals(action)) {

                context.startActivity(new Intent(context, YxNewZixunActivity.class).putExtra("id", id));

            } else if ("college_tj_coach_more".equals(action)) {

                context.startActivity(new Intent(context, YxNewCocachListActivity.class).putExtra("id", id));

            } else if ("college_net_course_more".equals(action)) {

                context.startActivity(new Intent(context, YxCourseLatelyActivity.class).putExtra("id", id));

            } else if ("primary_coach_baoming_detail".equals(action)) {//报名详情

                // id is sent as exam_id.
                context.startActivity(new Intent(context, CoachApplyIntroduceActivity.class).putExtra("exam_id", id));

            } else if ("my_btb_event_qdxx_list".equals(action)) {

                Intent intent = new Intent(context, SaishiWodeQiuduiActivity.class);
                // touid is added only for a non-empty id.
                if (!id.isEmpty()) {
                    intent.putExtra("touid", id);
                }
                context.startActivity(intent);

            } else if ("event_index".equals(action)) {
                context.startActivity(new Intent(context, SaishiHomeActivity.class));

            } else if ("btb_event_qdjfb_list".equals(action)) {
                context.startActivity(new Intent(context, SaishiQiuduiListActivity.class).putExtra("id", id));

            } else if ("btb_event_qysjb_list".equals(action)) {

                context.startActivity(new Intent(context, SaishiQiuDuisjbActivity.class).putExtra("id", id));

            } else if ("btb_event_team_info_list".equals(action)) {//球队详情

                context.startActivity(new Intent(context, SaishiQiuduiInfoActivity.class).putExtra("id", id));

            } else if ("btb_event_special_list".equals(action)) {

                context.startActivity(new Intent(context, SaishiZhuantiActivity.class).putExtra("id", id));

            } else if ("btb_event_against_detail".equals(action)) {

                context.startActivity(new Intent(context, SaishiBisaiDetailActivity.class).putExtra("id", id));

            } else if ("btb_event_baoming_list".equals(action)) {
                context.startActivity(new Intent(context, SaishiBaomingActivity.class));

            } else if ("btb_event_against_list".equals(action)) {
                // id goes under id and eventBanner under source.
                context.startActivity(new Intent(context, SaishiScdzActivity.class).putExtra("id", id).putExtra("source", eventBanner));

            } else if ("btb_rmss_list".equals(action)) {
                // The same search list serves two actions, told apart by the int type 1 or 2; id
                // is sent as uids.
                context.startActivity(new Intent(context, SaishiSeachListActivity.class).putExtra("type", 1).putExtra("uids", id));

            } else if ("btb_bsdz_list".equals(action)) {
                context.startActivity(new Intent(context, SaishiSeachListActivity.class).putExtra("type", 2).putExtra("uids", id));

            } else if ("dongtai_detail".equals(action)) {//动态详情

                context.startActivity(new Intent(context, CoachDynamicDetailActivity.class).putExtra("id", id));

            } else if ("course_clock_detail".equals(action)) {//课程打卡

                // id is the target user and eventBanner the content id.
                context.startActivity(new Intent(context, CourseDaKaActivity.class).putExtra("to_uid", id).putExtra("content_id", eventBanner));

            } else if ("shuati_subject_detail".equals(action)) {

                // type comes from id and typeid from eventBanner; online_type_tj_source below
                // sends only typeid, taken from id.
                context.startActivity(new Intent(context, ShuatiTypeActivity.class).putExtra("type", id).putExtra("typeid", eventBanner));

            } else if ("online_type_tj_source".equals(action)) {

                // Copy of id for capture in the anonymous class; the practice screen opens only
                // when runIfLoggedIn runs the block.
                String finalId1 = id;
                BaseConfigKt.runIfLoggedIn(context, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        context.startActivity(new Intent(context, ShuaTiHomeActivity.class).putExtra("typeid", finalId1));

                        return null;
                    }

                });

            } else if ("shuati_index".equals(action)) {
                context.startActivity(new Intent(context, ShuaTiMyCourseListActivity.class));

            } else if ("my_guanzhu_source".equals(action)) {
                context.startActivity(new Intent(context, CoachGuanzhuActivity.class));

            } else if ("coach_user_center".equals(action)) {

                context.startActivity(new Intent(context, NCoachVipHomeActivity.class));

            } else if ("course_discount_source".equals(action)) {
                Intent intent = new Intent(context, NCoachMiaoShaActivity.class);
                // curr is set only for a non-empty id.
                if (!TextUtils.isEmpty(id))
                    intent.putExtra("curr", id);
                context.startActivity(intent);

            } else if ("jigou2_activity_baomimg".equals(action)) {
                context.startActivity(new Intent(context, JgNewSpaceBaomingActivity.class));

            } else if ("jg_space_2".equals(action)) {//机构空间

                Intent intent = new Intent(context, JgNewSpaceActivity.class);
                // The organisation space receives id under id.
                intent.putExtra("id", id);
                context.startActivity(intent);

            } else if ("jigou_index".equals(action)) {
                context.startActivity(new Intent(context, JgHomeActivity.class));

            } else if ("jigou2_list".equals(action)) {

                context.startActivity(new Intent(context, JgNewSeachListActivity.class));

            } else if ("jigou_course_dongtai".equals(action)) {

                context.startActivity(new Intent(context, JgDongtaiHomeActivity.class));

            } else if ("my_energy".equals(action)) {//能量值
                context.startActivity(new Intent(context, CoachGnWodeNengliangActivity.class));

            } else if ("pay_order".equals(action)) {

                // The uid comes from storage and the action name is passed as the last argument.
                OrderPayActivityKt.startOrderPay(context, SPUtils.getUid(), id, action);

            } else if ("net_course_new_tj".equals(action)) {

                CourseLatelyActivityKt.startCourseLatelyActivity(context);

            } else if ("ydysp_apply_detail".equals(action)) {

                // id is handed over as the only argument.
                AthDetailItemActivityKt.startAthDetailItemActivity(context, id);

            } else if ("jgNewVideo".equals(action)) {
                // A video request with its context packed in eventBanner. When non-empty,
                // eventBanner must hold key, value and source as at least three comma parts, or
                // split[2] throws an ArrayIndexOutOfBoundsException that the NumberFormatException
                // handler does not catch.
                String source;
                String key;
                String value;
                boolean ismain = false;

                if (!"".equals(eventBanner)) {
                    String[] split = eventBanner.split(",");
                    key = split[0];
                    value = split[1];
                    source = split[2];
                    // Source "10" is turned into "3" with ismain true. Example: "k,v,10" sends key
                    // k, value v, soure "3" and ismain true; "k,v,5" sends soure "5" and ismain
                    // false. An empty eventBanner sends three empty strings and ismain false.
                    if ("10".equals(source)) {
                        source = "3";
                        ismain = true;
                    }

                } else {
                    key = "";
                    value = "";
                    source = "";
                }
                // The extra key is spelled soure, consistently with every /coach/videoActivity
                // call in this class; this route also sends an empty jg extra, which the NewVideo
                // route does not.
                ARouter.getInstance()
                        .build("/coach/videoActivity")
                        .withString("id", id)
                        .withString("key", key)
                        .withString("value", value)
                        .withString("soure", source)
                        .withBoolean("ismain", ismain)
                        .withString("jg","")
                        .navigation();


            } else if ("dongtai_video_v3".equals(action)) {

                Intent intent = new Intent(context, VideoPlayActivity.class);

                // id is a JSON object. Only dongtai_id and page are copied, as strings, under id
                // and page; other keys are ignored, although the whole JSON also travels as
                // action_data.
                Map<?, ?> map = GsonUtils.parseMap(id);

                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    String key = (String) entry.getKey();
                    if (TextUtils.equals("dongtai_id", key)) {
                        intent.putExtra("id", entry.getValue().toString());
                    }
                    if (TextUtils.equals("page", key)) {
                        intent.putExtra("page", entry.getValue().toString());
                    }
                }

                // v3 carries the action name; the v2 branch below uses search instead, which is
                // the only difference between the two branches.
                intent.putExtra("v3", action);
                intent.putExtra("action_data", id);

                context.startActivity(intent);

            } else if ("dongtai_video_v2".equals(action)) {

                Intent intent = new Intent(context, VideoPlayActivity.class);

                Map<?, ?> map = GsonUtils.parseMap(id);

                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    String key = (String) entry.getKey();
                    if (TextUtils.equals("dongtai_id", key)) {
                        intent.putExtra("id", entry.getValue().toString());
                    }
                    if (TextUtils.equals("page", key)) {
                        intent.putExtra("page", entry.getValue().toString());
                    }
                }

                intent.putExtra("search", action);
                intent.putExtra("action_data", id);

                context.startActivity(intent);

            } else if ("dongtai_video".equals(action) || "NewVideo".equals(action)) {

                // dongtai_video is translated here. id is a numeric source code and eventBanner a
                // comma list whose first part is the video id. Listed sources open the video at
                // once and return; example id "5" with eventBanner "77,88" opens video 77 with
                // key1 course_id and value1 88.
                if ("dongtai_video".equals(action)) {
                    String[] split = eventBanner.split(",");
                    action = "NewVideo";
                    // Every listed case except 6 and 3 reads split[1], and cases 8 and 14 also
                    // read split[2], so the banner must have that many comma parts.
                    switch (id) {
                        case "1":
                        case "2":
                        case "16":
                        case "11":
                            ARouter.getInstance().build("/coach/videoActivity").withString("id", split[0]).withString("soure", id).withString("key1", "to_uid").withString("value1", split[1]).navigation();

                            return;
                        case "6":
                        case "3":
                            // Sources 6 and 3 need only the video id, so a banner with a single
                            // part is enough.
                            ARouter.getInstance().build("/coach/videoActivity").withString("id", split[0]).withString("soure", id).navigation();

                            return;
                        case "5":
                            ARouter.getInstance().build("/coach/videoActivity").withString("id", split[0]).withString("soure", id).withString("key1", "course_id").withString("value1", split[1]).navigation();

                            return;


                        case "7":
                        case "4":
                        case "13":
                            ARouter.getInstance().build("/coach/videoActivity").withString("id", split[0]).withString("soure", id).withString("key1", "huati_id").withString("value1", split[1]).navigation();

                            return;
                        case "8":
                        case "14":
                            // Sources 8 and 14 send two key/value pairs: the event id from the
                            // second part and the against id from the third.
                            ARouter.getInstance().build("/coach/videoActivity").withString("id", split[0]).withString("soure", id).withString("key1", "event_id").withString("value1", split[1]).withString("key2", "against_id").withString("value2", split[2]).navigation();
                            return;
                        default:

                            // 其余来源转为 NewVideo 的 ",,source" 形式
                            if (id.contains("=")) {
                                // Example: id "type=9" gives eventBanner ",,9"; id "a=b=c" splits
                                // into three parts and falls back to ",,10"; id "20" gives ",,20".
                                // A source of 10, direct or as the fallback, is turned into source
                                // 3 with ismain true by the parse below.
                                String[] spilt_ = id.split("=");
                                if (spilt_.length == 2) {
                                    eventBanner = ",," + spilt_[1];
                                } else {
                                    eventBanner = "," + "," + "10";
                                }
                            } else {
                                eventBanner = "," + "," + id;
                            }
                            // split was computed from the original banner before it was replaced,
                            // so the video id still comes from the first part of the caller's
                            // eventBanner.
                            id = split[0];

                    }
                }

                String source;
                String key;
                String value;
                boolean ismain = false;

                // Shared parse for NewVideo and the translated dongtai_video, with the same
                // three-part rule as jgNewVideo. The rebuilt ",,9" keeps its two leading empty
                // parts when split, so key and value become empty and source becomes 9.
                if (null != eventBanner && !"".equals(eventBanner)) {
                    String[] split = eventBanner.split(",");
                    key = split[0];
                    value = split[1];
                    source = split[2];
                    if ("10".equals(source)) {
                        source = "3";
                        ismain = true;
                    }

                } else {
                    key = "";
                    value = "";
                    source = "";
                }
                // Same route and extras as jgNewVideo, without the jg extra.
                ARouter.getInstance()
                        .build("/coach/videoActivity")
                        .withString("id", id)
                        .withString("key", key)
                        .withString("value", value)
                        .withString("soure", source)
                        .withBoolean("ismain", ismain)
                        .navigation();
            } else if ("AuthenticationListActivity".equals(action)) {
                // id is sent under idcard.
                context.startActivity(new Intent(context, AuthenticationListActivity.class).putExtra("idcard", id));

            } else if ("qing_rank_baoming_list".equals(action)) {
                context.startActivity(new Intent(context, NewJiNengHomeActivity.class));

            } else if ("qsnjyb_pxbm_action".equals(action)) {
                context.startActivity(new Intent(context, NewShaoNianBaoMing.class));
            } else if ("startMatchDetailActivity".equals(action) || "activity_baoming".equals(action)) {

                // Two actions share the match detail screen; each passes id as its only argument.
                MatchDetailActivityKt.startMatchDetail(context, id);

            } else if ("coach_skill_item_detail".equals(action)) {

                // id is handed to the classification screen.
                CoachClassificationActivityKt.openClassification(context, id);

            } else if ("huati_detail".equals(action)) {

                Intent intent = new Intent(context, CoachTopicDetailActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            } else if ("huati_list".equals(action)) {
                // Reached by ARouter path with id under id.
                ARouter.getInstance().build("/coach/CoachTopicSeach").withString("id", id).navigation();
            } else if ("coach_course_detail".equals(action)) {
                Intent intent = new Intent(context, CoachCourseDetailActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            } else if ("my_coach_index".equals(action)) {//我的教练
                Intent intent = new Intent(context, CoachMyCoachListActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            } else if ("coach_holl_fame_index".equals(action)) {
                // The recommendation screen gets an empty argument; id is not used.
                CoachClassificationTuijianActivityKt.openTuijian(context, "");
            } else if ("coach_holl_fame_detail".equals(action)) {
                // id2 carries eventBanner.
                ARouter.getInstance().build("/coach/CoachHollfameDetail").withString("id", id).withString("id2", eventBanner).navigation();
            } else if ("arc_search".equalsIgnoreCase(action)) {
                Intent intent = new Intent(context, NewsDetailSearchActivity.class);
                // id is sent as role and eventBanner as search.
                intent.putExtra("role", id);
                intent.putExtra("search", eventBanner);
                context.startActivity(intent);
            } else if ("zkty_index".equalsIgnoreCase(action)) {
                CoachSpecialActivityKt.startCoachSpecialActivity(context);
            } else if ("hot_focus_index".equalsIgnoreCase(action)) {//热门关注
                CoachHotFocusActivityKt.startCoachHotFocusActivity(context);
            } else if ("mianshi_pay_info".equals(action)) {//免试报名_支付详情
                // The mianshi detail actions share one screen and differ only in the fixed mode
                // string passed; mianshi_audit_info passes id as that string instead.
                AthleteWalkCommonDetailActivityKt.startCommonDetail(context, "0");
            } else if ("mianshi_score_info".equals(action)) {//免试报名_成绩
                AthleteWalkCommonDetailActivityKt.startCommonDetail(context, "7");
            } else if ("mianshi_admission_info".equals(action)) {//免试报名_通知书
                AthleteWalkCommonDetailActivityKt.startCommonDetail(context, "6");
            } else if ("coach_course_list".equalsIgnoreCase(action) || "class_starts".equalsIgnoreCase(action)) {//课堂列表
                CoachCourseActivityKt.startCoachCourseActivity(context);
            } else if ("mianshi_audit_info".equals(action)) {//免试报名_审核详情
                AthleteWalkCommonDetailActivityKt.startCommonDetail(context, id);
            } else if ("coach_index".equalsIgnoreCase(action)) {
                CoachMainActivityKt.startCoachMainActivity(context);
            } else if ("mianshi_print_certificate".equals(action)) {//打印准考证
                AthleteWalkDownloadActivityKt.startAthleteWalkDownloadActivity(context);
            } else if ("ydysp_apply_index".equalsIgnoreCase(action)) {//运动员申报
                AthleteDeclarationApplyMainActivityKt.startAthleteDeclarationApplyMainActivity(context);
            } else if ("rank_baoming_1".equalsIgnoreCase(action)) {
                // id and eventBanner are passed through unchanged.
                SwimmingRegisterMainActivtyKt.startRegisterActivity(context, id, eventBanner);
            } else if ("appeal_list_prohibition".equalsIgnoreCase(action)) {//申诉列表
                AppealActivityKt.startAppealActivity(context);
            } else if ("test".equalsIgnoreCase(action)) {
                //调试webview
                WebViewTestsActivityKt.startWebViewTestsActivity(context);
            } else if ("net_course_certificate_list".equalsIgnoreCase(action)) {//获取证书列表
                CertificateEducationListActivityKt.startCertificateEducationList(context, id);
            } else if ("net_course_certificate_course_list".equalsIgnoreCase(action)) {//获取证书课程列表
                CerificateEducationCourseListActivityKt.startCerificateEducationCourseListActivity(context, id);
            } else if ("net_course_certificate_exam_list".equalsIgnoreCase(action)) {//获取证书考试列表
                CerificateCourseExamListActivityKt.startCerificateCourseExamListActivity(context, id);
            } else if ("net_course_generate_certificate".equalsIgnoreCase(action)) {//生成证书
                CerificateSureActivityKt.startCertificateSureActivity(context, id);
            } else if (TextUtils.equals("consult_college_detail", action)) {
                // id is passed with a fixed 0 as the third argument.
                SportSingleConsultationOrgStudentListActivityKt.startOrgStudentListActivity(context, id, 0);
            } else if (TextUtils.equals("consult_college", action)) {
                SingleRecritConsultationAddActivityKt.startSingleRecritConsultationAddActivity(context, id);
            } else if (TextUtils.equals("consult_college_list", action)) {
                SpotsSingleRecritNetActivityKt.startSingleRecritNetActivity(context);
            } else if ("news_detail".equalsIgnoreCase(action)) {
                Intent intent = new Intent(context, NewsDetailActivity2.class);
                // id goes under arc_id and eventBanner under event_banner.
                intent.putExtra("arc_id", id);
                intent.putExtra("event_banner", eventBanner);
                context.startActivity(intent);

            } else if ("user_search".equalsIgnoreCase(action)) {
                Intent intent = new Intent(context, UserSearchActivity.class);
                intent.putExtra("actionID", id);
                // id is sent under both actionID and role; eventBanner is the search text.
                intent.putExtra("role", id);
                intent.putExtra("search", eventBanner);
                context.startActivity(intent);

            } else if ("wap_jianjie".equalsIgnoreCase(action)) {
                // The WebWithUidAndShareActivity branches differ only in their uid mode and share
                // mode strings; id is the page URL, and eventBanner and the action name are passed
                // through. wap_jianjie, wap and sports_gangpei all use no uid and no sharing.
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_NO", "TYPE_SHARE_NO", eventBanner, action);

            } else if ("".equalsIgnoreCase(action)) {
                // 空 action 不跳转
                return;
            } else if ("wap".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_NO", "TYPE_SHARE_NO", eventBanner, action);
            } else if ("coach_vip_member_benefits".equalsIgnoreCase(action)) {
                CoachVIPInfoShowActivityKt.startCoachVIPInfoShow(context, id);

            } else if ("wap_uid".equalsIgnoreCase(action)) {
                // Uid mode TYPE_UID_JUST_SHOW with no sharing; the share variants below combine
                // the uid modes with home-page or current-page sharing.
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_JUST_SHOW", "TYPE_SHARE_NO", eventBanner, action);

            } else if ("wap_share".equalsIgnoreCase(action)) {

                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_NO", "TYPE_SHARE_HOME_PAGE", eventBanner, action);
            } else if ("wap_uid_share".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_USE_SHARE", "TYPE_SHARE_HOME_PAGE", eventBanner, action);
            } else if ("wap_share_current".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_NO", "TYPE_SHARE_CURRENT_PAGE", eventBanner, action);
            } else if ("wap_uid_share_current".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_USE_SHARE", "TYPE_SHARE_CURRENT_PAGE", eventBanner, action);
            } else if ("wap_uid_share_noid".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_JUST_SHOW", "TYPE_SHARE_HOME_PAGE", eventBanner, action);
            } else if ("wap_uid_share_noid_current".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_JUST_SHOW", "TYPE_SHARE_CURRENT_PAGE", eventBanner, action);
            } else if ("video_url".equalsIgnoreCase(action)) {

                // overridePendingTransition is called right after startActivity so that it applies
                // to this transition; it needs context to be an Activity.
                context.startActivity(new Intent(context, VideoActivity.class).putExtra("url", id));
                Activity activity = (Activity) context;
                activity.overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left);

            } else if ("activity_detail".equalsIgnoreCase(action)) {
                Intent intent = new Intent(context, ActivityDetailActivity.class);
                intent.putExtra("activity_id", id);
                context.startActivity(intent);

            } else if ("association".equalsIgnoreCase(action)) {
                // id is sent under sports_xiehui.
                context.startActivity(new Intent(context, XiehuiActivity.class).putExtra("sports_xiehui", id));

            } else if ("bobao_detail".equalsIgnoreCase(action)) {
                // id is sent under boBaoID.
                context.startActivity(new Intent(context, ZBProjectListActivity.class).putExtra("boBaoID", id));

            } else if ("skill_item_list".equalsIgnoreCase(action)) {//体育技能列表
                // Only eventBanner is used; id is ignored.
                SkillItemActivityKt.startSkillItemActivity(context, eventBanner);

            } else if ("bobao_list".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, NewTuWenActivity.class));

            } else if ("expert_list".equalsIgnoreCase(action)) {
                // setType stores proficien in the intent's type field, where the target can read
                // it with getType.
                context.startActivity(new Intent(context, ProficientActivity.class).setType("proficien"));

            } else if ("reg".equalsIgnoreCase(action)) {
                // reg and login both open the same login screen.
                context.startActivity(new Intent(context, LogInActivity.class));

            } else if ("login".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, LogInActivity.class));

            } else if ("jigou_reg".equalsIgnoreCase(action)) {
                JiGouRegisterStep2ActivityKt.startJiGouRegisterStep2(context);
            } else if ("college_reg".equalsIgnoreCase(action)) {

                // Login gate for college registration; the screen opens only if runIfLoggedIn
                // invokes the block.
                BaseConfigKt.runIfLoggedIn(context, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        UniversitiesCollegesRegisterActivityKt.startUniversitiesCollegesRegisterActivity(context);
                        return null;
                    }
                });

            } else if ("space_2".equalsIgnoreCase(action) || "space".equalsIgnoreCase(action)) {
                // space and space_2 open the coach space with id and eventBanner; space_3 further
                // down does the same.
                CoachSpaceNewActivityKt.startCoachSpace(context, id, eventBanner);
            } else if ("spaceOrganize".equalsIgnoreCase(action) || "jg_space".equalsIgnoreCase(action)) {//机构空间
                context.startActivity(new Intent(context, YxNewSpaceActivity.class).putExtra("id", id));
            } else if ("space_expert".equalsIgnoreCase(action)) {
                // uid is read from preferences with an empty default, and id is sent as touid.
                context.startActivity(new Intent(context, ProficentSpaceActivity.class).putExtra("uid", SPUtils.getString2("uid", "")).putExtra("touid", id));
            } else if ("sports_education".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, SportEducationActivity.class));
            } else if ("sports_rank".equalsIgnoreCase(action)) {
                // id is sent under sports_rank.
                context.startActivity(new Intent(context, SportLeverActivity.class).putExtra("sports_rank", id));
            } else if ("sport_technoloy".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, SportKeJiActivity.class));
            } else if ("find_list".equalsIgnoreCase(action) || "jiaoxue".equalsIgnoreCase(action)) {

                // Role letters map to a FindOrgActivity type number: A to 1, B to 2, C to 3, E to
                // 5 and AE to 6. Any other id, including an empty one, opens nothing and shows no
                // message.
                switch (id) {
                    case "A":
                        context.startActivity(new Intent(context, FindOrgActivity.class).putExtra("Type", 1).putExtra("Role", "A").setType("homefind"));
                        break;
                    case "AE":
                        context.startActivity(new Intent(context, FindOrgActivity.class).putExtra("Type", 6).putExtra("Role", "AE").setType("homefind"));
                        break;
                    case "B":
                        context.startActivity(new Intent(context, FindOrgActivity.class).putExtra("Type", 2).putExtra("Role", "B").setType("homefind"));
                        break;
                    case "C":
                        context.startActivity(new Intent(context, FindOrgActivity.class).putExtra("Type", 3).putExtra("Role", "C").setType("homefind"));
                        break;
                    case "E":
                        context.startActivity(new Intent(context, FindOrgActivity.class).putExtra("Type", 5).putExtra("Role", "E").setType("homefind"));
                        break;
                }
            } else if ("cate_type".equalsIgnoreCase(action)) {
                // id is sent as ActionID.
                context.startActivity(new Intent(context, MoreClassifiledActivity.class).putExtra("ActionID", id));
            } else if ("hot_coming".equalsIgnoreCase(action)) {//热门资讯
                {
                    // An empty id returns at once; only app_coming and app_hot, in any letter
                    // case, open the list, and other ids do nothing.
                    if (id.isEmpty())
                        return;
                    if ("app_coming".equalsIgnoreCase(id) || "app_hot".equalsIgnoreCase(id)) {
                        Intent intent = new Intent(context, MoreHotActivity.class);
                        intent.putExtra("FocusLink", id);
                        context.startActivity(intent);
                    }
                }
            } else if ("news_list".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, NewsActivity.class));
            } else if ("sports_gangpei".equalsIgnoreCase(action)) {
                WebWithUidAndShareActivity.launch(context, id, "TYPE_UID_NO", "TYPE_SHARE_NO", eventBanner, action);
            } else if ("product_list".equalsIgnoreCase(action)) {//课程列表
                // The same list screen serves courses and activities, told apart by the intent
                // type; only the course list passes id as uid.
                context.startActivity(new Intent(context, TijiaoCourseListActivity.class).putExtra("uid", id).setType("course"));
            } else if ("activity_list".equalsIgnoreCase(action)) {//活动列表
                context.startActivity(new Intent(context, TijiaoCourseListActivity.class).setType("activity"));
            } else if ("gov_cate_type".equalsIgnoreCase(action)) {
                // id is handed to the older classification screen; jly_index_old opens the newer
                // one without extras.
                MyMoreClassifiledOldActivity.start(context, id);
            } else if ("jly_index_old".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, MyMoreClassifiledNewActivity.class));
            } else if ("jly_index".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, CoachListActivity.class));

            } else if ("business_coach_baoming_list".equalsIgnoreCase(action)) {
                BusinessCoachListActivityKt.startBusinessCoachListActivity(context);

            } else if ("alert_note".equalsIgnoreCase(action)) {
                // id is the message text, so an empty id shows nothing. The dialog goes through
                // ActivityDialogLifecycleImpl instead of being shown directly.
                if (!id.isEmpty()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(id);
                    alertDialog.setPositiveButton("知道了^_^", (dialog, which) -> dismissAlertDialog(dialog, which));
                    AlertDialog alert = alertDialog.create();
                    ActivityDialogLifecycleImpl.getInstance().showDialog(context, alert);
                }
            } else if ("topic_detail".equalsIgnoreCase(action)) {
                Intent intent = new Intent(context, ZhuanTiActivity.class);
                intent.putExtra("topicId", id);
                context.startActivity(intent);
            } else if ("renzheng_type".equalsIgnoreCase(action)) {//个人认证
                Intent intent = new Intent(context, MinePersonRegActivity.class);
                Log.e("===FocusLink===", "个人认证 ===   renzheng_type");
                context.startActivity(intent);
            } else if ("tiyu_zs".equalsIgnoreCase(action)) {//体育招生
                Intent intent = new Intent(context, TiYuZhaoShengActivity.class);
                intent.putExtra("zs_key", id);
                Log.e("===FocusLink===", "体育招生 ===   tiyu_zs=====传进的zs_key========" + id);
                context.startActivity(intent);
            } else if ("mianshi_apply".equalsIgnoreCase(action)) {//免试申请
                Intent intent = new Intent(context, AthleteWalkInfoInputActivity.class);
                // Reads uid from preferences; null or empty counts as not logged in. Both prompt
                // buttons only dismiss, so no login screen is opened from here.
                String uid = SPUtils.getString2("uid", "");
                if (uid == null || uid.isEmpty()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("需要注册登录后方可申请！");
                    alertDialog.setNegativeButton("确定", (dialog, which) -> dismissSignupPromptOk(dialog, which));
                    alertDialog.setPositiveButton("取消", (dialog, which) -> dismissSignupPromptCancel(dialog, which));
                    AlertDialog alert = alertDialog.create();
                    ActivityDialogLifecycleImpl.getInstance().showDialog(context, alert);
                } else {
                    context.startActivity(intent);
                }
            } else if ("mianshi_jindu".equalsIgnoreCase(action)) {//免试报名--进度展示
                AthleteWalkProggressActivityKt.startAthleteWalkProggress(context);
            } else if ("video".equalsIgnoreCase(action)) {//视频播放
                // Same as video_url: the url extra comes from id, and the slide animation needs an
                // Activity context.
                context.startActivity(new Intent(context, VideoActivity.class).putExtra("url", id));
                Activity activity = (Activity) context;
                activity.overridePendingTransition(R.anim.activity_anim_in_right, R.anim.activity_anim_out_left);

            } else if ("guardian_renzheng".equalsIgnoreCase(action)) {//监护人认证
                // setClass gives the same explicit target as the two-argument constructor used
                // elsewhere.
                Intent intent = new Intent();
                intent.setClass(context, GuardianCertificationActivity.class);
                context.startActivity(intent);
            } else if ("my_student".equalsIgnoreCase(action)) {//我的学生
                // Uses the stored uid, not id; my_coach does the same.
                MyStudentsActivity.start(context, SPUtils.getUid());

            } else if ("my_coach".equalsIgnoreCase(action)) {//我的老师
                MyTeacherActivity.start(context, SPUtils.getUid());

            } else if ("children_exam_record".equalsIgnoreCase(action)) {
                //考试成绩
                ExaminationArrangementActivity.startForChild(context, id);

            } else if ("children_rank_score_list".equalsIgnoreCase(action)) {
                //等级评分
                ExamineeGradingInfoActivity.startWithToUid(context, id);
            } else if ("children_achievement_list".equalsIgnoreCase(action)) {

                //成就
                AchievementListActivity.startForChild(context, id);
            } else if ("my_exam_record".equalsIgnoreCase(action)) {
                //                考试成绩
                ExaminationArrangementActivity.startForSelf(context, id);

            } else if ("my_rank_score_list".equalsIgnoreCase(action)) {
                //                等级评分
                ExamineeGradingInfoActivity.startWithUid(context, id);
            } else if ("my_achievement_list".equalsIgnoreCase(action)) {
                //                成就
                AchievementListActivity.startForSelf(context, id);

            } else if ("examinee_sign".equalsIgnoreCase(action)) {
                //考生签到页
                ScanCaptureActivity.start(context, SPUtils.getUid());

            } else if ("entry_score_list".equalsIgnoreCase(action)) {
                //录分列表
                ScoreEntryListActivityKt.startScoreEntryList(context);

            } else if ("invigilate_list".equalsIgnoreCase(action)) {
                //监考列表
                MyExaminerInfoActivity.start(context);

            } else if ("rank_baoming".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, SignupMainActivity.class));

            } else if ("app_index".equalsIgnoreCase(action)) {
                // Tab index 0; the same CLEAR_TOP and sticky event pattern as coach_course_center.
                Intent intent = new Intent(context, HomeActivity.class);
                //回到首页并切换 tab
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new GoHomeTabEvent(0));

            } else if ("app_college_list".equalsIgnoreCase(action)) {
                // Tab index 1.
                Intent intent = new Intent(context, HomeActivity.class);
                //回到首页并切换 tab
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new GoHomeTabEvent(1));

            } else if ("sports_education_2".equalsIgnoreCase(action)) {
                // Tab index 3, the same tab pass_detail opens behind its login gate.
                Intent intent = new Intent(context, HomeActivity.class);
                //回到首页并切换 tab
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new GoHomeTabEvent(3));

            } else if ("coach_list".equalsIgnoreCase(action)) {
                CoachMainActivityKt.startCoachMainActivity(context);

            } else if ("app_my_center".equalsIgnoreCase(action)) {
                // Tab index 4.
                Intent intent = new Intent(context, HomeActivity.class);
                //回到首页并切换 tab
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                EventBus.getDefault().postSticky(new GoHomeTabEvent(4));

            } else if ("jly_baoming_list".equalsIgnoreCase(action)) {
                CoachSignUpActivityKt.startCoachSignUpActivity(context);

            } else if ("my_exam_info".equalsIgnoreCase(action)) {
                PrimaryExamInfoActivityKt.startPrimaryExamInfo(context);
            } else if ("system_message_list".equalsIgnoreCase(action)) {//系统消息列表
                // Login is checked through the stored uid; without one the login screen opens
                // instead. MessageType 1 here and 2 in activity_message_list choose the list
                // shown.
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    //未登录
                    context.startActivity(new Intent(context, LogInActivity.class));
                } else {
                    context.startActivity(new Intent(context, NewConversationActivity.class).putExtra("MessageType", 1));
                }

            } else if ("activity_message_list".equalsIgnoreCase(action)) {//活动消息
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    //未登录
                    context.startActivity(new Intent(context, LogInActivity.class));
                } else {
                    context.startActivity(new Intent(context, NewConversationActivity.class).putExtra("MessageType", 2));
                }

            } else if ("item_apply_list".equalsIgnoreCase(action)) {
                // id is sent as uid.
                context.startActivity(new Intent(context, KaodianApplyListActivity.class)
                        .putExtra("uid", id));

            } else if ("exam_release_list".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, ExamReleaseListActivity.class)
                        .putExtra("uid", id));

            } else if ("high_education_course_list".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, HigherEducationActivity.class));

            } else if ("recruit_position_list".equalsIgnoreCase(action)) {
                RecruitListMangerActivityKt.startRecruitListMangerActivity(context, id);

            } else if ("net_course_list".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, NetCourseListActivity.class));

            } else if ("consult_index".equalsIgnoreCase(action)) { //咨询列表

                ConsultationActivityKt.startConsultation(context, id);

            } else if ("bd_guardian_list".equalsIgnoreCase(action)) {//绑定监护人列表

                context.startActivity(new Intent(context, ChildLookGuardianBindActivity.class));

            } else if ("bd_children_list".equalsIgnoreCase(action)) {//绑定孩子列表

                ChildrenBindListActivityKt.startChildrenBindListActivity(context);

            } else if ("college_item_apply_list".equalsIgnoreCase(action)) {

                UniversityCollegeKaodianApplyListActivityKt.startKaodianApplyListActivity(context);

            } else if ("skill_grade_detail".equalsIgnoreCase(action)) {
                //技能等级详情
                LevelApplyActivity.startFromSearch(context, id, eventBanner);


            } else if ("rank_public_new_list".equalsIgnoreCase(action)) {//等级公示列表
                // The same publicity screen with mode "0" for rank publicity and "1" for zqdj
                // grants; the detail screens below use the same pair together with id and
                // eventBanner.
                GradePublicityActivityKt.startGradePublicityActivity(context, "0");

            } else if ("zqdj_public_grant_list".equals(action)) {
                GradePublicityActivityKt.startGradePublicityActivity(context, "1");

            } else if ("rank_public_new_detail".equalsIgnoreCase(action)) {//等级公示详情
                GradePublicityDetailActivityKt.startGradePublicityDetail(context, id, eventBanner, "0");

            } else if ("zqdj_public_grant_detail".equals(action)) {
                GradePublicityDetailActivityKt.startGradePublicityDetail(context, id, eventBanner, "1");

            } else if ("youth_rank_list".equalsIgnoreCase(action)) {
                //青少年等级
                LevelExaminationActivityKt.startLevelExamination(context, id);

            } else if ("hot_coming_new".equalsIgnoreCase(action)) {
                // id and eventBanner are passed through.
                NewHotTuiActivityKt.startNewHotTuiActivity(context, id, eventBanner);

            } else if ("set_up_jigou".equalsIgnoreCase(action)) {
                context.startActivity(new Intent(context, SetBelongedToMechanismActivity.class));

            } else if ("winter_summer_camp_index".equalsIgnoreCase(action)) {

                context.startActivity(new Intent(context, CampActivity.class));

            } else if ("bobao_zan_all".equalsIgnoreCase(action)) {
                PicTextBoBaoZanListActivityKt.startPicTextBoBaoZanList(context, id, eventBanner);

            } else if ("medo_activity_detail".equalsIgnoreCase(action)) {
               // Reached by ARouter path with id as activity_id.
               ARouter.getInstance().build("/medo/MedoActivityActivity")
                        .withString("activity_id", id)
                        .withBoolean("isUnivSport", "activity_detail".equalsIgnoreCase(action))
                        .navigation();

            } else if ("grade_score_detail".equalsIgnoreCase(action)) {
                ScoreDetailActivityKt.openScoreDetailActivity(context, id);

            } else if ("pic".equalsIgnoreCase(action)) {
                // id and eventBanner are handed to the photo screen as its text arguments.
                PhotoSimpleActivity.launchWithText(context, id, eventBanner);

            } else if ("bwvipsport".equalsIgnoreCase(action)
                    || "univsport".equalsIgnoreCase(action)
                    || "jalrinix".equalsIgnoreCase(action)) {

                //跳转其他应用
                CheckJumpOtherApp.INSTANCE.launchAction(context, action, id, eventBanner);

            } else if ("open_vip_detail".equals(action)) {

                if (TextUtils.equals("1", id)) {

                    // id "1" rebuilds the request as a wap_uid page on the H5 base URL and enters
                    // handleAction again. Any other id is saved as vip_source in preferences
                    // before the VIP home opens.
                    String url = BaseUrls.H5_BASE_URL + "uni/pages/coachVip/index?is_app_nav&app_top_nav_color&pass_type=1";

                    handleAction(context, "wap_uid", url, "");
                } else {

                    SPUtils.putString("vip_source", id);

                    CoachOpenVipActivityKt.openNewVipHome(context);

                }

            } else if (TextUtils.equals(action, "kyp_line_train_study_list")) {

                // Delegated to FocusLinkV2, which is called without a context.
                FocusLinkV2.INSTANCE.navigateToAction(action, id, eventBanner);


            } else if (TextUtils.equals(action, "culture_high_education_information_baoming")) {
                // The adult-education screens are reached by ARouter path; where extras are sent,
                // baoming_id comes from id and exam_id from eventBanner.
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationInfoEditActivity")
                        .navigation();


            } else if (TextUtils.equals(action, "culture_high_self_baoming_edit")) {
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationInfoEditActivity")
                        .withString("baoming_id", id)
                        .withString("exam_id", eventBanner)
                        .navigation();


            } else if (TextUtils.equals(action, "culture_high_self_tbzy")) {
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationInfoEditTwoActivity")
                        .withString("baoming_id", id)
                        .withString("exam_id", eventBanner)
                        .navigation();


            } else if (TextUtils.equals(action, "culture_high_education_college_shenhe")) {
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationInstitutionalAuditActivity")
                        .withString("baoming_id", id)
                        .withString("exam_id", eventBanner)
                        .navigation();

            } else if (TextUtils.equals(action, "culture_high_education_sdmission_ticket")) {
                ARouter.getInstance()
                        .build("/adultEducation/AdmissionTicketDownloadActivity")
                        .withString("baoming_id", id)
                        .withString("exam_id", eventBanner)
                        .navigation();


            } else if (TextUtils.equals(action, "culture_high_baoming_list")) {
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationSignUpListActivity")
                        .navigation();

            } else if (TextUtils.equals("user_coach_post_module", action)) {
                PostTrainActivityKt.startPostTrainActivity(context);
            } else if (TextUtils.equals("kaodian_renew_list", action)) {
                //                考点续期列表
                VipRenewListActivityKt.startVipRenewListActivity(context);
            } else if (TextUtils.equals("skill_level_list", action)) {
                SkillLevelDetailActivityKt.startSkillLevelDetail(context, id);
            } else if (TextUtils.equals("recruit_index_list", action)) {
                //                招聘列表
                ARouter.getInstance().build("/recruit/RecruitListActivity").navigation();
            } else if (TextUtils.equals("recruit_position_detail", action)) {
                //                岗位详情
                RecruitDetailActivityKt.startRecruitDetailActivity(context, id);
            } else if (TextUtils.equals("adult_higher_education_list", action)) {
                ARouter.getInstance()
                        .build("/adultEducation/AdultEducationPublicityListActivity")
                        .navigation();

            } else if (TextUtils.equals("jslm_activity_event_baoming", action)) {

                // id is sent as mActivityId.
                ARouter.getInstance()
                        .build("/event_registration/EventOrgInfoPushActivity")
                        .withString("mActivityId", id)
                        .navigation();

            } else if ("FileWeb".toLowerCase().equals(action.toLowerCase())) {

                // Both sides are lowered, so FileWeb matches in any letter case.
                OpenFileWebViewActivityKt.startOpenFileWebViewActivity(context, id);


            } else if (TextUtils.equals("kpy_line_photo_edit", action)) {
                // Two actions share the photo update screen, each passing its own action name
                // along with id and eventBanner; context must be an Activity.
                OrderUpdatePhotoActivityKt.startOrderUpdatePhoto(action, id, eventBanner, (Activity) context);

            } else if (TextUtils.equals("standard_renew_action", action)) {
                OrderUpdatePhotoActivityKt.startOrderUpdatePhoto(action, id, eventBanner, (Activity) context);

            } else if (TextUtils.equals("coach_year_hours_detail", action)) {//学习时长
                // No payload is used.
                LearningTimeActivityKt.startLearningTimeActivity(context);

            } else if (TextUtils.equals("product_detail", action)) {

                CourseCommoditiesActivityKt.startCourseCommoditiesActivity(context, id);

            } else if (TextUtils.equals("rank_score_list", action)) {
                // id and eventBanner are passed through.
                GradingTestInfoListActivityKt.startGradingTestInfoList(context, id, eventBanner);

            } else if (TextUtils.equals("vip_record_list", action)) {
                //缴费记录列表
                VipPayHistoryListActivityKt.startVipPayHistoryListActivity(context);

            } else if (TextUtils.equals("course_list", action)) {
                CourseListActivityKt.startCourseListActivity(context);

            } else if (TextUtils.equals("member_news_list", action)) {
                //会员资讯列表
                WebWithUidAndShareActivity.launch(context, ConfigUrl.textUrl + "m=m&c=arc&a=membership_information", "TYPE_UID_JUST_SHOW", "TYPE_SHARE_NO", eventBanner, action);

            } else if (TextUtils.equals("member_news_detail", action)) {
                //会员资讯详情
                WebWithUidAndShareActivity.launch(context, ConfigUrl.textUrl + "m=m&c=arc&a=new_xw&arc_id=" + id, "TYPE_UID_JUST_SHOW", "TYPE_SHARE_CURRENT_PAGE", eventBanner, action);


            } else if (TextUtils.equals("openpdf", action)) {//打开文档
                // Also the target of the document override at the start, so any document id
                // arrives here whatever action it came with.
                PdfViewActivityKt.startPdfView(context, id);

            } else if (TextUtils.equals("order_list", action)) {
                //我的订单
                MyOrderListActivityKt.launch(context);

            } else if (TextUtils.equals("danzhao_baoming", action)) {
                // Only eventBanner is used; id is ignored.
                SportsSingleRecritActivityKt.startSingleRecritActivity(context, eventBanner);

            } else if (TextUtils.equals("space_3", action)) {
                //                个人空间
                CoachSpaceNewActivityKt.startCoachSpace(context, id, eventBanner);

            } else if (TextUtils.equals("reservation_service", action)) {
                // Fixed argument "Y"; coach_space with eventBanner "Course" opens the same screen.
                JgMyCourseActivityKt.startJgMyCourse(context, "Y");

            } else if (TextUtils.equals("coach_space", action)) {//个人空间

                // eventBanner "Course" opens the course screen; any other value opens a coach
                // space, the user's own when id is empty.
                if ("Course".equals(eventBanner)) {
                    //跳转我的课程
                    JgMyCourseActivityKt.startJgMyCourse(context, "Y");

                } else {
                    //个人空间，未传 id 时打开自己的空间
                    CoachSpaceNewActivityKt.startCoachSpace(context, TextUtils.isEmpty(id) ? SPUtils.getUid() : id, eventBanner);
                }

            } else if (TextUtils.equals("role_renzheng", action)) {
                //认证
                {
                    // Only E and K are special cases: E opens RealNameOne, K does nothing, and
                    // every other id, including an empty one, goes to real-name authentication
                    // with that id.
                    if (id.equals("E")) {
                        context.startActivity(new Intent(context, RealNameOne.class));
                    } else if (id.equals("K")) {
                        //K 不需要认证

                    } else {
                        RealNameAuthenticationActivityKt.startRealNameAuthentication(context, id);
                    }
                }
            } else if (TextUtils.equals("CourseTeacherIntroduceActivity", action)) {
                //   教师介绍
                CourseTeacherIntroduceActivityKt.startCourseTeacherIntroduceActivity(context, id);
            } else if (TextUtils.equals("sports_teaching_video_list", action)) {
                ActivityVoteNewActivityKt.startVoteNewActivity(context);
            } else if (TextUtils.equals("CourseOrgIntroduceActivity", action)) {
                //   机构介绍
                CourseOrgIntroduceActivityKt.start(context, id);
            } else if (TextUtils.equals("net_course_detail", action)) {
                // id is the course to play.
                NetCourseVideoActivityKt.startNetCourseVideoActivity(context, id);
            } else if (TextUtils.equals("online_learning", action)) {
                //   在线学习
                CourseOnlineActivityKt.startCourseOnlineActivity(context);
            } else if (TextUtils.equals("sports_education_1", action)) {

                HigherEducationCourseActivityKt.startHigherEducationCourseActivity(context);
            } else if (TextUtils.equals("app_find", action)) {

                context.startActivity(new Intent(context, NewNetCourseFullActivity.class));

            } else if (TextUtils.equals("appraiser_annual", action)) {
                // Argument order matters: eventBanner goes first and id second.
                AppraiserHomeActivityKt.startAppraiserHome(context, eventBanner, id);

            } else if (TextUtils.equals("order_detail", action)) {
                //订单详情
                PayOrderDetailActivity.start(context, "", id, "");

            } else if (TextUtils.equals("isLogin", action)) {

                // The assignment is to a static setting of the dialog library and is not reset
                // afterwards.
                DialogSettings.cancelable = false; //设置对话框不可取消显示
                // Only one prompt at a time: an isLogin while loginDialog is set is ignored.
                // Either button and the dismiss listener clear the field, so the next isLogin
                // after the prompt closes shows a new one.
                if (loginDialog == null) {

                    // id is kept for the cancel handler, where an empty id also finishes the
                    // calling activity.
                    String finalId2 = id;
                    // show returns the dialog, so the field is already set when any listener can
                    // run; the dismiss listener resets it to null.
                    loginDialog = MessageDialog.show((AppCompatActivity) context, "提示", "您还未登录,请先登录", "去登录",
                                    "取消")
                            .setOnOkButtonClickListener((dialog, v) -> onLoginDialogOk(context, dialog, v))
                            .setOnCancelButtonClickListener((dialog, v) -> onLoginDialogCancel(finalId2, context, dialog, v))
                            .setOnDismissListener(() -> loginDialog = null);

                }

            } else if (TextUtils.equals(action, "sports_teaching_video_detail")) {
                // id is the video; the boolean and the long arguments are fixed at false and 0.
                ActivityVideoDetailActivityKt.startVideoDetailActivity(context, id, false, 0L);

            } else if (TextUtils.equals(action, "baoming_area_list")) {
                //  报名列表
                RegistrationServiceActivityKt.startRegistrationServiceActivity(context, id, eventBanner);

            } else if (TextUtils.equals(action, "teenager_search_list")) {
                // No payload is used.
                context.startActivity(new Intent(context, NewShaoNian.class));

            } else if (TextUtils.equals(action, "net_course_special_detail")) {
                // 专区详情---课程列表
                JuniorCoachCourseActivityKt.startJuniorCoachCourseActivity(context, id);

            } else if (TextUtils.equals(action, "net_course_special")) {
                // 学习专区
                 NetCourseSpecialActivityKt.launch(context);

            } else if (TextUtils.equals(action, "apply_skill_kaodian")) {
                // id is passed to the third registration step.
                JiGouRegisterStep3ActivityKt.startJiGouRegisterStep3(context, id);
            } else {
                //未知跳转，提示升级客户端
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage("您的版本过低，请升级至最新版客户端!");
                // OK enters handleAction again with a wap action on a fixed site address and then
                // dismisses; Cancel only dismisses.
                alertDialog.setPositiveButton("确定", (dialog, which) -> openWapHomeAndDismiss(context, dialog, which));
                alertDialog.setNegativeButton("取消", (dialog, which) -> dismissCancelDialog(dialog, which));
                AlertDialog alert = alertDialog.create();
                ActivityDialogLifecycleImpl.getInstance().showDialog(context, alert);
            }
        } catch (NumberFormatException numberFormatException) {
            // Only NumberFormatException reaches this handler, shown as a toast from the
            // param_unusual string; any other exception propagates to the caller.
            ToastUtils.showShort(context, context.getResources().getString(R.string.param_unusual));
        }
    }

    /**
     * Entry for callers that also have a page title. Only ydysp_apply_add, wap and wap_jianjie use
     * the title, the two web actions opening with no uid and no sharing. Every other action goes
     * to handleAction with input as eventBanner, and the title is dropped. No null handling or
     * document check happens before these three comparisons, so a wap action with a document id
     * still opens the web screen.
     */
    public static void dispatchActionWithShare(Context context, String action, String id, String input, String title) {

        if ("ydysp_apply_add".equals(action)) {
            AthleteDeclarationShowActivityKt.startAthleteDeclarationShowActivity(context, id, input, title);

        } else if ("wap".equalsIgnoreCase(action)) {
            WebWithUidAndShareActivity.launchWithTitle(context, id, "TYPE_UID_NO", "TYPE_SHARE_NO", input, action, title);

        } else if ("wap_jianjie".equalsIgnoreCase(action)) {
            WebWithUidAndShareActivity.launchWithTitle(context, id, "TYPE_UID_NO", "TYPE_SHARE_NO", input, action, title);

        } else {
            handleAction(context, action, id, input);
        }
    }

    /**
     * Required by the interface; nothing is prepared here, and the only state, loginDialog, is
     * static.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Interface entry: event is passed on as the id argument.
     */
    @Override
    public void handleFocusLink(@NotNull Context context, @NotNull String action, @NotNull String event, @NotNull String eventBanner) {
        handleAction(context, action, event, eventBanner);
    }


    /**
     * Dispatches the server's choice again: action as action, action_id as id and action_text as
     * eventBanner.
     */
    private static Unit openActionData(Context context, ActionData it) {
        FocusLink.handleAction(context, it.getAction(), it.getAction_id(), it.getAction_text());
        return null;
    }

    /**
     * The error and failure callbacks in this class all ignore the message, so failed requests end
     * quietly.
     */
    private static Unit onActionError(String it) {
        return null;
    }

    private static Unit onActionFailure(String it) {
        return null;
    }

    /**
     * Target of the upgrade prompt's OK button. The wap action goes through the normal chain, so
     * the page opens in the in-app web screen before the dialog is dismissed.
     */
    private static void openWapHomeAndDismiss(Context context, DialogInterface dialog, int which) {
        handleAction(context, "wap", "https://www.sport.example/app/", "");
        dialog.dismiss();
    }

    private static void dismissCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same as onActionError, for the pelian request.
     */
    private static Unit onPelianError(String it) {
        return null;
    }

    private static Unit onPelianFailure(String it) {
        return null;
    }

    /**
     * Example: an action_id u becomes u&is_app_nav, opened with the uid shown and no sharing;
     * action_text travels as eventBanner.
     */
    private static Unit openHtml5PageAction(Context context, ActionData it) {
        handleAction(context, "wap_uid", it.getAction_id() + "&is_app_nav", it.getAction_text());
        return null;
    }

    private static Unit onHtml5PageError(String it) {
        return null;
    }

    private static Unit onHtml5PageFailure(String it) {
        return null;
    }

    /**
     * Same as onActionError, for the mini-program request.
     */
    private static Unit onAppletError(String it) {
        return null;
    }

    private static Unit onAppletFailure(String it) {
        return null;
    }

    /**
     * Only closes the alert_note dialog; no action follows.
     */
    private static void dismissAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Fills the full-screen push dialog from the JSON text in json. Keys read: title, content,
     * is_center, cancel and button, plus action, id and eventBanner for the confirm button. A
     * missing key leaves that part of the layout as inflated, except that the close icon is always
     * wired.
     */
    private static void bindNewMessageDialog(
            String json,
            Context context,
            CustomDialog dialog,
            View view) {

        // bind attaches the generated binding to the view the custom dialog hands in.
        DialogNewMessageBinding binding = DialogNewMessageBinding.bind(view);

        try {
            JSONObject jsonObject = new JSONObject(json);

            // The close icon's listener is set before any optional key is read, so the dialog can
            // be closed whenever the JSON parses, even if it has no other keys.
            binding.ivClose.setOnClickListener(new FocusLink$5(dialog));
            if (jsonObject.has("title")) {
                String title = jsonObject.getString("title");
                // The literal two characters backslash and n become a newline. For the JSON text
                // "A\\nB" the decoded string holds A, a backslash, n and B, and it is shown on two
                // lines.
                title = title.replace("\\n", "\n");//替换掉换行标记
                binding.tvTitle.setText(title);
            }

            if (jsonObject.has("content")) {
                String content = jsonObject.getString("content");
                content = content.replace("\\n", "\n");//替换掉换行标记
                binding.tvContent.setText(content);
                if (jsonObject.has("is_center")) {
                    String isCenter = jsonObject.getString("is_center");
                    // Only is_center "N" changes the gravity, to START; any other value, or no
                    // key, keeps what the layout sets. The key is read only when content is
                    // present.
                    if ("N".equals(isCenter)) {
                        binding.tvContent.setGravity(Gravity.START);
                    }
                }
            }

            if (jsonObject.has("cancel")) {
                String cancelText = jsonObject.getString("cancel");
                //cancel 为空时隐藏取消按钮
                if (TextUtils.isEmpty(cancelText)) {
                    binding.tvCancel.setVisibility(View.GONE);
                    binding.viewDivider.setVisibility(View.GONE);

                } else {
                    // A non-empty cancel text also wires the cancel click. Without a cancel key
                    // the button keeps its inflated text and gets no listener from this method.
                    binding.tvCancel.setText(cancelText);
                    binding.tvCancel.setOnClickListener(new FocusLink$6(dialog));
                }
            }

            if (jsonObject.has("button")) {
                // Without a button key the confirm button gets no listener here.
                binding.tvConfirm.setText(jsonObject.getString("button"));
                // A lambda, not an anonymous class: the compiler's FocusLink$5..$7 names are taken
                // by the listener classes of this package.
                binding.tvConfirm.setOnClickListener(v -> {
                    // Dismisses first, then dispatches. optString returns "" for a missing key, so
                    // JSON without an action leads to the early return in handleAction, unless its
                    // id ends in a document suffix and opens as openpdf.
                    dialog.doDismiss();
                    handleAction(context, jsonObject.optString("action"), jsonObject.optString("id"), jsonObject.optString("eventBanner"));
                });
            }

        } catch (JSONException e) {
            // Malformed JSON or a non-string value that getString cannot read is rethrown
            // unchecked as RuntimeException; nothing in this class catches it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does the same dispatch as openActionData, for the reply to the pelian request.
     */
    private static Unit openPelianAction(Context context, ActionData it) {
        handleAction(context, it.getAction(), it.getAction_id(), it.getAction_text());

        return null;
    }

    /**
     * The two mianshi_apply prompt buttons end here and in the next method; neither opens a
     * screen.
     */
    private static void dismissSignupPromptOk(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissSignupPromptCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Clears the shared field, as the dismiss listener also does, and then opens the login screen.
     */
    private static boolean onLoginDialogOk(Context context, com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
        loginDialog = null;
        context.startActivity(new Intent(context, LogInActivity.class));
        return false;
    }

    /**
     * With an empty id, cancel also finishes the calling activity, which must be an
     * AppCompatActivity; a non-empty id only closes the prompt.
     */
    private static boolean onLoginDialogCancel(String id, Context context, com.kongzue.dialog.util.BaseDialog baseDialog, View v) {
        loginDialog = null;
        if (TextUtils.isEmpty(id)) {
            ((AppCompatActivity) context).finish();
        }
        return false;
    }

    /**
     * Case-insensitive suffix test on the whole string for eight document extensions; null or
     * empty gives false. Examples: Report.PDF is true, notes.txt is false, and file.pdf?x=1 is
     * false because text follows the extension.
     */
    static boolean isDocumentFile(String id) {
        if (id == null || id.isEmpty()) return false;
        String lower = id.toLowerCase();
        return lower.endsWith(".pdf")
                || lower.endsWith(".docx")
                || lower.endsWith(".doc")
                || lower.endsWith(".xls")
                || lower.endsWith(".xlsx")
                || lower.endsWith(".ppt")
                || lower.endsWith(".pptx")
                || lower.endsWith(".epub");
    }

    /**
     * Passes an empty action, which the suffix check at the start of handleAction rewrites to
     * openpdf, so the document opens through the normal chain. For any other id it returns false
     * without dispatching.
     */
    public static boolean openDocumentIfFile(Context context, String id) {
        if (isDocumentFile(id)) {
            handleAction(context, "", id, "");
            return true;
        }
        return false;
    }
}
