/*
 * Error subclass carrying response, message and error text as strings.
 */
package com.lornenex.sporteducation.bean;

public class NetWorkError extends Error {
	private static final long serialVersionUID = -1959754559284990991L;
	
	public String response;
	public String message;
	public String error;
}
