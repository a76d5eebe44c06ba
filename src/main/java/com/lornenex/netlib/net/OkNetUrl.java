/*
 * Builds request addresses for server calls by taking a template string from ConfigUrl and filling
 * its %_NAME_% placeholders with caller values through chained String.replace calls. Each replace
 * swaps every literal, case-sensitive occurrence and leaves all other text alone, so a placeholder
 * with no matching step stays in the output and a step whose placeholder is absent changes
 * nothing. A few methods return a ConfigUrl value unchanged, one joins baseUrl and commonParams
 * itself, and the PostBean builders attach named fields to a ConfigUrl target instead of filling a
 * template. The class keeps no state, so each result depends only on ConfigUrl and the arguments.
 * Values go in verbatim, so a value holding a placeholder that a later step fills is rewritten by
 * that step, and a null value handed straight to replace throws NullPointerException.
 */
package com.lornenex.netlib.net;

import com.lornenex.netlib.net.bean.PostBean;

/**
 * Url 合成控制器：把 ConfigUrl 中模板里的 %_XXX_% 占位符替换成实际参数。
 */
public class OkNetUrl {
    /**
     * The four steps run as UID, BOBAOID, CONTENT, TYPE. Because message is inserted before the
     * TYPE step, a message containing the text "%_TYPE_%" would also have that text turned into
     * type.
     */
    public static String buildBobaoContentUrl(String uid, String bobaoId, String message, String type) {
        return ConfigUrl.bobaoArcAddUrl.replace("%_UID_%", uid).replace("%_BOBAOID_%", bobaoId).replace("%_CONTENT_%", message).replace("%_TYPE_%", type);
    }

    /**
     * Both values are strings and are inserted as given, so any page formatting happens before the
     * call. For example, p "2" puts the characters 2 where %_PAGE_% stood.
     */
    public static String buildArcListUrl(String type, String p) {
        return ConfigUrl.arcListUrl.replace("%_TYPE_%", type).replace("%_PAGE_%", p);
    }

    /**
     * index and nums become decimal text by string concatenation, so index 3 and nums 20 give "3"
     * and "20", and a negative int keeps its minus sign. The closing % keeps %_PAGE_% from
     * matching inside %_PAGE_SIZE_%, so the PAGE step cannot touch the size placeholder.
     */
    public static String buildKaodianNoticeUrl(int index, int nums) {
        return ConfigUrl.kaodianNoticeUrl.replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    public static String getUserStatusUrl(String orgUid) {
        return ConfigUrl.userStatusUrl.replace("%_UID_%", orgUid);
    }

    /**
     * Reads ConfigUrl.fapiaoListUrl and fills only %_UID_% with orgUid. Any other placeholder in
     * that template is returned as literal text.
     */
    public static String getUserProfileUrl(String orgUid) {
        return ConfigUrl.fapiaoListUrl.replace("%_UID_%", orgUid);
    }

    public static String getYdKejiUrl(String page) {
        return ConfigUrl.ydKejiUrl.replace("%_PAGE_%", page);
    }

    /**
     * Reads ConfigUrl.fapiaoAddUrl and fills UID first, then TITLE. A title is therefore never
     * touched by the UID step.
     */
    public static String buildTitledUserUrl(String orgUid, String title) {
        return ConfigUrl.fapiaoAddUrl.replace("%_UID_%", orgUid).replace("%_TITLE_%", title);
    }

    public static String getTijiaoUrl(String orgUid) {
        return ConfigUrl.tijiaoUrl.replace("%_UID_%", orgUid);
    }

    /**
     * The leading % is part of the match, so replacing %_UID_% first does not hit the "_UID_%"
     * tail of %_TS_UID_%. That placeholder is left intact for the second step to fill with tsUid.
     */
    public static String buildDeleteStudentUrl(String orgUid, String tsUid) {
        return ConfigUrl.deleteStudentUrl.replace("%_UID_%", orgUid).replace("%_TS_UID_%", tsUid);
    }

    /**
     * The feedback text is inserted before the UID step. Feedback that contains the text "%_UID_%"
     * is therefore changed to orgUid as well.
     */
    public static String buildFeedbackUrl(String fbtext, String orgUid) {
        return ConfigUrl.feedbackUrl.replace("%_FEEDBACK_CONTENT_%", fbtext).replace("%_UID_%", orgUid);
    }

    /**
     * All three values are strings inserted as given. For example, cate "5", page "1" and size
     * "10" fill %_CATE_%, %_PAGE_% and %_PAGE_SIZE_% in that order.
     */
    public static String buildCategoryPageUrl(String cate, String page, String size) {
        return ConfigUrl.cateTypeUrl.replace("%_CATE_%", cate).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", size);
    }

    /**
     * Fills uid, baomingId, score and applyId into the total-score template in parameter order.
     * score is text, so the caller decides its formatting, for example "87.5".
     */
    public static String getFirstExaminerSubmitUrl(String uid, String baomingId, String score, String applyId) {
        return ConfigUrl.totalScoreActionUrl.replace("%_UID_%", uid).replace("%_BAOMING_ID_%", baomingId).replace("%_SCORE_%", score).replace("%_APPLY_ID_%", applyId);
    }

    /**
     * Fills role, then search, then page in userFindListUrl. A search string containing "%_PAGE_%"
     * would be rewritten by the final step.
     */
    public static String buildRoleSearchUrl(String role, String search, String page) {
        return ConfigUrl.userFindListUrl.replace("%_ROLE_%", role).replace("%_SEARCH_%", search).replace("%_PAGE_%", page);
    }

    /**
     * page goes into %_PAGE_AT_%, not %_PAGE_%. A template that uses %_PAGE_% is left unfilled by
     * this method.
     */
    public static String getHotDataUrl(String page, String pageSize, String showType, String uid) {
        return ConfigUrl.hotComingUrl.replace("%_PAGE_AT_%", page).replace("%_PAGE_SIZE_%", pageSize).replace("%_SHOW_TYPE_%", showType).replace("%_UID_%", uid);
    }

    /**
     * This fills ten placeholders. buildBaomingActionSubjectUrl starts from this result, so a substitution
     * added or removed here also changes that method's output.
     */
    public static String buildBaomingActionUrl(String orgUid, String guardianUid, String applyId, String rank, String item, String jigouUid, String isGuardianBaoming, String cepingType, String isAppointExaminer, String appointExaminerUid) {
        // The ten steps follow parameter order. %_GUARDIAN_UID_%, %_JIGOU_UID_% and
        // %_APPOINT_EXAMINER_UID_% survive the first %_UID_% step because in each of them the
        // "_UID_%" tail is not directly preceded by %.
        return ConfigUrl.baomingActionUrl.replace("%_UID_%", orgUid).replace("%_GUARDIAN_UID_%", guardianUid).replace("%_APPLY_ID_%", applyId).replace("%_RANK_%", rank).replace("%_ITEM_%", item).replace("%_JIGOU_UID_%", jigouUid).replace("%_IS_GUARDIAN_BAOMING_%", isGuardianBaoming).replace("%_CEPING_TYPE_%", cepingType).replace("%_IS_APPOINT_EXAMINER_%", isAppointExaminer).replace("%_APPOINT_EXAMINER_UID_%", appointExaminerUid);
    }

    public static String buildSetUpJigouSearchUrl(String orgUid, int index, int nums, String realname) {
        // The ""+realname concatenation writes a null realname as the four letters "null" instead of throwing.
        // buildAddCoachUrl hands realname straight to replace, so there a null realname throws
        // NullPointerException.
        return ConfigUrl.setUpJigouSearchUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums).replace("%_REALNAME_%", ""+realname);
    }

