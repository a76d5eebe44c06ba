/*
 * Drives the certification centre through Screen. Each test logs in as a user id with a role and
 * opens AuthenticationCenterActivity on the h14-renzheng data case. It then reads the screen's
 * texts, the requests it sent and the activity on top. Rows are clicked by position in
 * recyclerView, so the tests depend on the order in which the data case lists the certifications.
 */
package com.lornenex.sporteducation.selfcenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The certification centre: the server's kinds of certification, one under review, one opening its application. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationCenterActivityTest {

    @Test
    public void listsTheCertificationsAndAPendingOneSaysItIsUnderReview() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-renzheng", AuthenticationCenterActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("教练认证"));
        assertTrue(s.texts().contains("持证教练可认证"));
        assertTrue(s.texts().contains("考官认证"));
        // The list request must carry the logged-in user's id, 7 here, as its uid query parameter.
        assertEquals("7", s.request("api/renzheng/renzheng_center_v2").query.get("uid"));

        // Row 0 is the pending certification: clicking it shows a notice on this same screen
        // instead of starting another activity, which the top-activity check confirms.
        s.clickRow("recyclerView", 0);
        assertTrue(s.texts().toString(), s.texts().contains("审核中"));
        assertEquals(AuthenticationCenterActivity.class, s.top().getClass());
    }

    /** After another user logs in, the list is asked for as that user. */
    @Test
    public void asksAsTheUserLoggedInNow() {
        Screen.login("7", "1");
        // The first screen's request is read before the second login, so the request checked below
        // is the second screen's, made after the switch to user 9017.
        Screen.open("h14-renzheng", AuthenticationCenterActivity.class, null).request("api/renzheng/renzheng_center_v2");
        Screen.login("9017", "1");
        Screen s = Screen.open("h14-renzheng", AuthenticationCenterActivity.class, null);
        // This request is read by its csea_uid parameter, not by uid as in the first test.
        assertEquals("9017", s.request("api/renzheng/renzheng_center_v2").query.get("csea_uid"));
    }

    @Test
    public void anOpenCertificationOpensItsApplication() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-renzheng", AuthenticationCenterActivity.class, null);
        // Row 1 is an open certification; its application opens in WebWithUidAndShareActivity with
        // the page address in the url extra.
        s.clickRow("recyclerView", 1);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/renzheng/kg", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theTitleBarNamesTheScreenAndItsBackClosesIt() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-renzheng", AuthenticationCenterActivity.class, null);
        Screen.above(s.seen("认证中心"), s.driver.view("recyclerView"));
        // The activity is held before the back click so the same instance is checked for finishing
        // afterwards.
        android.app.Activity screen = s.top();
        s.click("rl_back_container");
        assertTrue(screen.isFinishing());
    }
}
