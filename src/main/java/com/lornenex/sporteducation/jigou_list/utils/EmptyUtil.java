/*
 * Declares an empty final class with no members.
 */
package com.lornenex.sporteducation.jigou_list.utils;

public final class EmptyUtil {
}
