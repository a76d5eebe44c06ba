/*
 * Opens the signed-up list for apply id 501 and checks its first request and the header and row
 * texts. A tap on the phone must dial, and the row's link must open the news detail with arc_id
 * 90. The second test builds its own touch gestures in drag and sends them to the root view. It
 * loads page 2, then refreshes back to page 1.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Who signed up for a released exam: the centre, exam date and candidates; a candidate's phone dials, the row opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseSignedUserListActivityTest {

    @Test
    public void listsTheCandidatesDialsAndOpensOne() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-signed-users", ExamReleaseSignedUserListActivity.class, Screen.extras("applyId", "501"));
        ApiServer.Request list = s.request("api/grade/ceping_baoming_list");
        assertEquals("7", list.form.get("uid"));
        assertEquals("501", list.form.get("apply_id"));
        assertEquals("1", list.form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("西湖游泳考点", "2026-06-01", "张小明", "三级", "13800000081")));
        s.click(s.row("rv_user_lsit", 0), "tv_user_phone");
        // The dial is checked in the driver's log text, which must contain the DIAL intent action.
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("act=android.intent.action.DIAL"));
        s.clickRow("rv_user_lsit", 0);
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("90", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aRowShowsWholeAndTheListRefreshesAndLoadsMore() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-signed-users", ExamReleaseSignedUserListActivity.class, Screen.extras("applyId", "501"));
        // Row 0 must lie wholly within the list's bounds.
        Screen.within(s.row("rv_user_lsit", 0), s.seenView("rv_user_lsit"));
        // Dragging up from near the bottom loads page 2. Dragging down from the top afterwards
        // refreshes, asking for page 1 again.
        drag(s, s.seenView("rv_user_lsit"), false);
        assertEquals("2", s.request("api/grade/ceping_baoming_list").form.get("page"));
        drag(s, s.seenView("rv_user_lsit"), true);
        assertEquals("1", s.request("api/grade/ceping_baoming_list").form.get("page"));
    }

    /** Drags a finger the whole list down (to pull it to refresh) or up (to load more). */
    private static void drag(Screen s, android.view.View list, boolean down) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Uses the list's centre column, with ends inset 5 px so both stay inside it. For example,
        // a list at y 100 and 800 tall gives top 105 and foot 895, so a down drag runs from 105 to
        // 895.
        float x = at[0] + list.getWidth() / 2f, top = at[1] + 5, foot = at[1] + list.getHeight() - 5, from = down ? top : foot, to = down ? foot : top;
        Screen.fingerRests();
        // Event times come from uptimeMillis, the clock MotionEvent times use.
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View root = list.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten moves 20 ms apart, each covering another tenth of the distance. For example, i = 5
        // is halfway at t + 100. The UP at t + 220 comes 20 ms after the last move.
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, to, 0));
        // Gives the refresh or page load 1500 to finish before the caller reads the request.
        s.driver.run(1500);
    }
}
