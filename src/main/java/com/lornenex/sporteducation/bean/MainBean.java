/*
 * Gson target for the home-page reply, with status fields response, error and message beside data,
 * which holds a list of tagged actions and one banner info block.
 */
package com.lornenex.sporteducation.bean;

import java.util.List;

public class MainBean {

    /**
     * Gson matches fields to JSON keys by name, so renaming any field here silently leaves it
     * null.
     */
    public MainData data;
    public class MainData{
    	public List<MainListInfo> list;
    	public IndexInfo info;
    	
    } 
    public class MainListInfo{
    	public String tag_name;
    	public String action;
    } 
    
    public class IndexInfo{
    	public String banner;
    	public String banner_width;
    	public String banner_height;
    	public String action;
    	public String bottom_action;
    	public String bottom_share_logo;
    	public String bottom_share_title;
    } 
    public int response;
	public int error;
	public String message;
}
