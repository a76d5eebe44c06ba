/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.lornenex.liteavsdk_ugc_upload_android.ugcupload;

public class FileUtils {
}
