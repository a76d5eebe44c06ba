package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.StrictMode;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a coach's space (its share button): the title bar at the top, the coach card, the portrait and the link, each from the server's page; saving a card and copying the link. */
@RunWith(RobolectricTestRunner.class)
public class CoachGnShareActivityTest {

    @Test
    public void showsTheThreeCardsSendsOneAndCopiesTheLink() {
        Screen.login("7", "1");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen s = Screen.open("coach-share", CoachGnShareActivity.class, Screen.extras("id", "9"));
        assertEquals("9", s.request("api/space/user_coach_personal_space_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("教练卡", "形象照", "访问链接", "张三", "游泳一级教练", "张三的教练空间", "专业游泳教学")));
        s.seen("分享");
        s.seen("教练卡");
        int[] bar = new int[2], tabs = new int[2];
        s.seenView("titleBar").getLocationInWindow(bar);
        s.driver.view("tabLayout").getLocationInWindow(tabs);
        assertTrue("the title bar stands at the top, above the tabs", bar[1] < tabs[1]);
        s.clickText("短信");
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
        assertEquals("the card is written for the share", 1, new java.io.File(s.top().getCacheDir(), "CSEA").list().length);

        s.tap((android.view.View) Screen.withText(s.driver.view("tabLayout"), "访问链接").getParent(), "访问链接");
        s.clickText("复制链接");
        assertEquals("复制成功", Screen.toast());
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/coach/9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Sending the coach card by text on Android 7 and later: an app that targets it dies when a
     * file:// address leaves it (the device turns that on at start, as here), so the card goes as
     * the app's content address.
     */
    @Test
    public void sendsTheCardByTextOnAndroid7() {
        Screen.login("7", "1");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen s = Screen.open("coach-share", CoachGnShareActivity.class, Screen.extras("id", "9"));
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            s.clickText("短信");
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
    }

    /** The portrait sent by text on Android 7 and later goes as the app's content address, as the card does. */
    @Test
    public void sendsThePortraitByTextOnAndroid7() {
        Screen.login("7", "1");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screen s = Screen.open("coach-share", CoachGnShareActivity.class, Screen.extras("id", "9"));
        s.tap((android.view.View) Screen.withText(s.driver.view("tabLayout"), "形象照").getParent(), "形象照");
        android.view.View portrait = ((CoachGnShareActivity) s.top()).getPortraitFragment().getView();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            s.tap(Screen.withText(portrait, "短信"), "短信");
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
    }
}