    /**
     * Fills UID, PAGE and PAGE_SIZE in rankNoticeUrl. Page and size arrive as strings rather than
     * the ints used by several other paging builders.
     */
    public static String buildRankNoticeUrl(String orgUid, String page, String pageSize) {
        return ConfigUrl.rankNoticeUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize);
    }

    public static String buildBaomingActionSubjectUrl(String orgUid, String guardianUid, String applyId, String rank, String item, String jigouUid, String subjectStr, String isGuardianBaoming, String cepingType, String isAppointExaminer, String appointExaminerUid) {
        // This runs all ten substitutions of buildBaomingActionUrl first, then fills
        // %_SUBJECT_STR_% in the result. Any of those ten values that contains the text
        // "%_SUBJECT_STR_%" is rewritten to subjectStr as well. Here subjectStr sits between
        // jigouUid and isGuardianBaoming in the parameter list but is not passed to
        // buildBaomingActionUrl, so the remaining arguments move up one position in that call.
        return buildBaomingActionUrl(orgUid, guardianUid, applyId, rank, item, jigouUid, isGuardianBaoming, cepingType, isAppointExaminer, appointExaminerUid).replace("%_SUBJECT_STR_%", subjectStr);
    }

    /**
     * %_TO_UID_% is distinct from %_UID_% because its "_UID_%" tail follows an O rather than a %.
     * orgUid and toUid therefore land in their own slots. The ints are written as decimal text.
     */
    public static String buildAchievementListUrl(String orgUid, String toUid, int index, int nums) {
        return ConfigUrl.achievementListUrl.replace("%_UID_%", orgUid).replace("%_TO_UID_%", toUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    /**
     * Returns ConfigUrl.searchHotUrl as is, with no substitution.
     */
    public static String getSearchHotUrl() {
        return ConfigUrl.searchHotUrl;
    }

    public static String getGuardianRenzhengUrl() {
        return ConfigUrl.guardianRenzhengUrl;
    }

    /**
     * orgUid fills %_UID_% and jigouUid fills %_JIGOU_UID_%. The first step cannot consume the
     * second placeholder, since "_UID_%" there is preceded by U, not %.
     */
    public static String buildAddJigouActionUrl(String orgUid, String jigouUid) {
        return ConfigUrl.addJigouActionUrl.replace("%_UID_%", orgUid).replace("%_JIGOU_UID_%", jigouUid);
    }

    // The second argument is not used by this template.
    public static String buildUploadAvatarUrl(String orgUid, String itemId) {
        return ConfigUrl.uploadAvatarUrl.replace("%_UID_%", orgUid);
    }

    /**
     * There are nine steps. %_VIDEO_ID_% is filled before %_VIDEO_%, and neither token contains
     * the other, so reordering them only matters if videoId itself contains "%_VIDEO_%" or
     * "%_COVER_%".
     */
    public static String getSecondExaminerSubmitUrl(String uid, String baomingId, String score, String subjectId, String item, String rank, String videoId, String video, String cover) {
        return ConfigUrl.subjectScoreActionUrl.replace("%_UID_%", uid).replace("%_BAOMING_ID_%", baomingId).replace("%_SCORE_%", score).replace("%_SUBJECT_ID_%", subjectId).replace("%_ITEM_%", item).replace("%_RANK_%", rank).replace("%_VIDEO_ID_%", videoId).replace("%_VIDEO_%", video).replace("%_COVER_%", cover);
    }

    /**
     * The int paging values become text by concatenation, so index 1 and nums 15 give "1" and
     * "15".
     */
    public static String buildExaminerListGradeUrl(String uid, int index, int nums) {
        return ConfigUrl.examinerListGradeUrl.replace("%_UID_%", uid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    /**
     * The target token is %_TOUID_%, with no underscore between TO and UID, unlike %_TO_UID_% in
     * other builders. A template spelled the other way would keep its placeholder.
     */
    public static String buildSpaceIndexUrl(String jigouUid, String toUid) {
        return ConfigUrl.spaceIndexUrl.replace("%_UID_%", jigouUid).replace("%_TOUID_%", toUid);
    }

    /**
     * orgUid and applyId fill %_UID_% and %_APPLY_ID_%. The two never overlap because each token
     * is matched whole.
     */
    public static String buildSubmitPublicActionUrl(String orgUid, String applyId) {
        return ConfigUrl.submitPublicActionUrl.replace("%_UID_%", orgUid).replace("%_APPLY_ID_%", applyId);
    }

    /**
     * basicId fills %_BASIC_ID_% after the UID step.
     */
    public static String buildAreaDeleteActionUrl(String orgUid, String basicId) {
        return ConfigUrl.areaDeleteActionUrl.replace("%_UID_%", orgUid).replace("%_BASIC_ID_%", basicId);
    }

    public static String buildDeleteEventUrl(String uid, String id) {
        return ConfigUrl.deleteEventUrl.replace("%_UID_%", uid).replace("%_ID_%", id);
    }

    public static String buildDeleteTeacherUrl(String uid, String tsUid) {
        return ConfigUrl.deleteTeacherUrl.replace("%_UID_%", uid).replace("%_TS_UID_%", tsUid);
    }

    public static String getLocationAddUrl(String orgUid) {
        return ConfigUrl.locationAddUrl.replace("%_UID_%", orgUid);
    }

    /**
     * The ID token is written in lower case, %_bobao_arc_id_%. Since replace is case-sensitive, an
     * upper-case %_BOBAO_ARC_ID_% in this template would not be filled.
     */
    public static String buildBobaoReportUrl(String uid, String bobaoArcId) {
        return ConfigUrl.bobaoReportUrl.replace("%_UID_%", uid).replace("%_bobao_arc_id_%", bobaoArcId);
    }

    /**
     * Fills UID, TOPIC_ID and PAGE in that order.
     */
    public static String buildTiyuZsUrl(String uid, String topicId, String page) {
        return ConfigUrl.tiyuZsUrl.replace("%_UID_%", uid).replace("%_TOPIC_ID_%", topicId).replace("%_PAGE_%", page);
    }

    public static String buildRenzhengCenterUrl(String uid) {
        return ConfigUrl.renzhengCenterUrl.replace("%_UID_%", uid);
    }

    public static String buildExaminerListUrl(String uid, String page) {
        return ConfigUrl.examinerListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    /**
     * childrenUid fills %_CHILDREN_UID_%. It is untouched by the earlier %_UID_% step because the
     * % does not directly precede that tail.
     */
    public static String buildRelieveGuardianUrl(String uid, String childrenUid) {
        return ConfigUrl.relieveGuardianUrl.replace("%_UID_%", uid).replace("%_CHILDREN_UID_%", childrenUid);
    }

    /**
     * Reads ConfigUrl.areaListUrl and fills only the UID.
     */
    public static String getAreaResourcesList(String uid) {
        return ConfigUrl.areaListUrl.replace("%_UID_%", uid);
    }

    /**
     * This and the following list builders share the same pattern: uid then page into their own
     * templates, as strings inserted verbatim.
     */
    public static String buildLvliListUrl(String uid, String page) {
        return ConfigUrl.lvliListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String buildWentiListUrl(String uid, String page) {
        return ConfigUrl.wentiListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String buildXueshuListUrl(String uid, String page) {
        return ConfigUrl.xueshuListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String buildZhuzuoListUrl(String uid, String page) {
        return ConfigUrl.zhuzuoListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String buildJianzhangListUrl(String uid, String page) {
        return ConfigUrl.jianzhangListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    /**
     * Reads ConfigUrl.payListUrl and fills UID and PAGE.
     */
    public static String buildUserHistoryPageUrl(String uid, String page) {
        return ConfigUrl.payListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    /**
     * Returns ConfigUrl.winterSummerCampSearchUrl unchanged.
     */
    public static String getWinterSummerCampSearchUrl() {
        return ConfigUrl.winterSummerCampSearchUrl;
    }

    public static String buildLvliAddUrl(String uid, String content, String recordTime) {
        // "RECORD_TIME" has no %_ _% wrapper. It is replaced wherever those letters appear when
        // this call runs, and that includes any uid or content that contains them. The same applies
        // to buildXueshuAddUrl, buildJianzhangAddUrl and buildZhuzuoAddUrl, where this call
        // also comes last.
        return ConfigUrl.lvliAddUrl.replace("%_UID_%", uid).replace("%_CONTENT_%", content).replace("RECORD_TIME", recordTime);
    }

    /**
     * Fills title before content. A title containing "%_CONTENT_%" would therefore be replaced by
     * content in the final step.
     */
    public static String buildWentiAddUrl(String uid, String title, String content) {
        return ConfigUrl.wentiAddUrl.replace("%_UID_%", uid).replace("%_TITLE_%", title).replace("%_CONTENT_%", content);
    }

    /**
     * Eight steps run, and the replace order differs from the parameter order: pageSize is
     * inserted last, after searchContent. Free search text containing "%_PAGE_SIZE_%" would become
     * pageSize.
     */
    public static String buildProvinceSearchUrl(String uid, String province, String zhuguanJigouId, String age, String itemNumber, String page, String pageSize, String searchContent) {
        return ConfigUrl.winterSummerCampUrl.replace("%_UID_%", uid).replace("%_PROVINCE_%", province).replace("%_ZHUGUAN_JIGOU_ID_%", zhuguanJigouId).replace("%_AGE_%", age).replace("%_ITEM_NUMBER_%", itemNumber).replace("%_PAGE_%", page).replace("%_SEARCH_CONTENT_%", searchContent).replace("%_PAGE_SIZE_%", pageSize);
    }

    /**
     * id is filled before uid here. The result is the same either way, because neither token
     * contains the other.
     */
    public static String buildDeleteProductUrl(String id, String uid) {
        return ConfigUrl.deleteProductUrl.replace("%_ID_%", id).replace("%_UID_%", uid);
    }

    public static String buildLvliDeleteUrl(String id, String uid) {
        return ConfigUrl.lvliDeleteUrl.replace("%_ID_%", id).replace("%_UID_%", uid);
    }

    /**
     * Returns ConfigUrl.getProvenceUrl unchanged.
     */
    public static String getProvenceUrl() {
        return ConfigUrl.getProvenceUrl;
    }

    /**
     * Returns a PostBean aimed at ConfigUrl.loginOrgUrl. It carries four fields keyed user_mobile,
     * user_password, login_source and user_mobile_code, taken from mobile, password, loginSource
     * and mobileCode.
     */
    public static PostBean buildMobileLoginBean(String mobile, String password, String name, String loginSource, String mobileCode) {
        return new PostBean(ConfigUrl.loginOrgUrl)
                .put("user_mobile", mobile)
                .put("user_password", password)
                .put("login_source", loginSource)
                .put("user_mobile_code", mobileCode);
    }

    public static String getXieyiUrl() {
        return ConfigUrl.xieyiUrl;
    }

    /**
     * uid, guardianId and guardianUid fill three distinct tokens. %_GUARDIAN_UID_% is not matched
     * by the earlier %_UID_% step.
     */
    public static String buildGuardianUrl(String uid, String guardianId, String guardianUid) {
        return ConfigUrl.agreeBdGuardianUrl.replace("%_UID_%", uid).replace("%_GUARDIAN_ID_%", guardianId).replace("%_GUARDIAN_UID_%", guardianUid);
    }

    /**
     * Same four field keys and values as buildMobileLoginBean, but the PostBean targets
     * ConfigUrl.loginPersonUrl.
     */
    public static PostBean buildPasswordLoginBean(String mobile, String password, String name, String loginSource, String mobileCode) {
        return new PostBean(ConfigUrl.loginPersonUrl)
                .put("user_mobile", mobile)
                .put("user_password", password)
                .put("login_source", loginSource)
                .put("user_mobile_code", mobileCode);
    }

    /**
     * Uses the same three tokens and order as buildRoleSearchUrl but reads
     * ConfigUrl.userSearchListUrl.
     */
    public static String buildRoleSearchPagedUrl(String role, String search, String page) {
        return ConfigUrl.userSearchListUrl.replace("%_ROLE_%", role).replace("%_SEARCH_%", search).replace("%_PAGE_%", page);
    }

    /**
     * Reads ConfigUrl.bdGuardianListUrl and fills only the UID.
     */
    public static String getChildrenLookBindList(String uid) {
        return ConfigUrl.bdGuardianListUrl.replace("%_UID_%", uid);
    }

    public static String getCommonUrl() {
        return ConfigUrl.commonUrl;
    }

    /**
     * appWelcome is filled before uid. A value containing "%_UID_%" would be rewritten by the
     * second step.
     */
    public static String buildWelcomeUrl(String appWelcome, String uid) {
        return ConfigUrl.appWelcomeUrl.replace("%_APP_WELCOME_%", appWelcome).replace("%_UID_%", uid);
    }

    /**
     * applyId is written into the %_BAOMING_ID_% token.
     */
    public static String buildMyTicketUrl(String uid, String applyId) {
        return ConfigUrl.myTicketUrl.replace("%_UID_%", uid).replace("%_BAOMING_ID_%", applyId);
    }

    /**
     * The uid argument is written into %_ORDER_NUMBER_% of ConfigUrl.wxPrepayUrl. This is the only
     * substitution.
     */
    public static String buildOrderStatusUrl(String uid) {
        return ConfigUrl.wxPrepayUrl.replace("%_ORDER_NUMBER_%", uid);
    }

    /**
     * examId fills %_EXAM_ID_% in ConfigUrl.baomingDetailUrl.
     */
    public static String buildExamUrl(String examId) {
        return ConfigUrl.baomingDetailUrl.replace("%_EXAM_ID_%", examId);
    }

    /**
     * Built by concatenation rather than a template: baseUrl, the fixed Message path and query,
     * the uid, then commonParams. Concatenation writes a null uid as "null" instead of throwing.
     * For example, uid "42" yields baseUrl +
     * "index.php?m=Api&c=Message&a=markAllMessageRead&uid=42" + commonParams.
     */
    public static String buildMarkAllReadUrl(String uid) {
        return ConfigUrl.baseUrl + "index.php?m=Api&c=Message&a=markAllMessageRead&uid="+uid+ConfigUrl.commonParams;
    }

    public static String getRenzhengItemListUrl() {
        return ConfigUrl.renzhengItemListUrl;
    }

    /**
     * Fills PAGE, then PAGE_SIZE, then UID. The order matters only if page or pageSize contain one
     * of the later tokens.
     */
    public static String buildCoachBaomingUrl(String page, String pageSize, String uid) {
        return ConfigUrl.coachBaomingUrl.replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize).replace("%_UID_%", uid);
    }

    /**
     * Fills UID, TYPE and PAGE in messageListUrl.
     */
    public static String buildMessageListUrl(String uid, String type, String page) {
        return ConfigUrl.messageListUrl.replace("%_UID_%", uid).replace("%_TYPE_%", type).replace("%_PAGE_%", page);
    }

    public static String buildTeacherListUrl(String uid, String page) {
        return ConfigUrl.teacherListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String getCourseListUrl() {
        return ConfigUrl.courseListUrl;
    }

    /**
     * Reads messageIndexUrl and fills only the UID.
     */
    public static String buildMessageIndexUrl(String orgUid) {
        return ConfigUrl.messageIndexUrl.replace("%_UID_%", orgUid);
    }

    public static String buildXueshuAddUrl(String uid, String title, String content, String recordTime) {
        return ConfigUrl.xueshuAddUrl.replace("%_UID_%", uid).replace("%_TITLE_%", title).replace("%_CONTENT_%", content).replace("RECORD_TIME", recordTime);
    }
    
    /**
     * Fills PAGE and PAGE_SIZE in examListUrl from string arguments.
     */
    public static String buildExamListUrl(String page, String pageSize) {
        return ConfigUrl.examListUrl.replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize);
    }

    public static String buildRenzhengTypeUrl(String uid) {
        return ConfigUrl.renzhengTypeUrl.replace("%_UID_%", uid);
    }

    /**
     * Fills id then uid, the same as the other delete builders that take id first.
     */
    public static String buildWentiDeleteUrl(String id, String uid) {
        return ConfigUrl.wentiDeleteUrl.replace("%_ID_%", id).replace("%_UID_%", uid);
    }

    /**
     * kaodianId fills %_KAODIAN_ID_% in ConfigUrl.examDetailUrl.
     */
    public static String buildKaodianUrl(String kaodianId) {
        return ConfigUrl.examDetailUrl.replace("%_KAODIAN_ID_%", kaodianId);
    }

    /**
     * Fills UID, TYPE and PAGE in myBaomingUrl, in parameter order.
     */
    public static String buildMyBaomingUrl(String uid, String type, String page) {
        return ConfigUrl.myBaomingUrl.replace("%_UID_%", uid).replace("%_TYPE_%", type).replace("%_PAGE_%", page);
    }

    /**
     * Fills BOBAOID, UID, PAGE and PAGE_SIZE. The paging values arrive as strings p and pageSize.
     */
    public static String buildBobaoCommentListUrl(String bobaoId, String uid, String p, String pageSize) {
        return ConfigUrl.bobaoCommentListUrl.replace("%_BOBAOID_%", bobaoId).replace("%_UID_%", uid).replace("%_PAGE_%", p).replace("%_PAGE_SIZE_%", pageSize);
    }

    /**
     * The replace order is USER_MOBILE, PCODE, PECODE, UID, TYPE, so uid is filled before type
     * even though type comes first in the parameters. %_PCODE_% is not a substring of %_PECODE_%,
     * so the two codes cannot overwrite each other.
     */
    public static String buildMobileVerifyUrl(String userMobile, String pcode, String pecode, String type, String uid) {
        return ConfigUrl.getCodeUrl.replace("%_USER_MOBILE_%", userMobile).replace("%_PCODE_%", pcode).replace("%_PECODE_%", pecode).replace("%_UID_%", uid).replace("%_TYPE_%", type);
    }

    /**
     * The token "_ENTERPOT_" has no % around it. Every occurrence of those characters anywhere in
     * enterpotUrl is replaced by type, including any that form part of a longer word.
     */
    public static String buildEnterpotUrl(String type) {
        return ConfigUrl.enterpotUrl.replace("_ENTERPOT_", type);
    }

    /**
     * There are six steps. %_CID_% is distinct from %_BOBAOID_% and %_UID_%, since every token is
     * matched whole with its delimiters.
     */
    public static String buildBobaoArcListUrl(String bobaoId, String page, String pageSize, String uid, String cid, String type) {
        return ConfigUrl.bobaoArcListUrl.replace("%_BOBAOID_%", bobaoId).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize).replace("%_UID_%", uid).replace("%_CID_%", cid).replace("%_TYPE_%", type);
    }

    public static String buildBdDelChildrenUrl(String uid, String guardianId) {
        return ConfigUrl.bdDelChildrenUrl.replace("%_UID_%", uid).replace("%_GUARDIAN_ID_%", guardianId);
    }

    /**
     * Fills ARC_ID and PAGE in arcDetailUrl.
     */
    public static String buildArcDetailUrl(String arcId, String page) {
        return ConfigUrl.arcDetailUrl.replace("%_ARC_ID_%", arcId).replace("%_PAGE_%", page);
    }

    /**
     * time fills %_TIME_% in bobaoNewCountUrl as given, so its format is set by the caller.
     */
    public static String buildBobaoTimeUrl(String bobaoId, String time) {
        return ConfigUrl.bobaoNewCountUrl.replace("%_BOBAOID_%", bobaoId).replace("%_TIME_%", time);
    }

    public static String buildActivityListUrl(String page) {
        return ConfigUrl.activityListUrl.replace("%_PAGE_%", page);
    }

    /**
     * Like buildRelieveGuardianUrl, but on relieveGuardianGUrl and with an extra %_GUARDIAN_ID_%
     * step before the child UID.
     */
    public static String buildRelieveGuardianGUrl(String uid, String guardianId, String childrenUid) {
        return ConfigUrl.relieveGuardianGUrl.replace("%_UID_%", uid).replace("%_GUARDIAN_ID_%", guardianId).replace("%_CHILDREN_UID_%", childrenUid);
    }

    /**
     * Fills SEARCH, PAGE and TOPIC_ID in searchListUrl. Search text containing "%_PAGE_%" would be
     * rewritten by the second step.
     */
    public static String getNewsSearchUrl(String search, String page, String topicId) {
        return ConfigUrl.searchListUrl.replace("%_SEARCH_%", search).replace("%_PAGE_%", page).replace("%_TOPIC_ID_%", topicId);
    }

    /**
     * The last step replaces the whole token "%_&last_bobao_comment_id=_%", including the
     * "&last_bobao_comment_id=" inside it, so only lastCommentId appears in that spot. For
     * example, lastCommentId "" removes the token entirely, and "&last_bobao_comment_id=9"
     * restores a parameter with value 9.
     */
    public static String buildBobaoCommentDetailUrl(String bobaoCommentId, String bobaoId, String uid, String page, String pageSize, String lastCommentId) {
        return ConfigUrl.bobaoMoreCommentListUrl.replace("%_bobao_comment_id_%", bobaoCommentId).replace("%_BOBAOID_%", bobaoId).replace("%_UID_%", uid).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize).replace("%_&last_bobao_comment_id=_%", lastCommentId);
    }

    public static String buildProductListAltUrl(String uid, String page) {
        return ConfigUrl.productListAltUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    /**
     * Same token set as buildAchievementListUrl, but reads rankScoreListUrl. index and nums are
     * written as decimal text.
     */
    public static String buildRankScoreListUrl(String uid, String toUid, int index, int nums) {
        return ConfigUrl.rankScoreListUrl.replace("%_UID_%", uid).replace("%_TO_UID_%", toUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    /**
     * Fills UID and ORDER_NUMBER in myPayDetailUrl.
     */
    public static String getPayOrderDetailUrl(String uid, String orderNumber) {
        return ConfigUrl.myPayDetailUrl.replace("%_UID_%", uid).replace("%_ORDER_NUMBER_%", orderNumber);
    }

    /**
     * This template uses %_BOBAO_ID_% and %_BOBAO_ARC_ID_%, upper case with underscores, unlike
     * %_BOBAOID_% and %_bobao_arc_id_% elsewhere. commentContent goes in last, so nothing after it
     * can alter the comment text.
     */
    public static String buildCommentSubmitUrl(String uid, String pid, String bobaoId, String bobaoArcId, String bobaoCommentId, String commentContent) {
        return ConfigUrl.bobaoCommentAddFieldsUrl.replace("%_UID_%", uid).replace("%_PID_%", pid).replace("%_BOBAO_ID_%", bobaoId).replace("%_BOBAO_ARC_ID_%", bobaoArcId).replace("%_BOBAO_COMMENT_ID_%", bobaoCommentId).replace("%_BOBAO_COMMENT_CONTENT_%", commentContent);
    }

    public static String getDeclareActionUrl() {
        return ConfigUrl.declareActionUrl;
    }

    /**
     * Fills UID, then PAGE and PAGE_SIZE from ints as decimal text.
     */
    public static String getMyStudentsUrl(String uid, int index, int nums) {
        return ConfigUrl.myStudentUrl.replace("%_UID_%", uid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    // Recipient fields are left empty in this variant.
    public static String buildOrderSubmitUrl(String uid, String orderNumber, String orderPrice, String orderTo, String fapiaoTitle, String address, String orderNote, String payType, String dictId, String addressId) {
        // Runs the same thirteen steps, in the same order, on the same payActionV6FieldsUrl
        // template as buildOrderFullUrl. For the three recipient tokens the empty string removes
        // the token, leaving whatever text surrounds it.
        return ConfigUrl.payActionV6FieldsUrl.replace("%_UID_%", uid).
                replace("%_ORDER_NUMBER_%", orderNumber).
                replace("%_ORDER_PRICE_%", orderPrice).
                replace("%_ORDER_TO_%", orderTo).
                replace("%_FAPIAO_TITLE_%", fapiaoTitle).
                replace("%_ADDRESS_%", address).
                replace("%_ORDER_NOTE_%", orderNote).
                replace("%_PAY_TYPE_%", payType).
                replace("%_DICT_ID_%", dictId).
                replace("%_RECIPIENT_REALNAME_%", "").
                replace("%_TEL_%", "").
                replace("%_RECIPIENT_ADDRESS_%", "").
                replace("%_ADDRESS_ID_%", addressId);
    }

    /**
     * Fills the lower-case %_bobao_arc_id_% token, then UID, then %_COMMENT_CONTENT_%.
     */
    public static String buildCommentPostUrl(String bobaoArcId, String uid, String commentContent) {
        return ConfigUrl.bobaoCommentAddUrl.replace("%_bobao_arc_id_%", bobaoArcId).replace("%_UID_%", uid).replace("%_COMMENT_CONTENT_%", commentContent);
    }

    public static String getReportActionUrl() {
        return ConfigUrl.reportActionUrl;
    }

    /**
     * id fills %_ID_% in videoPicDetailUrl.
     */
    public static String buildDetailUrl(String id) {
        return ConfigUrl.videoPicDetailUrl.replace("%_ID_%", id);
    }

    /**
     * Calling this with "" for recipientRealname, tel and recipientAddress produces exactly the
     * result of buildOrderSubmitUrl with the same other arguments. Unlike that method, a null
     * recipient value here throws NullPointerException.
     */
    public static String buildOrderFullUrl(String uid, String orderNumber, String orderPrice, String orderTo, String fapiaoTitle, String address, String orderNote, String payType, String dictId, String recipientRealname, String tel, String recipientAddress, String addressId) {
        return ConfigUrl.payActionV6FieldsUrl.replace("%_UID_%", uid).
                replace("%_ORDER_NUMBER_%", orderNumber).
                replace("%_ORDER_PRICE_%", orderPrice).
                replace("%_ORDER_TO_%", orderTo).
                replace("%_FAPIAO_TITLE_%", fapiaoTitle).
                replace("%_ADDRESS_%", address).
                replace("%_ORDER_NOTE_%", orderNote).
                replace("%_PAY_TYPE_%", payType).
                replace("%_DICT_ID_%", dictId).
                replace("%_RECIPIENT_REALNAME_%", recipientRealname).
                replace("%_TEL_%", tel).
                replace("%_RECIPIENT_ADDRESS_%", recipientAddress).
                replace("%_ADDRESS_ID_%", addressId);
    }

    /**
     * Five steps, including the lower-case %_bobao_arc_id_% token, which replace matches only in
     * that exact case.
     */
    public static String buildBobaoArcDetailUrl(String bobaoId, String bobaoArcId, String uid, String page, String pageSize) {
        return ConfigUrl.bobaoArcDetailUrl.replace("%_BOBAOID_%", bobaoId).replace("%_bobao_arc_id_%", bobaoArcId).replace("%_UID_%", uid).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize);
    }

    /**
     * Fills UID and ACTIVITY_ID in activityDetailUrl. This is a different template from the two
     * used by buildActivityToggleUrl.
     */
    public static String buildActivityUrl(String uid, String activityId) {
        return ConfigUrl.activityDetailUrl.replace("%_UID_%", uid).replace("%_ACTIVITY_ID_%", activityId);
    }

    /**
     * Returns ConfigUrl.getHearderUrl unchanged.
     */
    public static String getHearderUrl() {
        return ConfigUrl.getHearderUrl;
    }

    /**
     * Returns a PostBean aimed at ConfigUrl.regOrgUrl with fields user_mobile, user_password, code
     * and type. registerType is sent under the key "type".
     */
    public static PostBean buildRegisterBean(String mobile, String password, String code, String registerType) {
        return new PostBean(ConfigUrl.regOrgUrl)
                .put("user_mobile", mobile)
                .put("user_password", password)
                .put("code", code)
                .put("type", registerType);
    }

    public static String buildStudentListUrl(String uid, String page) {
        return ConfigUrl.studentListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    /**
     * coachUid fills %_COACH_UID_%, which the earlier %_UID_% step does not match.
     */
    public static String buildCoachUrl(String uid, String coachUid) {
        return ConfigUrl.addCoachActionUrl.replace("%_UID_%", uid).replace("%_COACH_UID_%", coachUid);
    }

    public static String buildApplySkillKaodianUrl(String uid) {
        return ConfigUrl.applySkillKaodianUrl.replace("%_UID_%", uid);
    }

    /**
     * price goes into %_PRICE_%, not the %_ORDER_PRICE_% token used by the order builders.
     */
    public static String getPayOrderListUrl(String uid, String orderNumber, String orderTo, String price, String dictId) {
        return ConfigUrl.payFormNewUrl.replace("%_UID_%", uid).replace("%_ORDER_NUMBER_%", orderNumber).replace("%_ORDER_TO_%", orderTo).replace("%_PRICE_%", price).replace("%_DICT_ID_%", dictId);
    }

    public static String buildJianzhangAddUrl(String uid, String title, String content, String recordTime) {
        return ConfigUrl.jianzhangAddUrl.replace("%_UID_%", uid).replace("%_TITLE_%", title).replace("%_CONTENT_%", content).replace("RECORD_TIME", recordTime);
    }

    public static String buildVideoPicAddUrl(String orgUid) {
        return ConfigUrl.videoPicAddUrl.replace("%_UID_%", orgUid);
    }

    /**
     * Fills JIGOU_UID, ITEM and RANK in getGradeInfoUrl.
     */
    public static String buildGetGradeInfoUrl(String jigouUid, String item, String rank) {
        return ConfigUrl.getGradeInfoUrl.replace("%_JIGOU_UID_%", jigouUid).replace("%_ITEM_%", item).replace("%_RANK_%", rank);
    }

    /**
     * String.valueOf gives the same decimal text as concatenation, for example page 2 and pageSize
     * 20 become "2" and "20".
     */
    public static String buildScorePublicListUrl(String loginUid, String jigouUid, String item, String source, int page, int pageSize) {
        return ConfigUrl.scorePublicListUrl.replace("%_LOGIN_UID_%", loginUid).replace("%_JIGOU_UID_%", jigouUid).replace("%_ITEM_%", item).replace("%_SOURCE_%", source).replace("%_PAGE_%", String.valueOf(page)).replace("%_PAGE_SIZE_%", String.valueOf(pageSize));
    }

    public static String buildXueshuDeleteUrl(String id, String uid) {
        return ConfigUrl.xueshuDeleteUrl.replace("%_ID_%", id).replace("%_UID_%", uid);
    }

    /**
     * lat and lng arrive as strings and are inserted as given, so coordinate precision is whatever
     * the caller formatted.
     */
    public static String buildLocationUrl(String uid, String item, String address, String lat, String lng) {
        return ConfigUrl.locationAddActionUrl.replace("%_UID_%", uid).replace("%_ITEM_%", item).replace("%_ADDRESS_%", address).replace("%_LAT_%", lat).replace("%_LNG_%", lng);
    }

    public static String buildActivityToggleUrl(String activityId, boolean toggled) {
        // The boolean selects one of two templates, and the same ID substitution is then applied
        // to it. Each template needs its own %_ACTIVITY_ID_% placeholder, or activityId is dropped
        // for that state.
        return (toggled ? ConfigUrl.activityDetailAUrl : ConfigUrl.activityDetailGUrl).replace("%_ACTIVITY_ID_%", activityId);
    }

    /**
     * rank is filled before examTime although examTime comes first in the parameters. The ints are
     * converted with String.valueOf.
     */
    public static String buildExamTimeListUrl(String loginUid, String jigouUid, String item, String source, String examTime, String rank, int page, int pageSize) {
        return ConfigUrl.scorePublicListExamUrl.replace("%_LOGIN_UID_%", loginUid).replace("%_JIGOU_UID_%", jigouUid).replace("%_ITEM_%", item).replace("%_SOURCE_%", source).replace("%_RANK_%", rank).replace("%_EXAM_TIME_%", examTime).replace("%_PAGE_%", String.valueOf(page)).replace("%_PAGE_SIZE_%", String.valueOf(pageSize));
    }

    /**
     * page is filled before topicId, the reverse of the parameter order.
     */
    public static String buildTopicListUrl(String topicId, String page) {
        return ConfigUrl.topicDetailUrl.replace("%_PAGE_%", page).replace("%_TOPIC_ID_%", topicId);
    }

    /**
     * title and content fill %_HONOR_TITLE_% and %_HONOR_CONTENT_% in ConfigUrl.addRongyuUrl.
     */
    public static String buildHonorUrl(String uid, String title, String content) {
        return ConfigUrl.addRongyuUrl.replace("%_UID_%", uid).replace("%_HONOR_TITLE_%", title).replace("%_HONOR_CONTENT_%", content);
    }

    public static String buildMyCoachUrl(String orgUid, int index, int nums) {
        return ConfigUrl.myCoachUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    /**
     * baomingId fills %_BAOMING_ID_% in scoreListUrl.
     */
    public static String buildScoreListUrl(String baomingId) {
        return ConfigUrl.scoreListUrl.replace("%_BAOMING_ID_%", baomingId);
    }

    public static String buildEventListUrl(String orgUid, String page) {
        return ConfigUrl.eventListUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", page);
    }

    public static String buildStudentAddSaveUrl(String uid, String tsUid) {
        return ConfigUrl.studentAddSaveUrl.replace("%_UID_%", uid).replace("%_TS_UID_%", tsUid);
    }

    /**
     * jigouUid fills %_UID_%. Paging ints become decimal text, and source is filled last.
     */
    public static String buildInvigilateListUrl(String jigouUid, int index, int nums, String source) {
        return ConfigUrl.invigilateListUrl.replace("%_UID_%", jigouUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums).replace("%_SOURCE_%", source);
    }

    public static String getAreaActionUrl() {
        return ConfigUrl.areaActionUrl;
    }

    public static String buildZhuzuoAddUrl(String uid, String title, String content, String recordTime) {
        return ConfigUrl.zhuzuoAddUrl.replace("%_UID_%", uid).replace("%_TITLE_%", title).replace("%_CONTENT_%", content).replace("RECORD_TIME", recordTime);
    }

    /**
     * search is a string inserted as given, while page is an int turned into decimal text.
     */
    public static String getAddTeacherListUrl(String jigouUid, String search, int page) {
        return ConfigUrl.teacherAddUrl.replace("%_UID_%", jigouUid).replace("%_SEARCH_%", search).replace("%_PAGE_%", ""+page);
    }

    public static String buildMyExamRecordUrl(String jigouUid, String toUid, int index, int nums) {
        return ConfigUrl.myExamRecordUrl.replace("%_UID_%", jigouUid).replace("%_TO_UID_%", toUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    /**
     * Returns ConfigUrl.regJigou515Url unchanged.
     */
    public static String jigouRegisterUrl() {
        return ConfigUrl.regJigou515Url;
    }

    public static String buildZhuzuoDeleteUrl(String id, String uid) {
        return ConfigUrl.zhuzuoDeleteUrl.replace("%_ID_%", id).replace("%_UID_%", uid);
    }

    public static String getAddTeacherUrl(String uid, String tsUid) {
        return ConfigUrl.teacherAddSaveUrl.replace("%_UID_%", uid).replace("%_TS_UID_%", tsUid);
    }

    /**
     * Fills only UID and PAGE. This template receives no page size from this method.
     */
    public static String getNowStudentsUrl(String orgUid, int index) {
        return ConfigUrl.myNowStudentUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index);
    }

    public static String getApplySkillKaodianActionUrl() {
        return ConfigUrl.applySkillKaodianActionUrl;
    }

    public static String buildPhotoAddUrl(String uid) {
        return ConfigUrl.photoAddUrl.replace("%_UID_%", uid);
    }

    public static String getBindChildrenList(String uid) {
        return ConfigUrl.bdChildrenListUrl.replace("%_UID_%", uid);
    }

    public static String getComplaintUrl() {
        return ConfigUrl.complaintUrl;
    }


    public static String buildVideoAddUrl(String uid) {
        return ConfigUrl.videoAddUrl.replace("%_UID_%", uid);
    }

    public static String getSignUseHelpUrl() {
        return ConfigUrl.signUseHelpUrl;
    }

    public static String buildSpaceIndexAltUrl(String jigouUid, String toUid) {
        return ConfigUrl.spaceIndexAltUrl.replace("%_UID_%", jigouUid).replace("%_TOUID_%", toUid);
    }

    /**
     * The uid argument fills %_ORDER_NUMBER_% of ConfigUrl.alipayPrepayUrl, mirroring
     * buildOrderStatusUrl on a different template.
     */
    public static String buildOrderCancelUrl(String uid) {
        return ConfigUrl.alipayPrepayUrl.replace("%_ORDER_NUMBER_%", uid);
    }

    public static String getScoreEnteringExamineeUrl(String applyId, String jigouUid, int search, int index, int nums) {
        // The int search goes into %_SEARCH_% as decimal text, so 0 becomes "0" and not an empty
        // search.
        return ConfigUrl.scoreExamineeListUrl.replace("%_APPLY_ID_%", applyId).replace("%_UID_%", jigouUid).replace("%_SEARCH_%", ""+search).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    public static String buildExpertPageUrl(String page, String pageSize, String expertType, String type, String key) {
        // "KEY" is matched as bare text and replaced last. It therefore replaces those three
        // letters anywhere in the URL built so far, including inside the four values inserted
        // before it and any other occurrence in the template. For example, a value "MONKEY"
        // becomes "MON" followed by key.
        return ConfigUrl.expertListUrl.replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize).replace("%_EXPERT_TYPE_%", expertType).replace("%_TYPE_%", type).replace("KEY", key);
    }

    /**
     * Same four tokens as buildSetUpJigouSearchUrl, but reads addCoachUrl.
     */
    public static String buildAddCoachUrl(String orgUid, int index, int nums, String realname) {
        return ConfigUrl.addCoachUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums).replace("%_REALNAME_%", realname);
    }

    /**
     * Fills APPLY_ID, UID and BAOMING_ID in scoreEntryListUrl.
     */
    public static String getScoreEnteringSubjectUrl(String applyId, String jigouUid, String baomingId) {
        return ConfigUrl.scoreEntryListUrl.replace("%_APPLY_ID_%", applyId).replace("%_UID_%", jigouUid).replace("%_BAOMING_ID_%", baomingId);
    }

    /**
     * Five distinct tokens. %_ID_% is not matched inside %_TO_UID_% or %_PCODE_%, so the order of
     * these steps does not change the result.
     */
    public static String buildScanSignUrl(String uid, String toUid, String id, String pcode, String pecode) {
        return ConfigUrl.scanSignUrl.replace("%_UID_%", uid).replace("%_TO_UID_%", toUid).replace("%_ID_%", id).replace("%_PCODE_%", pcode).replace("%_PECODE_%", pecode);
    }

    public static String buildCommentAddUrl(String uid, String message, String arcId, String cid, String content, String requestTime) {
        // Two tokens, "%_CSEACONTENT _%" and "%_REQUEST_TIME _%", contain a space before the
        // closing "_%". replace matches them character for character, so only template text
        // spelled with that space is filled.
        return ConfigUrl.commentAddUrl.replace("%_UID_%", uid).replace("%_MESSAGE_%", message).replace("%_ARC_ID_%", arcId).replace("%_CID_%", cid).replace("%_CSEACONTENT _%", content).replace("%_REQUEST_TIME _%", requestTime);
    }

    /**
     * Seven steps in parameter order. A search value containing "%_PAGE_%" or "%_PAGE_SIZE_%"
     * would be rewritten by the final two.
     */
    public static String buildPublicListUrl(String uid, String item, String rank, String source, String search, String page, String pageSize) {
        return ConfigUrl.publicListUrl.replace("%_UID_%", uid).replace("%_ITEM_%", item).replace("%_RANK_%", rank).replace("%_SOURCE_%", source).replace("%_SEARCH_%", search).replace("%_PAGE_%", page).replace("%_PAGE_SIZE_%", pageSize);
    }

    /**
     * Fills UID, TYPE and ARC_ID in messageUpdateUrl.
     */
    public static String buildMessageUpdateUrl(String uid, String type, String arcId) {
        return ConfigUrl.messageUpdateUrl.replace("%_UID_%", uid).replace("%_TYPE_%", type).replace("%_ARC_ID_%", arcId);
    }

    public static String buildProductListUrl(String orgUid, String page) {
        return ConfigUrl.productListUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", page);
    }

    /**
     * Same paging conversion as the other int-based builders, but with no realname step.
     */
    public static String buildSetUpJigouUrl(String orgUid, int index, int nums) {
        return ConfigUrl.setUpJigouUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    public static String buildUserEditSaveUrl(String uid) {
        return ConfigUrl.userEditSaveUrl.replace("%_UID_%", uid);
    }

    /**
     * Here uid is filled before id, the reverse of the other delete builders that take id first.
     */
    public static String buildJianzhangDeleteUrl(String uid, String id) {
        return ConfigUrl.jianzhangDeleteUrl.replace("%_UID_%", uid).replace("%_ID_%", id);
    }

    /**
     * isSetUp is a string inserted verbatim into %_IS_SET_UP_%.
     */
    public static String buildSetupUrl(String userId, String jigouUid, String isSetUp) {
        return ConfigUrl.setUpJigouActionUrl.replace("%_UID_%", userId).replace("%_JIGOU_UID_%", jigouUid).replace("%_IS_SET_UP_%", isSetUp);
    }

    /**
     * lng is filled before lat, the reverse of the parameter order, and poiname comes last.
     */
    public static String buildAddressUrl(String uid, String address, String lat, String lng, String poiname) {
        return ConfigUrl.locationActionUrl.replace("%_UID_%", uid).replace("%_ADDRESS_%", address).replace("%_LNG_%", lng).replace("%_LAT_%", lat).replace("%_POINAME_%", poiname);
    }

    public static String buildBobaoArcDeleteUrl(String uid, String bobaoArcId) {
        return ConfigUrl.bobaoArcDeleteUrl.replace("%_UID_%", uid).replace("%_bobao_arc_id_%", bobaoArcId);
    }

    /**
     * Fills UID and int paging values in scanSignListUrl.
     */
    public static String getSigninExamineeUrl(String orgUid, int index, int nums) {
        return ConfigUrl.scanSignListUrl.replace("%_UID_%", orgUid).replace("%_PAGE_%", ""+index).replace("%_PAGE_SIZE_%", ""+nums);
    }

    public static String buildTopicSearchUrl(String search, String topicId) {
        return ConfigUrl.searchResultUrl.replace("%_SEARCH_%", search).replace("%_TOPIC_ID_%", topicId);
    }

    /**
     * Fills the lower-case %_bobao_arc_id_% token and %_TS_UID_% in bobaoZanAddUrl.
     */
    public static String buildBobaoZanAddUrl(String bobaoArcId, String tsUid) {
        return ConfigUrl.bobaoZanAddUrl.replace("%_bobao_arc_id_%", bobaoArcId).replace("%_TS_UID_%", tsUid);
    }

    public static String buildScanSignDetailUrl(String applyId) {
        return ConfigUrl.scanSignDetailUrl.replace("%_APPLY_ID_%", applyId);
    }

    public static String buildRongyuListUrl(String uid, String page) {
        return ConfigUrl.rongyuListUrl.replace("%_UID_%", uid).replace("%_PAGE_%", page);
    }

    public static String buildUserEditUrl(String uid) {
        return ConfigUrl.userEditUrl.replace("%_UID_%", uid);
    }

    /**
     * source fills %_SOURCE_% in ConfigUrl.autographCloudUrl. This is the only substitution.
     */
    public static String getTencentUploadSignUrl(String source) {
        return ConfigUrl.autographCloudUrl.replace("%_SOURCE_%", source);
    }

    public static String buildDeleteRongyuUrl(String orgUid, String id) {
        return ConfigUrl.deleteRongyuUrl.replace("%_UID_%", orgUid).replace("%_ID_%", id);
    }

    /**
     * Fills ID, UID, TITLE and CONTENT. A title containing "%_CONTENT_%" would be replaced by
     * content in the last step.
     */
    public static String buildEditUrl(String id, String uid, String title, String content) {
        return ConfigUrl.videoPicEditUrl.replace("%_ID_%", id).replace("%_UID_%", uid).replace("%_TITLE_%", title).replace("%_CONTENT_%", content);
    }

    public static String buildSportEducationUrl(String uid) {
        return ConfigUrl.ydEduUrl.replace("%_UID_%", uid);
    }

    /**
     * Returns a PostBean aimed at ConfigUrl.regPersonUrl with only three fields: user_mobile,
     * user_password and code.
     */
    public static PostBean buildCodeLoginBean(String mobile, String password, String code) {
        return new PostBean(ConfigUrl.regPersonUrl)
                .put("user_mobile", mobile)
                .put("user_password", password)
                .put("code", code);
    }

    /**
     * Fills UID and CEPING_TYPE in rankIntroduceIndexUrl.
     */
    public static String buildCepingUrl(String userId, String cepingType) {
        return ConfigUrl.rankIntroduceIndexUrl.replace("%_UID_%", userId).replace("%_CEPING_TYPE_%", cepingType);
    }

    public static String getVerifyUrl() {
        return ConfigUrl.verifyUrl;
    }

    /**
     * Reads ConfigUrl.addressListUrl and fills only the UID.
     */
    public static String buildUserCollectUrl(String uid) {
        return ConfigUrl.addressListUrl.replace("%_UID_%", uid);
    }

    public static String buildBaomingFieldsUrl(String loginUid, String jigouUid, String item) {
        // The last step replaces %_MEDO_SOURCE_% with the empty string, which removes the token
        // from the output.
        return ConfigUrl.baomingFieldsUrl.replace("%_LOGIN_UID_%", loginUid).replace("%_JIGOU_UID_%", jigouUid).replace("%_ITEM_%", item).replace("%_MEDO_SOURCE_%", "");
    }

    /**
     * Fills MOBILE, TYPE and PCODE in picCodeMobileUrl. %_MOBILE_% is a separate token from the
     * %_USER_MOBILE_% used by buildMobileVerifyUrl.
     */
    public static String buildMobileCodeUrl(String mobile, String type, String pcode) {
        return ConfigUrl.picCodeMobileUrl.replace("%_MOBILE_%", mobile).replace("%_TYPE_%", type).replace("%_PCODE_%", pcode);
    }

    /**
     * Fills UID and TITLE in ConfigUrl.addressAddUrl.
     */
    public static String buildUserTitleUrl(String uid, String title) {
        return ConfigUrl.addressAddUrl.replace("%_UID_%", uid).replace("%_TITLE_%", title);
    }

    public static String buildBaomingFields2Url(String loginUid, String applyId, String baomingTime) {
        // As in buildBaomingFieldsUrl, %_MEDO_SOURCE_% is always cleared to "" and is never filled
        // from an argument.
        return ConfigUrl.baomingFields2Url.replace("%_LOGIN_UID_%", loginUid).replace("%_APPLY_ID_%", applyId).replace("%_BAOMING_TIME_%", baomingTime).replace("%_MEDO_SOURCE_%", "");
    }

    /**
     * jigouUid fills %_UID_% and baomingId fills %_BAOMING_ID_%.
     */
    public static String buildCertificateApplyUrl(String jigouUid, String baomingId) {
        return ConfigUrl.certificateApplyUrl.replace("%_UID_%", jigouUid).replace("%_BAOMING_ID_%", baomingId);
    }

    /**
     * Reads mechanismBaomingIndexUrl and fills only the UID.
     */
    public static String buildMechanismBaomingIndexUrl(String uid) {
        return ConfigUrl.mechanismBaomingIndexUrl.replace("%_UID_%", uid);
    }
}
