/*
 * Every test logs in as user 1 and opens PurHistoryAndLikeActivity on the course-purchases answer
 * set. The purchase tests work on row 0 of rv_pur_historys, whose sign-up id is 77. The
 * collections test switches tab before it checks the collection requests. The last test runs on a
 * small phone-sized configuration to check where the back control sits and that it closes the
 * screen.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import android.app.Activity;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The user's course purchases: the server's orders, each opening its sign-up detail or, by its button, the comment
 * form for it; the collections tab lists the collected courses, each opening its product or, by "取消收藏", leaving
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PurHistoryAndLikeActivityTest {

    @Test
    public void listsThePurchasesEachOpeningItsSignUp() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        // The purchases are fetched from page 1 as the screen opens, before any text is read.
        assertEquals("1", s.request("api/course/buy_record_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("暑期20课时"));
        assertTrue(texts.contains("1280"));
        // Clicking the row itself, not its button, opens the sign-up detail with the order's id 77
        // as SIGN_UP_ID.
        s.clickRow("rv_pur_historys", 0);
        assertEquals(CourseSignUpDetailActivity.class, s.top().getClass());
        assertEquals("77", s.top().getIntent().getStringExtra("SIGN_UP_ID"));
    }

    @Test
    public void aPurchaseIsCommentedOnItsOwnSignUp() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        // The row's comment button hands on the same id 77 under the extra BaomingId, so the
        // comment form is tied to that sign-up.
        s.click(s.row("rv_pur_historys", 0), "tv_course_pur_to_comment");
        assertEquals(CourseCommentActivity.class, s.top().getClass());
        assertEquals("77", s.top().getIntent().getStringExtra("BaomingId"));
    }

    @Test
    public void theCollectionsTabOpensOrUncollectsACourse() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        s.clickText("我的收藏");
        assertEquals("2", s.request("api/public/collection_list").form.get("collection_source"));
        assertTrue(s.texts().toString(), s.texts().contains("成人蛙泳提高班"));
        s.clickText("少儿游泳暑期班");
        assertEquals(CourseCommoditiesActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("Product_id"));
        // The product page is closed and the driver run so that the collections tab is on top
        // again before 取消收藏 is clicked.
        s.top().finish();
        s.driver.run(500);
        s.clickText("取消收藏");
        // 取消收藏 sends the collected course's id 31 as collection_source_id, and that course must
        // then be missing from the shown texts.
        assertEquals("31", s.request("api/public/collection_action").form.get("collection_source_id"));
        assertFalse(s.texts().toString(), s.texts().contains("少儿游泳暑期班"));
    }

    /**
     * The w320dp-h470dp qualifier gives a small phone screen. There the back icon iv_finish must
     * sit above the vp_page pager, and the first purchase must still be seen.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void onAPhoneBackIsAtTheTopAndCloses() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-purchases", PurHistoryAndLikeActivity.class, null);
        Screen.above(s.seenView("iv_finish"), s.driver.view("vp_page"));
        s.seen("暑期20课时");
        // The activity is kept before the click so that isFinishing is asked of this screen and
        // not of whatever is on top afterwards.
        Activity screen = s.top();
        s.click("iv_finish");
        assertTrue(screen.isFinishing());
    }
}
