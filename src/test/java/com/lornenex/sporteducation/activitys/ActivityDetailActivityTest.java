package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event's page, opened from an "activity_detail" link: the server's detail address for the event is loaded in the page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailActivityTest {

    @Test
    public void loadsTheEventsDetailPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("activity-detail-web", ActivityDetailActivity.class, Screen.extras("activity_id", "31"));
        Await.until(s, () -> ((WebView) s.driver.view("web")).getUrl() != null);
        assertEquals("31", s.request("api/activity/activity_detail").query.get("activity_id"));
        assertEquals("7", s.request("api/activity/activity_detail").query.get("uid"));
        assertEquals("https://h5.example/activity/31", ((WebView) s.seenView("web")).getUrl());
    }
}
