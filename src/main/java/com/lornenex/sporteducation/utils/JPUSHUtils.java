/*
 * Empty public class with no members; holds no state or behaviour.
 */
package com.lornenex.sporteducation.utils;

public class JPUSHUtils {
}
