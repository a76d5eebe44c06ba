/*
 * Gson target for a registration step's form: data.list describes each field by name, label, type,
 * size limit, current value and options.
 */
package com.lornenex.sporteducation.bean;

import java.util.List;

public class UserBaomingBean {

    public DataInfo data;
    public class DataInfo{
    	public List<ListInfo> list;
    	
    }
    public class ListInfo{
    	public String name;
    	public String name_cn;
    	public String type;
    	public String max_size;
    	public String name_type;
    	public String value;
    	public String type_url;
    	public String is_select;
    	/**
    	 * type_more is a flat option list, and type_more_new holds options grouped into inner
    	 * lists; a field may fill either.
    	 */
    	public List<TypeMore> type_more;
    	
    	public List<List<TypeMore>> type_more_new;
    	
    }
    public class TypeMore{
    	public String key_name;
    	public String key_value;
    }
    public int response;
	public int error;
	public String message;
}
