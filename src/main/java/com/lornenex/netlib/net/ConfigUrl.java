/*
 * Holds the request address templates for the package as static strings that the JVM sets in
 * textual order when the class first initializes. Each template is made either by plain string
 * concatenation or by buildUrl, which turns a list of parameter names into placeholder pairs and
 * ends the result with commonParams. Both forms start from one of several prefixes (apiUrl,
 * textUrl, bdUrl, rootUrl or indexBaseUrl plus "index.php?"). Callers read a constant and put
 * their own values in place of its placeholder tokens. buildUrl reads commonParams and the prefix
 * fields as they stand at that moment, so those fields must be declared above every template that
 * uses them.
 */
package com.lornenex.netlib.net;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.BaseUrls;
import com.lornenex.baselib.utils.AndroidInfoUtil;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.VersionsUtils;

/**
 * Request URL templates for this package, all assembled once during class loading. Each one is a
 * base ending in "index.php?", a route such as m=api&c=...&a=..., parameters whose values are
 * %_NAME_% placeholders for the caller to replace, and commonParams. Because everything is fixed
 * at load, the version, language, device info and csea_uid in them never change for the life of
 * the process; the requests put the current csea_uid in their place when sent.
 */
public class ConfigUrl {
    /* *********************************************static******************************** */
    static String rootUrl = BaseUrls.BASE_URL + "index.php?";
    //APP版本
    static final String appVersion = VersionsUtils.getVersionName(BaseApplication.getInstance());
    //应用语言
    static final String language = VersionsUtils.getLanguage();
    /**
     * The bare base address with no "index.php?" suffix, taken from BaseUrls.BASE_URL. apiUrl and
     * indexBaseUrl both derive from it, so it must stay above them in the class: a static field
     * read before its initializer has run is still null.
     */
    public static final String baseUrl = BaseUrls.BASE_URL;
    /**
     * Most templates in the class start from this prefix. Because it already ends in "index.php?",
     * a route such as "m=api&c=user&a=index" can be appended directly. The result is, for example,
     * BASE_URL + "index.php?m=api&c=user&a=index". It is private, so only the fields below use it.
     */
    private static final String apiUrl = baseUrl + "index.php?";
    /**
     * Prefix for the text pages (xieyi, about). It uses BaseUrls.TEXT_BASE_URL, so those pages can
     * be served from a different host than the API routes. Their routes use m=m&c=text instead of
     * m=api.
     */
    public static final String textUrl = BaseUrls.TEXT_BASE_URL + "index.php?";
    /**
     * Prefix on the second base address. The guardian and winter/summer camp templates built with
     * buildUrl(bdUrl, ...) go to BaseUrls.SECOND_BASE_URL instead of BASE_URL, even when the route
     * text matches an apiUrl template. One example is relieve_guardian, which appears under both
     * prefixes.
     */
    static final String bdUrl = BaseUrls.SECOND_BASE_URL + "index.php?";
    //地址
    public static final String secondBaseUrl = BaseUrls.SECOND_BASE_URL;
    /**
     * An alias of baseUrl with no "index.php?" suffix. Templates built on it therefore write
     * "index.php?" into their own route. For example, cateTypeUrl yields BASE_URL +
     * "index.php?m=api&c=index&a=cate_type&cate=%_CATE_%...", which is the same prefix apiUrl
     * would give.
     */
    public static final String indexBaseUrl = baseUrl;
    /**
     * SPUtils.getUid() is read only once, when ConfigUrl is first loaded. clientParams,
     * commonParams and every template below copy the resulting text at that moment. Assigning a
     * new value to uidParam later changes none of them, so a uid stored after the class has
     * loaded reaches the server only where a request sets csea_uid to the current uid when sent
     * (StatefulLayoutHelper, ListFragmentBaseNeedExtends) or adds it (HttpIntercept).
     */
    public static String uidParam = "&csea_uid=" + SPUtils.getUid();
    /**
     * Joins the csea_uid pair to the fixed request_client=2 pair. Being private, it reaches
     * requests only through commonParams. Example: with a stored uid of 15 it is
     * "&csea_uid=15&request_client=2".
     */
    private static String clientParams = uidParam + "&request_client=2";

