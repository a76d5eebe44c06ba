/*
 * Class with only a private constructor and no members, so it cannot be instantiated.
 */
package com.lornenex.sporteducation.utils;

public class MD5 {

	private MD5() {
		super();
	}
}
