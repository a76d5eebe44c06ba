package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An examiner's exam record (opened from its manifest entry): the signed-in examiner's exam sites, items and dates. */
@RunWith(RobolectricTestRunner.class)
public class ExaminerInfoActivityTest {

    @Test
    public void listsTheExaminersExams() {
        Screen.login("7", "1");
        Screen s = Screen.open("examiner-info", ExaminerInfoActivity.class, null);
        Await.until(s, () -> s.texts().contains("宁波田径考点"));
        assertEquals("7", s.request("api/space/examiner_list").query.get("uid"));
        for (String words : java.util.List.of("考官执考信息", "杭州游泳考点", "游泳", "2024-05-12", "宁波田径考点")) s.seen(words);
    }

    /** A reply cut off before its end leaves the screen with its title and no rows. */
    @Test
    public void aCutOffReplyShowsNoRows() {
        Screen.login("7", "1");
        Screen s = Screen.open("cut-off-reply", ExaminerInfoActivity.class, null);
        assertEquals("7", s.request("api/space/examiner_list").query.get("uid"));
        s.driver.run(1000);
        s.seen("考官执考信息");
        assertFalse(s.texts().toString(), s.texts().contains("杭州游泳考点"));
    }
}
