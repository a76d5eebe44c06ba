package com.lornenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web view test page, which nothing starts: opened from its manifest entry it loads its article page, scripts on, fitted to the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTestsActivityTest {

    @Test
    public void loadsItsArticlePageFittedToTheScreen() {
        Screen s = Screen.open(null, WebViewTestsActivity.class, null);
        WebView web = (WebView) s.driver.view("newsDetailContextWeb");
        assertEquals("https://www.news-site.example/index.php?m=m&c=arc&a=arc_detail&id=8596", web.getUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUseWideViewPort());
        assertTrue(web.getSettings().getLoadWithOverviewMode());
    }
}