    /**
     * The shared suffix. Its parts come in a fixed order: language, v, app_info, csea_uid,
     * request_client. Example: with language zh, version 2.3.0, device info D and uid 15 it reads
     * "&language=zh&v=2.3.0&app_info=D&csea_uid=15&request_client=2". buildUrl calls
     * sb.toString().contains(commonParams). Any buildUrl-based field declared above this line
     * would run while commonParams is still null, and String.contains(null) throws a
     * NullPointerException during class initialization.
     */
    static final String commonParams = "&language=" + language + "&v=" + appVersion + "&app_info=" + AndroidInfoUtil.getDeviceInfo() + clientParams;
    /**
     * The caller replaces %_TYPE_% and %_PAGE_% and the page size stays fixed at 10. Example: type
     * 3, page 2 gives "...a=index&page_size=10&type=3&page=2" followed by the common suffix.
     */
    static final String arcListUrl = apiUrl + "m=api&c=arc&a=index&page_size=10&type=%_TYPE_%&page=%_PAGE_%" + commonParams;
    /**
     * Takes an article id and a page of its listing, fixed at 10 per page. The caller must replace
     * both %_ARC_ID_% and %_PAGE_%. A token left unreplaced is sent to the server as literal text.
     */
    static final String arcDetailUrl = apiUrl + "m=api&c=arc&a=arc_detail&arc_id=%_ARC_ID_%&page=%_PAGE_%&page_size=10" + commonParams;
    /**
     * commonParams sits in the middle here, and the content and request time placeholders follow
     * it. Callers must match each token exactly as written in this literal, including every
     * character between the percent signs, or the replacement finds nothing. pcid is fixed at 0
     * and mobile is sent empty.
     */
    static final String commentAddUrl = apiUrl + "m=api&c=public&a=comment_add&source=arc_id&uid=%_UID_%&pcid=0&mobile=&message=%_MESSAGE_%&source_id=%_ARC_ID_%&cid=%_CID_%" + commonParams + "&CseaContent=%_CSEACONTENT _%&request_time=%_REQUEST_TIME _%";
    // 个人认证
    static final String regPersonUrl = buildUrl(apiUrl, "m=api&c=reg&a=reg_geren");
    // 机构认证
    static final String regOrgUrl = buildUrl(apiUrl, "m=api&c=reg&a=reg_jigou");
    // 获取短信验证码
    static final String getCodeUrl = apiUrl + "m=api&c=public&a=get_code&&mobile=%_USER_MOBILE_%&type=%_TYPE_%&pcode=%_PCODE_%&pecode=%_PECODE_%" + commonParams + "&uid=%_UID_%";
    // 找回密码
    static final String updatePasswordUrl = buildUrl(apiUrl, "m=api&c=reg&a=update_password");
    // 个人登录
    static final String loginPersonUrl = buildUrl(apiUrl, "m=api&c=reg&a=login_geren");
    // 机构登录
    static final String loginOrgUrl = buildUrl(apiUrl, "m=api&c=reg&a=login_jigou");
    // 修改手机号
    static final String updateMobileUrl = buildUrl(apiUrl, "m=api&c=reg&a=update_mobile", "uid", "user_mobile", "code", "pwd", "source");
    // 意见反馈
    static final String feedbackUrl = apiUrl + "m=api&c=public&a=feedback&uid=%_UID_%&feedback_contact=&feedback_content=%_FEEDBACK_CONTENT_%" + commonParams;
    // 个人中心信息
    static final String userIndexUrl = apiUrl + "m=api&c=user&a=index&uid=%_UID_%" + commonParams;
    // 认证类型
    static final String renzhengTypeUrl = apiUrl + "m=api&c=renzheng&a=renzheng_type&uid=%_UID_%" + commonParams;
    // 主页
    static final String spaceIndexUrl = apiUrl + "m=api&c=space&a=index_new&uid=%_UID_%&to_uid=%_TOUID_%" + commonParams;
    // 主页
    static final String spaceIndexAltUrl = apiUrl + "m=api&c=space&a=index_new&uid=%_UID_%&to_uid=%_TOUID_%" + commonParams;
    // 修改个人资料
    static final String userEditUrl = apiUrl + "m=api&c=space&a=user_edit&uid=%_UID_%" + commonParams;
    // 更换头像
    static final String uploadAvatarUrl = apiUrl + "m=api&c=space&a=upload_touxiang&uid=%_UID_%" + commonParams;
    // 申请认证（个人认证/机构认证）
    static final String renzhengActionUrl = apiUrl + "m=api&c=renzheng&a=%_TYPE_%&uid=%_UID_%" + commonParams;
    //系统通知
    static final String messageIndexUrl = apiUrl + "m=api&c=message&a=index&uid=%_UID_%" + commonParams;
    //个人收藏/通知/消息  消息列表
    static final String messageListUrl = apiUrl + "m=api&c=message&a=message_list&message_type=%_TYPE_%&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //系统通知/消息：删除
    static final String messageUpdateUrl = apiUrl + "m=api&c=message&a=message_update&uid=%_UID_%&message_id=%_ARC_ID_%&message_type=%_TYPE_%" + commonParams;
    //查找列表
    static final String userFindListUrl = apiUrl + "m=api&c=user&a=find_list&role=%_ROLE_%&search=%_SEARCH_%&page=%_PAGE_%&page_size=10" + commonParams;
    //个人档案保存
    static final String userEditSaveUrl = apiUrl + "m=api&c=space&a=user_edit_save&uid=%_UID_%" + commonParams;
    //费用缴纳入口
    static final String applyPayUrl = apiUrl + "m=api&c=pay&a=apply_pay_new&uid=%_UID_%" + commonParams;
    //缴费信息
    static final String payInfoUrl = apiUrl + "m=api&c=pay&a=pay_info&uid=%_UID_%&price=%_PRICE_%" + commonParams;
    //购买会员
    static final String payFormUrl = apiUrl + "m=api&c=pay&a=pay_form&uid=%_UID_%&order_number=%_ORDER_NUMBER_%&price=%_PRICE_%" + commonParams;
    //会员支付
    static final String payActionUrl = apiUrl + "m=api&c=pay&a=pay_action&uid=%_UID_%&price=%_PRICE_%" + commonParams;
    //支付结果
    static final String payResultUrl = apiUrl + "m=api&c=pay&a=pay_result&order_number=%_ORDER_NUMBER_%&uid=%_UID_%" + commonParams;
    //支付查询
    static final String payListUrl = apiUrl + "m=api&c=pay&a=pay_list_new&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //教师列表
    static final String teacherListUrl = apiUrl + "m=api&c=space&a=teacher_list&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //添加教师
    static final String teacherAddUrl = buildUrl(apiUrl, "m=api&c=space&a=teacher_add", "search", "uid", "page");
    //添加教师：保存
    static final String teacherAddSaveUrl = apiUrl + "m=api&c=space&a=teacher_add_save&ts_uid=%_TS_UID_%&uid=%_UID_%" + commonParams;
    //删除教师
    static final String deleteTeacherUrl = apiUrl + "m=api&c=space&a=delete_teacher&ts_uid=%_TS_UID_%&uid=%_UID_%" + commonParams;
    //学员列表
    static final String studentListUrl = apiUrl + "m=api&c=space&a=student_list&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //添加学员
    static final String studentAddUrl = apiUrl + "m=api&c=space&a=student_add&search=%_SEARCH_%&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加学员：保存
    static final String studentAddSaveUrl = apiUrl + "m=api&c=space&a=student_add_save&ts_uid=%_TS_UID_%&uid=%_UID_%" + commonParams;
    //赛事动态
    static final String eventListUrl = apiUrl + "m=api&c=space&a=event_list&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //添加赛事
    static final String addEventUrl = apiUrl + "m=api&c=space&a=add_event&uid=%_UID_%&event_name=%_EVENT_NAME_%&event_content=%_EVENT_CONTENT_%" + commonParams;
    //删除赛事
    static final String deleteEventUrl = apiUrl + "m=api&c=space&a=delete_event&id=%_ID_%&uid=%_UID_%" + commonParams;
    //荣誉列表
    static final String rongyuListUrl = apiUrl + "m=api&c=space&a=rongyu_list&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    //添加荣誉
    static final String addRongyuUrl = buildUrl(apiUrl, "m=api&c=space&a=add_rongyu", "uid", "honor_title", "honor_content");
    //删除荣誉
    static final String deleteRongyuUrl = apiUrl + "m=api&c=space&a=delete_rongyu&id=%_ID_%&uid=%_UID_%" + commonParams;
    //产品列表
    static final String productListUrl = apiUrl + "m=api&c=space&a=product_list&page=%_PAGE_%&page_size=10&uid=%_UID_%" + commonParams;
    // CSEA测评
    static final String productListAltUrl = apiUrl + "m=api&c=space&a=product_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    /**
     * Traced through buildUrl, "uid", "page", "page_size" and "show_type" become
     * "&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&show_type=%_SHOW_TYPE_%", then
     * commonParams is added. Unlike productListAltUrl, which fixes page_size at 10, here the
     * caller supplies the page size and a show_type.
     */
    static final String productListFieldsUrl = buildUrl(apiUrl, "m=api&c=space&a=product_list", "uid", "page", "page_size","show_type");
    //添加产品
    static final String addProductUrl = apiUrl + "m=api&c=space&a=add_product&uid=%_UID_%&product_title=%_TITLE_%&product_content=%_CONTENT_%&places=%_PLACES_%&area=%_AREA_%" + commonParams;
    //删除产品
    static final String deleteProductUrl = apiUrl + "m=api&c=space&a=delete_product&id=%_ID_%&uid=%_UID_%" + commonParams;
    //首页广告
    static final String appWelcomeUrl = apiUrl + "m=api&c=index&a=%_APP_WELCOME_%" + commonParams + "&uid=%_UID_%";
    //首页的搜索
    static final String searchHotUrl = apiUrl + "m=api&c=index&a=search_hot" + commonParams;
    //搜索结果
    static final String searchResultUrl = apiUrl + "m=api&c=index&a=search_result&search=%_SEARCH_%&topic_id=%_TOPIC_ID_%" + commonParams;
    //搜索结果列表
    static final String searchListUrl = apiUrl + "m=api&c=arc&a=search_list&search=%_SEARCH_%&page=%_PAGE_%&page_size=10&topic_id=%_TOPIC_ID_%" + commonParams;
    //注册协议
    static final String xieyiUrl = textUrl + "m=m&c=text&a=xieyi" + commonParams;
    /**
     * Built on textUrl with no placeholder, so the string is complete as it stands and needs no
     * replacement before use.
     */
    static final String aboutUrl = textUrl + "m=m&c=text&a=about" + commonParams;
    //查找列表：机构列表
    static final String userSearchListUrl = apiUrl + "m=api&c=user&a=search_list&role=%_ROLE_%&search=%_SEARCH_%&page=%_PAGE_%&page_size=10" + commonParams;
    //爆料列表
    static final String bobaoArcListUrl = apiUrl + "m=api&c=bobao&a=bobao_arc_list&bobao_id=%_BOBAOID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&uid=%_UID_%&cid=%_CID_%&sort_type=%_TYPE_%&url_from=app" + commonParams;
    //爆料详情
    static final String bobaoArcDetailUrl = apiUrl + "m=api&c=bobao&a=bobao_arc_detail&bobao_id=%_BOBAOID_%&bobao_arc_id=%_bobao_arc_id_%&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&url_from=app" + commonParams;
    //爆料评论列表
    static final String bobaoCommentListUrl = apiUrl + "m=api&c=bobao&a=bobao_comment_list&bobao_id=%_BOBAOID_%&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%" + commonParams;
    //首页的众爆专家（最牛专家）
    static final String expertListUrl = apiUrl + "m=api&c=user&a=expert_list&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&expert_type=%_EXPERT_TYPE_%&expert_rank_type=%_TYPE_%&key=KEY" + commonParams;
    //众爆认证列表
    static final String renzhengItemListUrl = apiUrl + "m=api&c=renzheng&a=item_list" + commonParams;
    //橱窗列表
    static final String videoListUrl = apiUrl + "m=api&c=space&a=video_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加橱窗
    static final String videoAddUrl = apiUrl + "m=api&c=space&a=video_add&uid=%_UID_%" + commonParams;
    //智能露宿排名
    static final String enterpotUrl = apiUrl + "m=api&c=index&a=_ENTERPOT_" + commonParams;
    //弈道教育档案登录信息
    static final String ydEduUrl = apiUrl + "m=api&c=index&a=yd_edu&uid=%_UID_%" + commonParams;
    //提交档案
    static final String tijiaoUrl = apiUrl + "m=api&c=index&a=tijiao&uid=%_UID_%" + commonParams;
    //首页分类列表
    static final String cateTypeUrl = buildUrl(indexBaseUrl,"index.php?m=api&c=index&a=cate_type","cate","page","page_size");
    //首页模块
    static final String hotComingUrl = indexBaseUrl + "index.php?m=api&c=index&a=hot_coming&page=%_PAGE_AT_%&page_size=%_PAGE_SIZE_%&type=%_SHOW_TYPE_%&uid=%_UID_%" + commonParams;
    // 照片墙
    static final String photoListUrl = indexBaseUrl + "index.php?m=api&c=space&a=photo_list&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%" + commonParams;
    // 上传照片
    static final String photoAddUrl = indexBaseUrl + "index.php?m=api&c=space&a=photo_add&uid=%_UID_%" + commonParams;
    //删除照片
    static final String photoDeleteUrl = indexBaseUrl + "index.php?m=api&c=space&a=photo_delete&uid=%_UID_%&ids=%_PICID_%" + commonParams;
    //弈道教育科技
    static final String ydKejiUrl = apiUrl + "m=api&c=arc&a=yd_keji&page=%_PAGE_%&page_size=10" + commonParams;
    //产品详情
    static final String productDetailUrl = apiUrl + "m=api&c=space&a=product_detail&id=%_ID_%&uid=%_UID_%" + commonParams;
    //活动精彩
    static final String activityListUrl = apiUrl + "m=api&c=activity&a=activity_list&page=%_PAGE_%&page_size=10" + commonParams;
    //我的考试报名
    static final String myBaomingUrl = apiUrl + "m=api&c=baoming&a=my_baoming&v=&page=%_PAGE_%&page_size=10&uid=%_UID_%&type=%_TYPE_%" + commonParams;
    //履历列表
    static final String lvliListUrl = apiUrl + "m=api&c=space&a=lvli_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加履历
    static final String lvliAddUrl = apiUrl + "m=api&c=space&a=lvli_add&uid=%_UID_%&content=%_CONTENT_%&record_time=RECORD_TIME" + commonParams;
    //删除履历
    static final String lvliDeleteUrl = apiUrl + "m=api&c=space&a=lvli_delete&id=%_ID_%&uid=%_UID_%" + commonParams;
    //论文问题列表
    static final String wentiListUrl = apiUrl + "m=api&c=space&a=wenti_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加论文问题
    static final String wentiAddUrl = apiUrl + "m=api&c=space&a=wenti_add&uid=%_UID_%&title=%_TITLE_%&content=%_CONTENT_%" + commonParams;
    //删除论文问题
    static final String wentiDeleteUrl = apiUrl + "m=api&c=space&a=wenti_delete&id=%_ID_%&uid=%_UID_%" + commonParams;
    //学术文章列表
    static final String xueshuListUrl = apiUrl + "m=api&c=space&a=xueshu_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加学术文章
    static final String xueshuAddUrl = apiUrl + "m=api&c=space&a=xueshu_add&uid=%_UID_%&title=%_TITLE_%&content=%_CONTENT_%&publish_time=RECORD_TIME" + commonParams;
    //删除学术文章
    static final String xueshuDeleteUrl = apiUrl + "m=api&c=space&a=xueshu_delete&id=%_ID_%&uid=%_UID_%" + commonParams;
    //著作列表
    static final String zhuzuoListUrl = apiUrl + "m=api&c=space&a=zhuzuo_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加著作
    static final String zhuzuoAddUrl = apiUrl + "m=api&c=space&a=zhuzuo_add&uid=%_UID_%&title=%_TITLE_%&content=%_CONTENT_%&publish_time=RECORD_TIME" + commonParams;
    //删除著作
    static final String zhuzuoDeleteUrl = apiUrl + "m=api&c=space&a=zhuzuo_delete&id=%_ID_%&uid=%_UID_%" + commonParams;
    //奖杖列表
    static final String jianzhangListUrl = apiUrl + "m=api&c=space&a=jianzhang_list&uid=%_UID_%&page=%_PAGE_%&page_size=10" + commonParams;
    //添加奖杖
    static final String jianzhangAddUrl = apiUrl + "m=api&c=space&a=jianzhang_add&uid=%_UID_%&title=%_TITLE_%&content=%_CONTENT_%&publish_time=RECORD_TIME" + commonParams;
    //删除奖杖
    static final String jianzhangDeleteUrl = apiUrl + "m=api&c=space&a=jianzhang_delete&id=%_ID_%&uid=%_UID_%" + commonParams;
    //功力信息
    static final String introUrl = apiUrl + "m=api&c=space&a=intro&uid=%_UID_%" + commonParams;
    //众爆列表
    static final String bobaoListUrl = apiUrl + "m=api&c=bobao&a=bobao_list&page=%_PAGE_%&page_size=10&uid=%_UID_%&bobao_type=%_TYPE_%&bobao_status=%_STATUS_%&bobao_time=%_TIME_%&bobao_stime=%_START_TIME_%&bobao_etime=%_END_TIME_%" + commonParams;
    //爆料详情-爆料评论回复
    static final String bobaoMoreCommentListUrl = apiUrl + "m=api&c=bobao&a=bobao_more_comment_list&bobao_comment_id=%_bobao_comment_id_%&bobao_id=%_BOBAOID_%&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&last_bobao_comment_id=%_&last_bobao_comment_id=_%" + commonParams;
    //添加爆料
    static final String bobaoArcAddUrl = apiUrl + "m=api&c=bobao&a=bobao_arc_add&bobao_id=%_BOBAOID_%&uid=%_UID_%&bobao_arc_content=%_CONTENT_%&up_type=%_TYPE_%" + commonParams;
    //爆料详情-最新评论列表-->获取新评论数量
    static final String bobaoNewCountUrl = apiUrl + "m=api&c=bobao&a=bobao_new_count&bobao_id=%_BOBAOID_%&apply_time=%_TIME_%" + commonParams;
    //删除爆料
    static final String bobaoArcDeleteUrl = apiUrl + "m=api&c=bobao&a=bobao_arc_delete&bobao_arc_id=%_bobao_arc_id_%&uid=%_UID_%" + commonParams;
    //添加爆料评论
    static final String bobaoCommentAddUrl = apiUrl + "m=api&c=bobao&a=bobao_comment_add&bobao_arc_id=%_bobao_arc_id_%&uid=%_UID_%&bobao_comment_content=%_COMMENT_CONTENT_%" + commonParams;
    // 添加爆料评论
    static final String bobaoCommentAddFieldsUrl = buildUrl(apiUrl, "m=api&c=bobao&a=bobao_comment_add", "uid", "pid", "bobao_id", "bobao_arc_id", "bobao_comment_id", "bobao_comment_content");
    //举报爆料
    static final String bobaoReportUrl = apiUrl + "m=api&c=bobao&a=bobao_report&bobao_arc_id=%_bobao_arc_id_%&uid=%_UID_%" + commonParams;
    //确认创建订单
    static final String payFormNewUrl = apiUrl + "m=api&c=pay&a=pay_form_new&uid=%_UID_%&order_number=%_ORDER_NUMBER_%&order_to=%_ORDER_TO_%&order_price=%_PRICE_%&dict_id=%_DICT_ID_%" + commonParams;
    //发票列表
    static final String fapiaoListUrl = apiUrl + "m=api&c=pay&a=fapiao_list&uid=%_UID_%" + commonParams;
    //发票添加
    static final String fapiaoAddUrl = apiUrl + "m=api&c=pay&a=fapiao_add&uid=%_UID_%&fapiao_title=%_TITLE_%" + commonParams;
    //发票地址列表
    static final String addressListUrl = apiUrl + "m=api&c=pay&a=address_list&uid=%_UID_%" + commonParams;
    //发票地址添加
    static final String addressAddUrl = apiUrl + "m=api&c=pay&a=address_add&uid=%_UID_%&address_info=%_TITLE_%" + commonParams;
    // 确认并缴费
    static final String payActionV6FieldsUrl = buildUrl(apiUrl, "m=api&c=pay&a=pay_action_v6","uid","order_number","order_price","order_to","fapiao_title","address","order_note","pay_type","dict_id","recipient_realname","tel","recipient_address","address_id");
    //支付详情
    static final String myPayDetailUrl = apiUrl + "m=api&c=pay&a=my_pay_detail&uid=%_UID_%&order_number=%_ORDER_NUMBER_%" + commonParams;
    //微信预支付
    static final String wxPrepayUrl = apiUrl + "m=api&c=wxpay&a=prepay_get&out_trade_no=%_ORDER_NUMBER_%" + commonParams;
    //获取配置信息
    static final String commonUrl = apiUrl + "m=api&c=public&a=common" + commonParams;
    //支付宝预支付
    static final String alipayPrepayUrl = apiUrl + "m=api&c=alipay&a=prepay_get&out_trade_no=%_ORDER_NUMBER_%" + commonParams;
    //众爆点赞操作
    static final String bobaoZanAddUrl = apiUrl + "m=api&c=bobao&a=bobao_zan_add&bobao_arc_id=%_bobao_arc_id_%&source=app&z_uid=%_TS_UID_%" + commonParams;
    //话题
    static final String topicDetailUrl = apiUrl + "m=api&c=topic&a=topic_detail&page=%_PAGE_%&page_size=10&topic_id=%_TOPIC_ID_%" + commonParams;
    //副考官列表
    static final String examinerListUrl = apiUrl + "m=api&c=space&a=examiner_list&uid=%_UID_%&v=&page=%_PAGE_%&page_size=10" + commonParams;
    //体育常识
    static final String tiyuZsUrl = apiUrl + "m=api&c=index&a=tiyu_zs&uid=%_UID_%&zs_key=%_TOPIC_ID_%&page=%_PAGE_%&page_size=5" + commonParams;
    //消息提醒-消息数量
    static final String messageNumUrl = apiUrl + "m=api&c=public&a=message_num&uid=%_UID_%" + commonParams;
    //面试预报名：步骤一
    static final String regOneStepUrl = apiUrl + "m=api&c=mianshi&a=reg_one_step&is_update=%_IS_UPDATA_%&uid=%_UID_%" + commonParams;
    //面试预报名：步骤二
    static final String regTwoStepUrl = apiUrl + "m=api&c=mianshi&a=reg_two_step&is_update=%_IS_UPDATA_%&id=%_ID_%" + commonParams;
    //面试预报名：步骤三
    static final String regThreeStepUrl = apiUrl + "m=api&c=mianshi&a=reg_three_step&is_update=%_IS_UPDATA_%&id=%_ID_%" + commonParams;
    //面试预报名：步骤一 提交
    static final String regOneStepActionUrl = apiUrl + "m=api&c=mianshi&a=reg_one_step_action&is_update=%_IS_UPDATA_%&uid=%_UID_%" + commonParams;
    //面试预报名：步骤二 提交
    static final String regTwoStepActionUrl = apiUrl + "m=api&c=mianshi&a=reg_two_step_action&is_update=%_IS_UPDATA_%&id=%_ID_%" + commonParams;
    //面试预报名：步骤三 提交
    static final String regThreeStepActionUrl = apiUrl + "m=api&c=mianshi&a=reg_three_step_action&is_update=%_IS_UPDATA_%&id=%_ID_%" + commonParams;
    //面试预报名：个人信息
    static final String mianshiUserInfoUrl = apiUrl + "m=api&c=mianshi&a=user_info&uid=%_UID_%" + commonParams;
    //面试预报名：确认
    static final String mianshiQuerenUrl = apiUrl + "m=api&c=mianshi&a=queren&uid=%_UID_%" + commonParams;

