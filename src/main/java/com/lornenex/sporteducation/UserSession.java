/*
 * Static login state that the activities read and write; empty strings mean no one is logged in.
 */
package com.lornenex.sporteducation;

public class UserSession {
	public static String account = "";
	public static String password = "";
	public static String userId = "";
}
