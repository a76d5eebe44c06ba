package com.lornenex.module.score_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.score_entry.ui.activity.ScoreEntryActivity;
import com.lornenex.module.score_entry.ui.activity.ScoreEntryStudentListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Examinees of one level: listed for its apply_id; the filter reads 全部 before its pick and offers the statuses; each sort header flips its order (first "2", then
 * "1") and clears the others; a submitted examinee ("2", 已提交) is not entered again, another (录入成绩) opens the entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryStudentListActivityTest {

    private static Map<String, String> sent(Screen s) {
        return s.request("api/user/score_examinee_list").form;
    }

    @Test
    public void sortsFlipAndOnlyAnOpenExamineeIsEntered() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-examinees", ScoreEntryStudentListActivity.class, Screen.extras("APPLY_ID", "501"));
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("钱二"));
        assertTrue(s.texts().toString(), s.texts().contains("录入考评员：李考官"));
        assertEquals("501", sent(s).get("apply_id"));
        s.click("tvSortNum");
        assertEquals("2", sent(s).get("num_id"));
        s.click("tvSortNum");
        assertEquals("1", sent(s).get("num_id"));
        s.click("tvStudentName");
        assertEquals("2", sent(s).get("name_id"));
        assertEquals("", sent(s).get("num_id"));
        s.clickText("全部");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("已提交", "未提交", "缺考")));
        s.click("tvSearch");
        s.driver.run(1500);
        // each examinee's button names its state: submitted, or open to entry
        android.widget.TextView submitted = (android.widget.TextView) Screen.withText(s.row("rvList", 0), "已提交");
        android.widget.TextView open = (android.widget.TextView) Screen.withText(s.row("rvList", 1), "录入成绩");
        assertTrue("no 已提交 in row 0: " + s.texts(), submitted != null);
        assertTrue("no 录入成绩 in row 1: " + s.texts(), open != null);
        Screen.readable(submitted, "已提交");
        Screen.readable(open, "录入成绩");
        s.tap(submitted, "已提交");
        assertEquals(ScoreEntryStudentListActivity.class, s.top().getClass());
        s.tap(open, "录入成绩");
        assertEquals(ScoreEntryActivity.class, s.top().getClass());
        assertEquals("602", s.top().getIntent().getStringExtra("BAOMING_ID"));
        assertEquals("501", s.top().getIntent().getStringExtra("apply_id"));
    }
}
