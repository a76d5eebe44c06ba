/*
 * Gson target for the user-centre reply: status fields plus data, pairing a titled info block with
 * the athlete's registration record, a status timeline and a score section.
 */
package com.lornenex.sporteducation.bean;

import java.util.List;

public class UserCenterBean {

    public UserData data;
    public class UserData{
    	public UserDataInfo info;
    	public UserDataList list;
    } 
    public class UserDataInfo{
    	public String title;
    }
    public class UserDataList{
    	/**
    	 * All record values arrive as strings, including flags such as is_update and numbers such
    	 * as baokao_number, so callers compare or parse them themselves.
    	 */
    	public String baokao_number;
    	public String is_update;
    	public String baokao_province_value;
    	public String near_pic;
    	public String athlete_realname;
    	public String athlete_sex;
    	public String athlete_project_value;
    	public String athlete_jiguan_value;
    	public String athlete_idcard;
    	public String athlete_birthday;
    	public String athlete_mobile;
    	public String postcode;
    	public String address;
    	public String exercise_class;
    	public String exercise_class_number;
    	public String college;
    	public String profession;
    	public String degrees;
    	public String athlete_info_id;
    	public String note;
    	public String queren_note;
    	
    	public ListStatusInfo status_info;
    	public ListScoreInfo score_info;
    	
    } 
    public class ListStatusInfo{
    	public String title;
    	public List<StatusListInfo> list;
    } 
    public class StatusListInfo{
    	public String sub_title;
    	/**
    	 * Each timeline entry holds one SubList object, not a list: a status with its time, name
    	 * and phone.
    	 */
    	public SubList sub_list;
    	
    } 
    public class SubList{
    	public String status;
    	public String time;
    	public String relname;
    	public String tel;
    }
    public class ListScoreInfo{
    	public String title;
    	/**
    	 * Raw List, so Gson fills it with its generic types, such as maps for JSON objects and
    	 * Double for numbers; callers must cast each element.
    	 */
    	public List list;
    }
    public int response;
	public int error;
	public String message;
}