    // 发现最新
    static final String findNewUrl = apiUrl + "m=api&c=user&a=find_new" + commonParams;
    //个人主页接口
    static final String spaceIndexNewUrl = apiUrl + "m=api&c=space&a=index_new&uid=%_UID_%&to_uid=%_TOUID_%" + commonParams;
    //成绩档案模块-首页
    static final String gradeIndexUrl = apiUrl + "m=api&c=grade&a=index" + commonParams;
    //成绩档案-报考信息——》根据总分项目，获取符合的城市列表
    static final String itemGetCityUrl = apiUrl + "m=api&c=grade&a=item_get_city&item=%_ITEM_%" + commonParams;
    //成绩档案-报考信息——》获取考点地址，报考日期
    static final String kaodianNoticeUrl = apiUrl + "m=api&c=grade&a=kaodian_notice&page=%_PAGE_%&page_size=%_PAGE_SIZE_%" + commonParams;
    //成绩档案-搜索考试
    static final String searchActionUrl = apiUrl + "m=api&c=grade&a=search_action&city_id=%_CITY_ID_%&baoming_start_time=%_BAOMING_START_TIME_%&baoming_end_time=%_BAOMING_END_TIME_%&rank=%_RANK_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%&item=%_ITEM_%" + commonParams;
    //公开档案
    static final String scorePublicIndexUrl = apiUrl + "m=api&c=grade&a=score_public_index&page=%_PAGE_%&page_size=%_PAGE_SIZE_%" + commonParams;
    //公开档案查询条件
    static final String mechanismBaomingIndexUrl = apiUrl + "m=api&c=grade&a=mechanism_baoming_index&uid=%_UID_%" + commonParams;
    //填写考试信息
    static final String baomingFieldsUrl = buildUrl(apiUrl, "m=api&c=grade&a=baoming", "jigou_uid", "login_uid", "item", "medo_source");
    // 填写考试信息
    static final String baomingFields2Url = buildUrl(apiUrl, "m=api&c=grade&a=baoming", "login_uid", "apply_id", "baoming_time", "medo_source");
    //请选择考试机构
    static final String examinerListGradeUrl = apiUrl + "m=api&c=grade&a=examiner_list&uid=%_UID_%&page=%_PAGE_%&page_size=%_PAGE_SIZE_%" + commonParams;
    //免费查询页面
    static final String scorePublicIndexPlainUrl = apiUrl + "m=api&c=grade&a=score_public_index" + commonParams;
    //等级说明
    static final String rankIntroduceIndexUrl = apiUrl + "m=api&c=grade&a=rank_introduce_index&uid=%_UID_%&ceping_type=%_CEPING_TYPE_%" + commonParams;
    // 查询列表（第10步，共2步）
    static final String scorePublicListUrl = buildUrl(apiUrl, "m=api&c=grade&a=score_public_list", "source", "jigou_uid", "item", "page", "page_size") + commonParams;
    // 查询列表（第10步，共3步）
    static final String scorePublicListExamUrl = buildUrl(apiUrl, "m=api&c=grade&a=score_public_list", "exam_time", "rank", "jigou_uid", "source", "item", "page", "page_size") + commonParams;
    // 查询列表（第10步，共4步）
    static final String scorePublicListRealnameUrl = buildUrl(apiUrl, "m=api&c=grade&a=score_public_list", "realname", "item", "rank", "login_uid", "source", "page", "page_size") + commonParams;
    //完善地址信息
    static final String locationAddUrl = apiUrl + "m=api&c=grade&a=location_add&uid=%_UID_%" + commonParams;
    //完善地址信息 提交
    static final String locationAddActionUrl = buildUrl(apiUrl, "m=api&c=grade&a=location_add_action", "uid", "item", "address", "lng", "lat") + commonParams;
    //考试机构报名
    static final String baomingActionUrl = buildUrl(apiUrl, "m=api&c=grade&a=baoming_action", "uid", "guardian_uid", "apply_id", "rank", "item", "jigou_uid", "subject_str", "is_guardian_baoming", "ceping_type", "is_appoint_examiner", "appoint_examiner_uid");
    //视频列表
    static final String videoListFieldsUrl = buildUrl(apiUrl, "m=api&c=space&a=video_list", "uid", "page", "page_size");
    // 照片墙
    static final String photoListFieldsUrl = buildUrl(apiUrl, "m=api&c=space&a=photo_list", "uid", "page", "page_size");
    // 短信验证码校验
    static final String picCodeMobileUrl = buildUrl(apiUrl, "m=api&c=public&a=pic_code_get_mobile_code", "mobile", "type", "pcode");
    //解除监护人
    static final String relieveGuardianUrl = buildUrl(apiUrl, "m=api&c=renzheng&a=relieve_guardian", "uid", "children_uid");
    //获取成绩信息
    static final String getGradeInfoUrl = buildUrl(apiUrl, "m=api&c=grade&a=get_grade_info", "jigou_uid", "item", "rank");
    // 检测是否登录
    static final String verifyUrl = apiUrl + "m=api&c=public&a=verify" + commonParams;
    //填写监护人信息
    static final String guardianRenzhengUrl = apiUrl + "m=api&c=renzheng&a=guardian_renzheng" + commonParams;
    //橱窗图片添加
    static final String videoPicAddUrl = buildUrl(apiUrl, "m=api&c=space&a=video_pic_add_action", "uid");
    //橱窗图片修改
    static final String videoPicEditUrl = buildUrl(apiUrl, "m=api&c=space&a=video_pic_edit_action", "id", "uid", "title", "content");
    // 跑课点列表
    static final String runItemFromUrl = buildUrl(apiUrl, "m=api&c=space&a=run_item_from", "uid");
    // 跑课点添加和修改
    static final String runItemActionUrl = buildUrl(apiUrl, "m=api&c=space&a=run_item_action", "uid");
    //跑课点设为主页
    static final String locationActionUrl = buildUrl(apiUrl, "m=api&c=space&a=location_action", "uid", "address", "lng", "lat", "poiname");
    // 预报名阶段报名
    static final String reportActionUrl = apiUrl + "m=api&c=grade&a=report_action" + commonParams;
    //修改考试信息,正式报名阶段
    static final String declareActionUrl = apiUrl + "m=api&c=grade&a=declare_action" + commonParams;
    //上传成绩
    static final String scoreListUrl = buildUrl(apiUrl, "m=api&c=grade&a=score_list", "baoming_id");
    // 扫码签到
    static final String scanSignUrl = buildUrl(apiUrl, "m=api&c=user&a=scan_sign", "uid", "to_uid", "id", "pcode", "pecode");
    // 签到使用帮助
    static final String signUseHelpUrl = buildUrl(apiUrl, "m=api&c=user&a=sign_use_help");
    // 扫码签到记录列表

