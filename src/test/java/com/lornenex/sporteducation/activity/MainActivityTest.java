/*
 * Robolectric tests of the index screen, loaded from recorded server replies. The banner and the
 * list rows must each start the expected activity with the server's url and title extras, and back
 * from the user centre must show the banner at a usable height. Each opened activity is finished
 * before the next tap, so s.top() again refers to the index.
 */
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

    /**
     * Taps the row at an adapter position. The list is scrolled first because only visible rows
     * have child views, and the child index is the position minus the first visible position:
     * position 4 with row 2 first on screen is child 2.
     */
    private static void tapRow(Screen s, int position) {
        ListView list = (ListView) s.driver.view("mListView");
        list.smoothScrollToPosition(position);
        // Lets the smooth scroll run for 300 ms of driven time, so getFirstVisiblePosition
        // reflects the scrolled list.
        s.driver.run(300);
        s.touch(list.getChildAt(position - list.getFirstVisiblePosition()), "entry " + position);
    }

    @Test
    public void theEntriesOpenNewsSignInAndTheLinkedPage() {
        // UserSession fields are static, so they are cleared here to keep an earlier test's
        // sign-in from leaking in; with an empty session, row 3 must open LoginActivity.
        UserSession.account = "";
        UserSession.password = "";
        UserSession.userId = "";
        Screen s = Screen.open("old-index", MainActivity.class, null);
        // Requires the index request to have been sent before the banner is clicked, since the
        // banner's url and the rows' targets come from its reply.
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

    /** Back from the user centre opens the index: its banner shows at its own height and opens its page. */
    @Test
    public void backFromTheUserCentreShowsTheBannerWhole() {
        UserSession.userId = "42";
        // The session id matches the uid extra. The OK click dismisses the note the user centre
        // shows on opening, so that mIvBack can then be clicked.
        Screen s = Screen.open("old-index-banner", UserCenterActivity.class, Screen.extras("uid", "42"));
        s.clickText("OK");
        s.click("mIvBack");
        assertEquals(MainActivity.class, s.top().getClass());
        android.view.View banner = s.seenView("mIvBanner");
        // 150 px is the lowest height accepted as the banner shown whole; on failure the message
        // reports the banner's actual size.
        org.junit.Assert.assertTrue("the banner is " + banner.getWidth() + "x" + banner.getHeight() + " px", banner.getHeight() >= 150);
        s.click("mIvBanner");
        assertEquals(WebActivity.class, s.top().getClass());
    }
}
