/*
 * Opens the post training screen for a signed-in coach and lets the driver run for 1500 ms before
 * checking. With the menu answers, the test checks the texts, the uid sent and the screen that row
 * 1 opens. With a refused answer, the refusal's message must come out as a toast.
 */
package com.lornenex.module.post_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.post_train.ui.LearningTimeActivity;
import com.lornenex.module.post_train.ui.PostTrainActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Post training: the coach's menu from the server under its title, each entry opening its screen; a refusal shows its message. */
@RunWith(RobolectricTestRunner.class)
public class PostTrainActivityTest {

    @Test
    public void showsTheCoachMenuAndAnEntryOpensItsScreen() {
        Screen.login("7", "2");
        Screen s = Screen.open("post-train", PostTrainActivity.class, null);
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("岗位培训"));
        assertTrue(texts.contains("申诉列表"));
        assertEquals("7", s.request("api/station/coach_menu_info_list").form.get("uid"));
        // Row 1 of rv_post_trains is the entry that leads to LearningTimeActivity with these
        // answers.
        s.clickRow("rv_post_trains", 1);
        assertEquals(LearningTimeActivity.class, s.top().getClass());
    }

    @Test
    public void aRefusalShowsItsMessage() {
        Screen.login("7", "2");
        Screen s = Screen.open("post-train-refused", PostTrainActivity.class, null);
        s.driver.run(1500);
        // Only the toast is checked here; nothing about the list is asserted after the refusal.
        assertEquals("您还不是认证教练", Screen.toast());
    }
}
