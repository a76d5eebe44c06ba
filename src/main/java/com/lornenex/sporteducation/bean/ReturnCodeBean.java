/*
 * Gson target for replies returning status fields and an optional id-and-password pair.
 */
package com.lornenex.sporteducation.bean;

public class ReturnCodeBean {

    public CodeData data;
    public class CodeData{
    	public String id;
    	public String password;
    } 
    public int response;
	public int error;
	public String message;
}
