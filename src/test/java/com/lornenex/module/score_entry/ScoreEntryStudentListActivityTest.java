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
 * "1") and clears the others; a submitted examinee ("2") is not entered again, another opens the entry; each one's button shows its picture in a frame of its status's colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryStudentListActivityTest {

    private static Map<String, String> sent(Screen s) {
        return s.request("api/user/score_examinee_list").form;
    }

    private static View button(View row) {
        return row.findViewById(com.lornenex.sporteducation.R.id.btScoreEntry);
    }

    /** The colour of the frame the button's background draws in its current state; fails unless it shows a picture and a frame wider than 0 in a colour that shows. */
    private static int framed(View b, String name) {
        android.widget.TextView t = (android.widget.TextView) b;
        assertTrue(name + " shows no picture", t.getCompoundDrawablesRelative()[0] != null || t.getCompoundDrawables()[0] != null);
        org.robolectric.shadows.ShadowGradientDrawable frame = org.robolectric.shadow.api.Shadow.extract(b.getBackground().getCurrent());
        assertTrue(name + " draws no frame: stroke " + frame.getStrokeWidth() + " px", frame.getStrokeWidth() > 0 && (frame.getStrokeColor() >>> 24) == 0xFF);
        return frame.getStrokeColor();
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
        // each examinee's button shows its picture inside a frame in its status's colour
        View submitted = button(s.row("rvList", 0)), open = button(s.row("rvList", 1));
        assertTrue("submitted and open frames share one colour", framed(submitted, "submitted row's btScoreEntry") != framed(open, "open row's btScoreEntry"));
        s.tap(submitted, "submitted row's btScoreEntry");
        assertEquals(ScoreEntryStudentListActivity.class, s.top().getClass());
        s.tap(open, "open row's btScoreEntry");
        assertEquals(ScoreEntryActivity.class, s.top().getClass());
        assertEquals("602", s.top().getIntent().getStringExtra("BAOMING_ID"));
        assertEquals("501", s.top().getIntent().getStringExtra("apply_id"));
    }
}