    static final String scanSignListUrl = buildUrl(apiUrl, "m=api&c=user&a=scan_sign_list", "uid", "page", "page_size");
    // 扫码签到详情
    static final String scanSignDetailUrl = buildUrl(apiUrl, "m=api&c=user&a=scan_sign_detail", "apply_id");
    // 我的考试记录
    static final String myExamRecordUrl = buildUrl(apiUrl, "m=api&c=user&a=my_exam_record", "uid", "to_uid", "page", "page_size");
    // 我的当前学员
    static final String myNowStudentUrl = buildUrl(apiUrl, "m=api&c=user&a=my_now_student", "uid", "page");
    //监护人我的学生列表
    static final String myStudentUrl = buildUrl(apiUrl, "m=api&c=user&a=my_student", "uid", "page", "page_size");
    // CSEA测评
    static final String renzhengCenterUrl = buildUrl(apiUrl, "m=api&c=renzheng&a=renzheng_center_v2", "uid");
    // 跟随教练列表
    static final String myCoachUrl = buildUrl(apiUrl, "m=api&c=user&a=my_coach", "uid", "page", "page_size");
    // 跟随教练列表
    static final String addCoachUrl = buildUrl(apiUrl, "m=api&c=user&a=add_coach", "uid", "page", "page_size", "realname");
    // 跟随机构列表
    static final String setUpJigouUrl = buildUrl(apiUrl, "m=api&c=user&a=set_up_jigou", "uid", "page", "page_size");
    // 添加教练 动作
    static final String addCoachActionUrl = buildUrl(apiUrl, "m=api&c=user&a=add_coach_action", "uid", "coach_uid");
    // 我的成绩记录
    static final String invigilateListUrl = buildUrl(apiUrl, "m=api&c=user&a=invigilate_list", "uid", "page", "page_size", "source");
    // 监护人成绩记录
    static final String rankScoreListUrl = buildUrl(apiUrl, "m=api&c=user&a=rank_score_list", "uid", "to_uid", "page", "page_size");
    // 添加机构
    static final String setUpJigouSearchUrl = buildUrl(apiUrl, "m=api&c=user&a=set_up_jigou_search", "uid", "page", "page_size", "realname");
    // 添加机构动作
    static final String addJigouActionUrl = buildUrl(apiUrl, "m=api&c=user&a=add_jigou_action", "uid", "jigou_uid");
    // 跟随机构取消关注
    static final String setUpJigouActionUrl = buildUrl(apiUrl, "m=api&c=user&a=set_up_jigou_action", "uid", "jigou_uid", "is_set_up");
    // 录入成绩
    static final String entryScoreListUrl = buildUrl(apiUrl, "m=api&c=user&a=entry_score_list", "uid");
    // 录入成绩内 获取学员信息
    static final String scoreExamineeListUrl = buildUrl(apiUrl, "m=api&c=user&a=score_examinee_list", "apply_id", "uid","search","page","page_size");
    // 录入成绩内 录入成绩
    static final String scoreEntryListUrl = buildUrl(apiUrl, "m=api&c=user&a=score_entry_list", "apply_id", "uid", "baoming_id");
    // 扫码录入成绩提交操作
    static final String submitPublicActionUrl = buildUrl(apiUrl, "m=api&c=user&a=submit_public_action", "uid", "apply_id");
    // 机构录入总分
    static final String totalScoreActionUrl = buildUrl(apiUrl, "m=api&c=user&a=total_score_action", "uid", "baoming_id", "score", "apply_id");
    // 公开档案的成绩
    static final String achievementListUrl = buildUrl(apiUrl, "m=api&c=user&a=achievement_list", "uid", "to_uid", "page", "page_size");
    // 单科和总分的视频位置
    static final String autographCloudUrl = buildUrl(apiUrl, "m=api&c=public&a=autograph_cloud", "source");
    // 单科成绩提交
    static final String subjectScoreActionUrl = buildUrl(apiUrl, "m=api&c=user&a=subject_score_action", "uid", "baoming_id", "score", "subject_id", "item", "rank", "video_id", "video", "cover");
    // 合格证/证书申请 提交
    static final String certificateApplyUrl = buildUrl(apiUrl, "m=api&c=user&a=certificate_apply", "uid", "baoming_id");
    // 合格证
    static final String payFormNewPartialUrl = buildUrl(apiUrl, "m=api&c=pay&a=pay_form_new", "uid", "order_number", "order_to");
    // 合格证邮寄记录
    static final String rankCertificateMailUrl = buildUrl(apiUrl, "m=api&c=pay&a=rank_certificate_mail_list", "uid");
    // 用户状态
    static final String userStatusUrl = buildUrl(apiUrl, "m=api&c=public&a=user_status", "uid");
    // 为好友打分
    static final String spaceRankScoreUrl = buildUrl(apiUrl, "m=api&c=space&a=rank_score_list", "uid");
    // 橱窗详情
    static final String videoPicDetailUrl = buildUrl(apiUrl, "m=api&c=space&a=video_pic_detail", "id");
    // 投诉
    static final String complaintUrl = buildUrl(apiUrl, "m=api&c=User&a=complaint_action");

