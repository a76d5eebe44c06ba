/*
 * Empty utility class that declares no fields or methods.
 */
package com.lornenex.baselib.utils;

public class FileUtils {
}
