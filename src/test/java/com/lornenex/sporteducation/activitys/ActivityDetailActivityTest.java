package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.widget.WebViewAndroidInterface;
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

    /** The page asks for a parameter of its own address (android.getStringForCurrentUrl) and gets it back whole, a name like O'Neil too. */
    @Test
    public void givesThePageANameFromItsAddress() {
        Screen.login("7", "1");
        Screen s = Screen.open("activity-detail-name", ActivityDetailActivity.class, Screen.extras("activity_id", "31"));
        Await.until(s, () -> ((WebView) s.driver.view("web")).getUrl() != null);
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) s.seenView("web")).getView();
        ((WebViewAndroidInterface) shadowOf(page).getJavascriptInterface("android")).getStringForCurrentUrl("name");
        s.driver.run(200);
        assertEquals("javascript:setStringForCurrentUrl(\"name\",\"O'Neil\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** A link on the event's page to another site opens in the phone's browser; a link within the event's site stays in the page. */
    @Test
    public void opensALinkToAnotherSiteInTheBrowser() {
        Screen.login("7", "1");
        Screen s = Screen.open("activity-detail-web", ActivityDetailActivity.class, Screen.extras("activity_id", "31"));
        Await.until(s, () -> ((WebView) s.driver.view("web")).getUrl() != null);
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) s.seenView("web")).getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://news.example/today");
        android.content.Intent opened = shadowOf(s.top()).getNextStartedActivity();
        assertEquals("https://h5.example/activity/31", page.getUrl());
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/today", opened.getDataString());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.example/activity/31/rules");
        s.driver.run(200);
        assertEquals("https://h5.example/activity/31/rules", page.getUrl());
    }
}
