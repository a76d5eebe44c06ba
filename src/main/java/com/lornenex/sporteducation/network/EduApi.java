/*
 * Sends requests to the edu module of api.php under BaseUrls.ROOT and turns each JSON reply into a
 * bean with one shared Gson. Each method fills %_NAME_% markers in a fixed URL template with
 * String.replace, passes it to HttpClient, and returns the parsed bean without checking its
 * response or error fields. Registration has three stages, each a pair: a GET of form fields as
 * UserBaomingBean, then a POST of filled values and files answered by a ReturnCodeBean. Every
 * method waits for HttpClient's reply string before parsing.
 */
package com.lornenex.sporteducation.network;

import com.google.gson.Gson;
import com.lornenex.baselib.BaseUrls;
import com.lornenex.sporteducation.bean.MainBean;
import com.lornenex.sporteducation.bean.NewsListBean;
import com.lornenex.sporteducation.bean.ReturnCodeBean;
import com.lornenex.sporteducation.bean.UserBaomingBean;
import com.lornenex.sporteducation.bean.UserCenterBean;

import java.util.Map;

public class EduApi{
	
	/**
	 * Gson instances are thread-safe, so this one static instance serves every call.
	 */
	public static Gson gson = new Gson();
	public static Placeholder p = new Placeholder();
	