    /** --------------------------------- 教练服务 ------------------------------------ */
    // 我的比赛
    static final String coachBaomingUrl = buildUrl(apiUrl, "m=api&c=coach&a=baoming_list", "page", "page_size", "uid");
    //考试列表
    static final String examListUrl = buildUrl(apiUrl, "m=api&c=coach&a=exam_list", "page", "page_size");
    //课程列表
    static final String courseListUrl = buildUrl(apiUrl, "m=api&c=coach&a=course_list");
    //赛事详情
    static final String examDetailUrl = buildUrl(apiUrl, "m=api&c=coach&a=exam_detail", "kaodian_id");
    //我的询价
    static final String myTicketUrl = buildUrl(apiUrl, "m=api&c=coach&a=my_ticket", "uid", "baoming_id");
    //课程报名
    static final String baomingDetailUrl = buildUrl(apiUrl, "m=api&c=coach&a=baoming_detail", "exam_id");

    /** --------------------------------- 机构版 start  ------------------------------------ */

    //机构升级下阶段
    static final String regJigou515Url = buildUrl(apiUrl, "m=api&c=reg&a=reg_jigou_5_1_5");
    /**
     * apply_skill_kaodian route with a single "uid" argument, so the only token to replace is
     * %_UID_%.
     */
    static final String applySkillKaodianUrl = buildUrl(apiUrl, "m=api&c=reg&a=apply_skill_kaodian", "uid");
    /**
     * No parameter names are passed, so buildUrl appends just the route and commonParams. The
     * string carries no placeholder.
     */
    static final String applySkillKaodianActionUrl = buildUrl(apiUrl, "m=api&c=reg&a=apply_skill_kaodian_action");
    /**
     * Takes only %_UID_%, which buildUrl derives by upper-casing "uid".
     */
    static final String areaListUrl = buildUrl(apiUrl, "m=api&c=user&a=area_list", "uid");
    /**
     * Like applySkillKaodianActionUrl, this has no placeholder. The result is apiUrl, the route
     * and commonParams.
     */
    static final String areaActionUrl = buildUrl(apiUrl, "m=api&c=user&a=area_action");
    /**
     * "basic_id" becomes the pair "&basic_id=%_BASIC_ID_%". The caller replaces both %_UID_% and
     * %_BASIC_ID_% before sending.
     */
    static final String areaDeleteActionUrl = buildUrl(apiUrl, "m=api&c=user&a=area_delete_action", "uid", "basic_id");
    /**
     * buildUrl writes the seven placeholders in the same order as the arguments: uid, item, rank,
     * source, search, page, page_size. The query-string order therefore follows this call. The
     * tokens are %_UID_%, %_ITEM_%, %_RANK_%, %_SOURCE_%, %_SEARCH_%, %_PAGE_% and %_PAGE_SIZE_%.
     */
    static final String publicListUrl = buildUrl(apiUrl, "m=api&c=grade&a=public_list", "uid", "item", "rank", "source", "search", "page", "page_size");
    /**
     * The route name is used exactly as written. With no parameter names, the template carries
     * only the route and commonParams.
     */
    static final String getHearderUrl = buildUrl(apiUrl, "m=api&c=grade&a=get_hearder");
    /**
     * Placeholder %_COLLEGE_ID_% on the mianshi controller's college_major_select_data route.
     */
    static final String collegeMajorUrl = buildUrl(apiUrl, "m=api&c=mianshi&a=college_major_select_data", "college_id");

