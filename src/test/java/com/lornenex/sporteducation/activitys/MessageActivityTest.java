/*
 * Drives MessageActivity signed in and signed out. Signed in as 7, it sends message/index with
 * that uid and fills the count badges; ll_xtMessage opens XtOrActiveMessageActivity with
 * MessageType 1. Signed out, no index request is made, and tapping a message kind starts
 * LogInActivity.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.login.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: unread counts from the server (a zero count hidden), each kind opening its list; signed out it asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void showsTheUnreadCountsAndOpensSystemMessages() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-messages", MessageActivity.class, null);
        assertEquals("7", s.request("api/message/index").query.get("uid"));
        // The system count "3" shows in a visible container, while the active-message container is
        // GONE.
        assertEquals("3", s.text("txt_message_count"));
        assertEquals(View.VISIBLE, s.driver.view("container_message_count").getVisibility());
        assertEquals(View.GONE, s.driver.view("container_active_count").getVisibility());
        s.click("ll_xtMessage");
        assertEquals(XtOrActiveMessageActivity.class, s.top().getClass());
        assertEquals(1, s.top().getIntent().getIntExtra("MessageType", 0));
    }

    @Test
    public void signedOutItAsksToSignIn() {
        Screen s = Screen.open("h13-messages", MessageActivity.class, null);
        // Signed out, the index request is never sent.
        assertTrue(s.requests("api/message/index").isEmpty());
        s.click("ll_activeMessage");
        // The start is read from the driver's log, which is printed if the check fails.
        assertTrue(s.driver.log().toString(), s.driver.log().contains("started " + LogInActivity.class.getName()));
    }
}