	/**
	 * 用户登录
	 * @param user_name 用户账号
	 * @param user_password 用户密码
	 */
	public static ReturnCodeBean login(String user_name, String user_password){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=login&no_token=1&user_name=%_USERNAME_%&user_password=%_USERPASSWORD_%";
		// replace swaps every occurrence of its marker; a null argument throws
		// NullPointerException, and values are inserted exactly as given, without URL encoding.
		url = url.replace("%_USERNAME_%", user_name).replace("%_USERPASSWORD_%", user_password);
		String result = HttpClient.get(url);
		// fromJson returns null for a null or empty result and throws JsonSyntaxException on
		// malformed JSON, so callers should handle both.
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	
	/**
	 * 获取首页数据
	 */
	public static MainBean fetchIndex(){
		
		// No markers here, so the URL is fixed; the reply fills MainBean's list and info.
		String url = BaseUrls.ROOT + "api.php?no_token=1&mod=edu&ac=index";
		String result = HttpClient.get(url);
		return gson.fromJson(result, MainBean.class);
	}
	
	/**
	 * 体育教育活动一步报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param versionCode 版本信息
	 */
	public static UserBaomingBean regOneStep(String id, String is_update, String versionCode){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_one_step&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%&versionCode=%_VERSIONCODE_%";
		// The replace calls run in a different order from the markers in the template, which makes
		// no difference because each marker is replaced on its own.
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update).replace("%_VERSIONCODE_%", versionCode);
		String result = HttpClient.get(url);
		return gson.fromJson(result, UserBaomingBean.class);
	}
	/**
	 * 体育教育活动一步提交报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param params 上传参数
	 * @param files 上传文件
	 */
	public static ReturnCodeBean regOneStepAction(String id, String is_update, Map<String, String> params, Map<String, String> files){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_one_step_action&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%";
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update);
		// id and is_update go in the query string, while params and files are handed to
		// HttpClient.post as given for the request body.
		String result = HttpClient.post(url, params, files);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	
	/**
	 * 体育教育活动二步报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param versionCode 版本信息
	 */
	public static UserBaomingBean regTwoStep(String id, String is_update, String versionCode){
		
		// Same pattern as step one, with the reg_two_step action.
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_two_step&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%&versionCode=%_VERSIONCODE_%";
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update).replace("%_VERSIONCODE_%", versionCode);
		String result = HttpClient.get(url);
		return gson.fromJson(result, UserBaomingBean.class);
	}
	/**
	 * 体育教育活动二步提交报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param params 上传参数
	 * @param files 上传文件
	 */
	public static ReturnCodeBean regTwoStepAction(String id, String is_update, Map<String, String> params, Map<String, String> files){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_two_step_action&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%";
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update);
		// Same split as step one: id and is_update in the query, form values and files in the
		// body.
		String result = HttpClient.post(url, params, files);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	
	/**
	 * 体育教育活动三步报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param versionCode 版本信息
	 */
	public static UserBaomingBean regThreeStep(String id, String is_update, String versionCode){
		
		// Same pattern as step one, with the reg_three_step action.
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_three_step&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%&versionCode=%_VERSIONCODE_%";
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update).replace("%_VERSIONCODE_%", versionCode);
		String result = HttpClient.get(url);
		return gson.fromJson(result, UserBaomingBean.class);
	}
	/**
	 * 体育教育活动三步提交报名
	 * @param id 用户ID
	 * @param is_update 是否修改
	 * @param params 上传参数
	 * @param files 上传文件
	 */
	public static ReturnCodeBean regThreeStepAction(String id, String is_update, Map<String, String> params, Map<String, String> files){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=reg_three_step_action&no_token=1&is_update=%_ISUPDATE_%&id=%_UID_%";
		url = url.replace("%_UID_%", id).replace("%_ISUPDATE_%", is_update);
		// Same split as the other submit steps, with the reg_three_step_action action.
		String result = HttpClient.post(url, params, files);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	
	/**
	 * 发送验证码
	 * @param mobile 手机号码
	 */
	public static ReturnCodeBean sendMessage(String mobile){
		
		String url = BaseUrls.ROOT + "api.php?no_token=1&mod=edu&ac=send_message&mobile=%_MOBILE_%";
		// The returned ReturnCodeBean reports only whether the send was accepted; no code value is
		// read here.
		url = url.replace("%_MOBILE_%", mobile);
		String result = HttpClient.get(url);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	/**
	 * 忘记密码
	 * @param idcard 身份证号码
	 * @param mobile 手机号码
	 * @param code 验证码
	 */
	public static ReturnCodeBean forgetPassword(String idcard, String mobile, String code){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=forget_password&no_token=1&idcard=%_IDCARD_%&mobile=%_MOBILE_%&code=%_CODE_%";
		// All three values travel in the query string of a GET request.
		url = url.replace("%_IDCARD_%", idcard).replace("%_MOBILE_%", mobile).replace("%_CODE_%", code);
		String result = HttpClient.get(url);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	/**
	 * 修改密码
	 * @param id 用户ID
	 * @param password 密码
	 * @param re_password 重复密码
	 */
	public static ReturnCodeBean updatePassword(String id, String password, String re_password){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=update_password&no_token=1&id=%_UID_%&password=%_PASSWORD_%&re_password=%_REPASSWORD_%";
		// Both password values are sent unchanged; no comparison between them happens on this
		// side.
		url = url.replace("%_UID_%", id).replace("%_PASSWORD_%", password).replace("%_REPASSWORD_%", re_password);
		String result = HttpClient.get(url);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
	
	/**
	 * 获取体育教育列表
	 * @param page 第几頁
	 */
	public static NewsListBean fetchNewsList(String page){
		
		// page_size is fixed at 10, so page only chooses which block of ten items comes back.
		String url = BaseUrls.ROOT + "api.php?no_token=1&mod=edu&ac=news_list&page_size=10&page=%_PAGE_%";
		url = url.replace("%_PAGE_%", page);
		String result = HttpClient.get(url);
		return gson.fromJson(result, NewsListBean.class);
	}
	
	/**
	 * 获取个人中心信息
	 * @param id 用户ID
	 */
	public static UserCenterBean fetchUserInfo(String id){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=user_info&no_token=1&id=%_UID_%";
		// The reply is parsed into the nested UserCenterBean tree.
		url = url.replace("%_UID_%", id);
		String result = HttpClient.get(url);
		return gson.fromJson(result, UserCenterBean.class);
	}
	
	/**
	 * 体育教育活动确认报名
	 * @param id 用户ID
	 */
	public static ReturnCodeBean confirmRegistration(String id){
		
		String url = BaseUrls.ROOT + "api.php?mod=edu&ac=queren&no_token=1&id=%_UID_%";
		// Sends only the user id with the queren action.
		url = url.replace("%_UID_%", id);
		String result = HttpClient.get(url);
		return gson.fromJson(result, ReturnCodeBean.class);
	}
}
