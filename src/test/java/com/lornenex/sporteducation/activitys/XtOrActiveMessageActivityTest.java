/*
 * Drives the message screen for message type 1 as user 7, checking each request it sends to the
 * stub ApiServer and the screen it opens next. The first case follows the list, the mark-read
 * request, the article screen and that article's own detail request. The second case uses another
 * set of answers and checks only that the tap still reaches the linked article.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** The user's messages of one kind: listed unread; tapping one marks it read and opens what it links to. */
@RunWith(RobolectricTestRunner.class)
public class XtOrActiveMessageActivityTest {

    @Test
    public void anUnreadMessageIsMarkedReadAndOpensItsLink() {
        Screen.login("7", "1");
        android.os.Bundle extras = new android.os.Bundle();
        // MessageType goes in as an int extra, yet the list request is expected to carry it as the
        // string 1 in message_type.
        extras.putInt("MessageType", 1);
        Screen s = Screen.open("h13-message-list", XtOrActiveMessageActivity.class, extras);
        ApiServer.Request list = s.request("api/message/message_list");
        assertEquals("7", list.query.get("uid"));
        assertEquals("1", list.query.get("message_type"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("系统消息", "报名审核通过", "您的考级报名已通过审核", "未读")));
        s.clickText("报名审核通过");
        ApiServer.Request read = s.request("api/message/message_update");
        // Message id 901 names the tapped row, and message_type repeats the type given when the
        // screen opened.
        assertEquals("901", read.query.get("message_id"));
        assertEquals("1", read.query.get("message_type"));
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("88", s.top().getIntent().getStringExtra("arc_id"));
        // the article opened asks the server for its page
        assertEquals("88", s.request("api/arc/arc_detail").query.get("arc_id"));
    }

    @Test
    public void aMessageWithoutAReadStateStillOpensItsLink() {
        Screen.login("7", "1");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("MessageType", 1);
        Screen s = Screen.open("message-no-read-state", XtOrActiveMessageActivity.class, extras);
        // No read request is checked here; the tap must still reach the article, this time with id
        // 89.
        s.clickText("赛事通知");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("89", s.top().getIntent().getStringExtra("arc_id"));
    }
}