    /** --------------------------------- 监护人版 start  ------------------------------------ */

    static final String bdChildrenListUrl = buildUrl(bdUrl, "m=api&c=user&a=bd_children_list", "uid");
    /**
     * Built on bdUrl, so it goes to the second base address. It needs %_UID_% and %_GUARDIAN_ID_%.
     */
    static final String bdDelChildrenUrl = buildUrl(bdUrl, "m=api&c=user&a=bd_del_children", "uid", "guardian_id");
    //解除监护人
    static final String relieveGuardianGUrl = buildUrl(bdUrl, "m=api&c=user&a=relieve_guardian", "uid", "guardian_id", "children_uid");
    /**
     * guardian_id and guardian_uid become separate tokens, %_GUARDIAN_ID_% and %_GUARDIAN_UID_%. A
     * caller must replace each one on its own, together with %_UID_%.
     */
    static final String agreeBdGuardianUrl = buildUrl(bdUrl, "m=api&c=user&a=agree_bd_guardian", "uid", "guardian_id", "guardian_uid");
    /**
     * Lists by %_UID_% against the second base address.
     */
    static final String bdGuardianListUrl = buildUrl(bdUrl, "m=api&c=user&a=bd_guardian_list", "uid");
    /**
     * Uses apiUrl, not bdUrl, although it sits with the guardian templates. It goes to the main
     * base address with page, page_size and uid tokens in that order.
     */
    static final String rankNoticeUrl = buildUrl(apiUrl, "m=api&c=rank&a=notice", "page", "page_size", "uid");
    //监护人:删除学生
    static final String deleteStudentUrl = buildUrl(apiUrl, "m=api&c=space&a=delete_student", "ts_uid", "uid");

