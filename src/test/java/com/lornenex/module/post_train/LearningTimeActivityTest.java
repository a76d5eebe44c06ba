/*
 * Checks the learning hours list. The first test reads the page-1 request and the year row, then
 * taps the two hours fields of row 0: only one of them may open the detail screen, and its query
 * must carry the year and type. The second test switches answers after page 1 is shown, swipes up
 * to ask for page 2, and checks that the year is still on screen after the refusal.
 */
package com.lornenex.module.post_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.post_train.ui.LearningTimeActivity;
import com.lornenex.module.post_train.ui.LearningTimeDetailActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Learning hours: the coach's hours by year; hours shown as "无" do not open, others open that year's records of their type. */
@RunWith(RobolectricTestRunner.class)
public class LearningTimeActivityTest {

    @Test
    public void aYearsHoursOpenTheirRecordsUnlessNone() {
        Screen.login("7", "2");
        Screen s = Screen.open("learn-time", LearningTimeActivity.class, null);
        s.driver.run(1500);
        Map<String, String> asked = s.request("api/station/coach_record_hours_list").form;
        assertEquals("7", asked.get("uid"));
        assertEquals("1", asked.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("2025"));
        assertTrue(s.texts().contains("30"));
        View year = s.row("rv_lear_times", 0);
        s.click(year, "tv_jy_learn_time");
        assertEquals(LearningTimeActivity.class, s.top().getClass());
        // Same row, second field: this one opens the detail screen for 2025.
        s.click(year, "tv_post_train_time");
        assertEquals(LearningTimeDetailActivity.class, s.top().getClass());
        // The detail request sends year and type in its query string, whereas the list request
        // sends a form.
        Map<String, String> detail = s.request("api/station/coach_detail_record_list").query;
        assertEquals("2025", detail.get("year"));
        assertEquals("gp", detail.get("type"));
    }

    /** A next page that the server refuses leaves the hours already shown on screen. */
    @Test
    public void aRefusedNextPageKeepsTheHoursShown() {
        Screen.login("7", "2");
        Screen s = Screen.open("learn-time", LearningTimeActivity.class, null);
        s.seen("2025");
        // The switch comes after page 1 is shown, so only the next page gets the refused answer.
        s.answerFrom("learn-time-refused");
        s.swipeUp("rv_lear_times");
        // The swipe alone must ask for page 2. The run after it lets the refusal be handled before
        // the year is looked for again.
        assertEquals("2", s.request("api/station/coach_record_hours_list").form.get("page"));
        s.driver.run(1500);
        s.seen("2025");
    }
}
