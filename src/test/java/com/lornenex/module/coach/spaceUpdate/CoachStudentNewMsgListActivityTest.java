/*
 * Tests the new-messages list. It loads comments and replies on the logged-in user's dynamics, and
 * a tapped row opens that row's dynamic by id.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My new messages: the server's comments and replies on my dynamics, a tapped one opening its dynamic. */
@RunWith(RobolectricTestRunner.class)
public class CoachStudentNewMsgListActivityTest {

    @Test
    public void listsTheCommentsAndRepliesAndOpensTheirDynamic() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-new-messages", CoachStudentNewMsgListActivity.class, null);
        assertEquals("7", s.request("api/coach/user_message_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().contains("新消息"));
        assertTrue(s.texts().contains("教练讲得真好"));
        // A reply row is shown as 回复了, the replied-to name, a colon, then the text.
        assertTrue(s.texts().contains("回复了王同学:我也想学"));
        assertTrue(s.texts().contains("周末蛙泳课"));
        Rows.click(s, "周末蛙泳课");
        assertEquals(CoachDynamicDetailActivity.class, s.top().getClass());
        // The detail opens with the row's dynamic id, 22.
        assertEquals("22", s.top().getIntent().getStringExtra("id"));
    }
}
