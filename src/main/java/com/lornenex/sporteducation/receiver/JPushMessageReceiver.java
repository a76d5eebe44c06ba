/*
 * Subclasses the JPush SDK receiver without overriding anything, so its default handling applies.
 */
package com.lornenex.sporteducation.receiver;

public  class JPushMessageReceiver extends cn.jpush.android.service.JPushMessageReceiver {
}