    /**
     * ----------------------------------- 赛讯 ------------------------------------------------------------------
     */
    //活动详情
    static final String activityDetailUrl = buildUrl(apiUrl, "m=api&c=activity&a=activity_detail", "activity_id", "uid");

    /**
     * ------------------------------监护人------冬夏令营---------------------------------------------------------
     */
    //冬夏令营搜索
    static final String winterSummerCampUrl = buildUrl(bdUrl, "m=api&c=index&a=winter_summer_camp_index", "uid", "province", "zhuguan_jigou_id", "age", "item_number", "page", "page_size", "search_content");
    //获取冬夏令营--搜索条件--地区
    static final String getProvenceUrl = buildUrl(bdUrl, "m=api&c=public&a=get_provence");
    //获取冬夏令营搜索匹配条件
    static final String winterSummerCampSearchUrl = buildUrl(bdUrl, "m=api&c=index&a=winter_summer_camp_search");
    //冬夏令营活动详情
    static final String activityDetailAUrl = buildUrl(rootUrl, "m=api&c=activity&a=activity_detail", "activity_id");
    //监护人的 冬夏令营列表
    static final String activityDetailGUrl = buildUrl(bdUrl, "m=api&c=activity&a=activity_detail", "activity_id");

    //删除产品
    static final String deleteProductFieldsUrl = buildUrl(apiUrl, "m=api&c=space&a=delete_product");
    //删除橱窗
    static final String videoDeleteUrl = buildUrl(apiUrl, "m=api&c=space&a=video_delete", "uid", "ids");

