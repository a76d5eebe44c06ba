/*
 * Opens the activity page through its router path with activity id 5 and the isUnivSport flag,
 * signed in as uid 7, and waits for the detail request before checking anything. One case has the
 * detail refused and the other has it served. The page address comes from the served detail, so
 * after a refusal the web view has no URL.
 */
package com.jalrinix.medo.ui.unclassified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.jalrinix.medo.ui.unclassified.medo_activity.MedoActivityActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An activity's page: its detail asked by id for the signed-in user, its title shown and its H5 page loaded. */
@RunWith(RobolectricTestRunner.class)
public class MedoActivityActivityTest {

    private static Screen open(String dataCase) {
        Screen.login("7", "1");
        Bundle extras = new Bundle();
        extras.putString("activity_id", "5");
        extras.putBoolean("isUnivSport", true);
        // Starting by router path means the path must resolve to MedoActivityActivity, which the
        // class assertion confirms.
        Screen s = Screen.route(dataCase, "/medo/MedoActivityActivity", extras);
        // Waits up to 20 rounds of 500 ms for the detail request, then 1500 ms more so that its
        // answer is applied to the screen.
        for (int i = 0; i < 20 && s.requests("api/activity/activity_detail").isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        return s;
    }

    @Test
    public void aRefusalShowsTheServersMessageAndTheNetworkNotice() {
        Screen s = open("medo-activity-refused");
        assertEquals("活动不存在", Screen.toast());
        assertTrue(s.texts().toString(), s.texts().contains("请检查网络"));
        assertEquals(null, ((com.tencent.smtt.sdk.WebView) s.driver.view("view_web")).getUrl());
    }

    @Test
    public void asksTheDetailShowsItsTitleAndLoadsItsPage() {
        Screen s = open("medo-activity");
        // The detail request sends its ids as query parameters, so they are read from query rather
        // than from form.
        Map<String, String> asked = s.request("api/activity/activity_detail").query;
        assertEquals("5", asked.get("activity_id"));
        assertEquals("7", asked.get("uid"));
        assertEquals(MedoActivityActivity.class, s.top().getClass());
        assertTrue(s.texts().toString(), s.texts().contains("亲子运动会"));
        assertEquals("https://h5.example/activity/5", ((com.tencent.smtt.sdk.WebView) s.driver.view("view_web")).getUrl());
    }
}
