/*
 * Robolectric tests of the message centre. After login, each notice tab asks message_list with its
 * own message_type, 1 for system and 2 for activity. Clicking a notice sends message_update and
 * opens NewsDetailActivity2 with the notice's article id. Without login the screen shows an empty
 * message and asks nothing.
 */
package com.lornenex.tecentimlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;
import com.lornenex.tecentimlibrary.v2.NewConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The message centre: the system and activity notice tabs list the server's notices, an unread one is marked read and opens its link; a guest sees no messages. */
@RunWith(RobolectricTestRunner.class)
public class NewConversationActivityTest {

    @Test
    public void theNoticeTabsListAndOpenTheNotices() {
        Screen.login("7", "1");
        Screen s = Screen.open("im-notices", NewConversationActivity.class, null);
        s.clickText("系统消息");
        // Tabs send separate list requests, so the system one is picked out by message_type 1.
        ApiServer.Request list = s.requests("api/message/message_list").stream()
                .filter(r -> "1".equals(r.query.get("message_type"))).findFirst().orElseThrow();
        assertEquals("1", list.query.get("page"));
        assertEquals("7", list.query.get("uid"));
        for (String w : List.of("考级报名开始", "6月考级报名已开放", "成绩已公布")) s.seen(w);
        s.clickText("考级报名开始");
        ApiServer.Request read = s.request("api/message/message_update");
        // 501 is the clicked notice's id, and its tab's type goes with it.
        assertEquals("501", read.query.get("message_id"));
        assertEquals("1", read.query.get("message_type"));
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        // The detail screen receives the notice's arc_id from the list item.
        assertEquals("88", s.top().getIntent().getStringExtra("arc_id"));
        // Finishing the detail returns to the tabs for the second check.
        s.top().finish();

        s.clickText("活动消息");
        assertTrue(s.requests("api/message/message_list").stream().anyMatch(r -> "2".equals(r.query.get("message_type"))));
    }

    @Test
    public void aGuestSeesNoMessages() {
        // No login here, so the screen behaves as for a guest.
        Screen s = Screen.open("im-notices", NewConversationActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("暂无消息"));
        // A guest causes no list request at all.
        assertTrue(s.requests("api/message/message_list").isEmpty());
    }
}