    // 拼接地址，每个参数写成 &name=%_NAME_% 占位符，并在缺少时追加公共参数
    private static String buildUrl(String url, String typeUrl, String... param) {
        // String.valueOf(Object) is the overload picked for a String argument, so a url that is
        // still null turns into the text "null" rather than throwing. This is why each prefix must
        // be declared above the fields that use it.
        StringBuilder sb = new StringBuilder(String.valueOf(url));
        // The route follows the prefix with no separator added. The prefix must therefore end in
        // "index.php?", or the route must carry that part itself, as the indexBaseUrl call does.
        sb.append(typeUrl);
        // With no extra arguments, Java passes an empty array, not null, and the loop simply does
        // nothing. param is null only if a caller passes null explicitly.
        if (param != null) {
            // Pairs are appended in argument order. A name given twice produces the pair twice.
            for (String p : param) {
                // Surrounding spaces are dropped from both the parameter name and its token, so "
                // uid " yields "&uid=%_UID_%". A null element would throw a NullPointerException
                // at this call.
                p = p.trim();
                // The name stays as given on the left of "=", and its upper-cased form sits
                // between "%_" and "_%". Example: "page_size" gives "&page_size=%_PAGE_SIZE_%",
                // and "order_number" gives "&order_number=%_ORDER_NUMBER_%".
                sb.append("&").append(p).append("=%_").append(p.toUpperCase()).append("_%");
            }
        }
        // Skips the suffix when the text built so far already holds it, for example when typeUrl
        // was given with commonParams inside. In that case it is not added a second time.
        // commonParams must already be set when this runs.
        if (!sb.toString().contains(commonParams)) {
            // Added after every placeholder pair, so in each buildUrl template the common
            // parameters always come last.
            sb.append(commonParams);
        }

        // The result still contains its %_NAME_% tokens. Callers replace them when they build a
        // concrete request.
        return sb.toString();
    }
}
