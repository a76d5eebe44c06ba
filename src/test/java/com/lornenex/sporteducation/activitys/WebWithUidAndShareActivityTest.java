package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lornenex.run.Screen;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web page opened in the app: a link to another site opens in the phone's browser; a link within the page's site stays in the page. */
@RunWith(RobolectricTestRunner.class)
public class WebWithUidAndShareActivityTest {

    @Test
    public void opensALinkToAnotherSiteInTheBrowser() {
        Screen s = Screen.open(null, WebWithUidAndShareActivity.class, Screen.extras("url", "https://h5.example/kaodian/71"));
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) s.seenView("web_uid_share_web")).getView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://news.example/today");
        android.content.Intent opened = shadowOf(s.top()).getNextStartedActivity();
        assertEquals("https://h5.example/kaodian/71", page.getUrl());
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/today", opened.getDataString());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.example/kaodian/71/rules");
        s.driver.run(200);
        assertEquals("https://h5.example/kaodian/71/rules", page.getUrl());
    }
}
