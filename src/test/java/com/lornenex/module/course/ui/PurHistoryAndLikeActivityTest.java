package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The user's course purchases: the server's orders, each opening its sign-up detail or, by its button, the comment form for it. */
@RunWith(RobolectricTestRunner.class)
public class PurHistoryAndLikeActivityTest {

    @Test
    public void listsThePurchasesEachOpeningItsSignUp() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        assertEquals("1", s.request("api/course/buy_record_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("暑期20课时"));
        assertTrue(texts.contains("1280"));
        s.clickRow("rv_pur_historys", 0);
        assertEquals(CourseSignUpDetailActivity.class, s.top().getClass());
        assertEquals("77", s.top().getIntent().getStringExtra("SIGN_UP_ID"));
    }

    @Test
    public void aPurchaseIsCommentedOnItsOwnSignUp() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        s.click(s.row("rv_pur_historys", 0), "tv_course_pur_to_comment");
        assertEquals(CourseCommentActivity.class, s.top().getClass());
        assertEquals("77", s.top().getIntent().getStringExtra("BaomingId"));
    }
}
