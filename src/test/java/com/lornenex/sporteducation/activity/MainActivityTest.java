package com.lornenex.sporteducation.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The athlete platform's index: the server's banner and entries; the entries open news, sign-in and the linked page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void tapRow(Screen s, int position) {
        ListView list = (ListView) s.driver.view("mListView");
        list.smoothScrollToPosition(position);
        s.driver.run(300);
        s.touch(list.getChildAt(position - list.getFirstVisiblePosition()), "entry " + position);
    }

    @Test
    public void theEntriesOpenNewsSignInAndTheLinkedPage() {
        UserSession.account = "";
        UserSession.password = "";
        UserSession.userId = "";
        Screen s = Screen.open("old-index", MainActivity.class, null);
        s.request("edu/index");
        s.click("mIvBanner");
        assertEquals(WebActivity.class, s.top().getClass());
        assertEquals("https://news.example/banner", s.top().getIntent().getStringExtra("url"));
        s.top().finish();

        tapRow(s, 2);
        assertEquals(NewsAndNoticeListActivity.class, s.top().getClass());
        s.top().finish();
        tapRow(s, 3);
        assertEquals(LoginActivity.class, s.top().getClass());
        s.top().finish();
        tapRow(s, 4);
        assertEquals(WebActivity.class, s.top().getClass());
        assertEquals("https://news.example/brochure", s.top().getIntent().getStringExtra("url"));
        assertEquals("招生简章", s.top().getIntent().getStringExtra("title"));
    }
}
