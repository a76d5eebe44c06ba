package com.lornenex.module.coach.gaoneng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.StrictMode;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Sharing a teenager's sport card (after saving one, or from an honour): the card saved for that star is loaded and sent as a picture. */
@RunWith(RobolectricTestRunner.class)
public class QingShaoShareActivityTest {

    @Test
    public void loadsTheStarsCardAndSendsItAsAPicture() {
        Screen.login("7", "1");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bundle extras = Screen.extras("source", "2", "source_id", "31", "star_id", "15");
        Screen s = Screen.open("teen-card-share", QingShaoShareActivity.class, extras);
        Map<String, String> asked = s.request("api/SportCard/teenager_sport_card_style_list").form;
        assertEquals("2", asked.get("source"));
        assertEquals("31", asked.get("source_id"));
        assertEquals("15", asked.get("star_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("微信", "朋友圈", "保存图片", "更多")));
        s.clickText("更多");
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
        assertEquals("the card is written for the share", 1, new java.io.File(s.top().getCacheDir(), "CSEA").list().length);
    }

    /** Sharing the card by "更多" on Android 7 and later: it goes as the app's content address, not a file:// one, which kills an app that targets it. */
    @Test
    public void sendsTheCardOnAndroid7() {
        Screen.login("7", "1");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Bundle extras = Screen.extras("source", "2", "source_id", "31", "star_id", "15");
        Screen s = Screen.open("teen-card-share", QingShaoShareActivity.class, extras);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            s.clickText("更多");
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("android.intent.action.CHOOSER"));
    }
}
