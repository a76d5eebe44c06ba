/*
 * Gson target for one page of news: status fields plus data.list_data, whose entries give id,
 * title, picture, add time and action.
 */
package com.lornenex.sporteducation.bean;

import java.util.List;

public class NewsListBean {

    public NewsData data;
    public class NewsData{
    	public List<NewsListInfo> list_data;
    
    } 
    public class NewsListInfo{
    	
    	public String news_id;
    	public String news_title;
    	public String news_pic;
    	public String news_addtime;
    	public String news_action;
    } 
    public int response;
	public int error;
	public String message;
}
