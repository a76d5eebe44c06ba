/*
 * Sends a message about delivery 31 for position 12 as user 7. The ids come from the extras and
 * uid comes from the login. The salary is typed with spaces around it and is sent trimmed. An
 * accepting answer finishes the screen, while a refusing one only shows its message.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alranex.recruit.ui.activity.LeavingMessageActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A message to a delivery: sends salary and message with the delivery's ids; a refusal keeps the form. */
@RunWith(RobolectricTestRunner.class)
public class LeavingMessageActivityTest {

    @Test
    public void sendsTheMessageAndCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-leave-message", LeavingMessageActivity.class, Screen.extras("deliver_id", "31", "position_id", "12"));
        s.type("etSalary", " 9K ");
        s.type("etLeavingMessage", "周末可到岗");
        // 周末可到岗 is five characters, so the counter reads 5/300; it counts characters out of a 300
        // limit, not bytes.
        assertEquals("5/300", s.text("tvTextLength"));
        s.click("btSubmit");
        Map<String, String> sent = s.request("api/recruit/leaving_message_action").form;
        assertEquals("31", sent.get("deliver_id"));
        assertEquals("12", sent.get("position_id"));
        assertEquals("7", sent.get("uid"));
        assertEquals("9K", sent.get("salary"));
        assertEquals("周末可到岗", sent.get("leaving_message"));
        assertTrue(s.top().isFinishing());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndKeepsTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-leave-message-refused", LeavingMessageActivity.class, Screen.extras("deliver_id", "31", "position_id", "12"));
        s.click("btSubmit");
        assertEquals("请填写期望薪资", Screen.toast());
        assertFalse(s.top().isFinishing());
    }
}
