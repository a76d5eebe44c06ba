package com.lornenex.sporteducation.signup_medo.score_detail_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** An exam's published scores: the candidates with score, level and coach; a score opens that candidate's score card. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {

    @Test
    public void listsTheScoresAndOpensAScoreCard() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-score-detail", ScoreDetailActivity.class, Screen.extras("jiGouUid", "21", "kaoDianId", "9", "applyId", "501"));
        ApiServer.Request detail = s.request("api/grade/public_list_detail");
        assertEquals("21", detail.form.get("jigou_uid"));
        assertEquals("9", detail.form.get("kaodian_id"));
        assertEquals("501", detail.form.get("apply_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("成绩公示", "张小明", "92", "赵教练")));
        s.click(s.row("rv_score_lsit", 2), "tv_score"); // the centre's info and the column heads come first
        assertEquals(PerformanceVideoListActivity.class, s.top().getClass());
        assertEquals("55", s.top().getIntent().getStringExtra("baoming_id"));
        assertEquals("张小明", s.top().getIntent().getStringExtra("realname"));
    }

    @Test
    public void aCandidatesNameOpensTheirSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-score-detail", ScoreDetailActivity.class, Screen.extras("jiGouUid", "21", "kaoDianId", "9", "applyId", "501"));
        swipeUp(s, "rv_score_lsit");
        android.view.View name = s.row("rv_score_lsit", 3).findViewById(com.lornenex.sporteducation.R.id.tv_user_name);
        assertEquals("李小红", ((android.widget.TextView) name).getText().toString());
        android.view.View tapped = (android.view.View) name.getParent();
        assertEquals(com.lornenex.sporteducation.R.id.cl_user_container, tapped.getId());
        android.app.Activity list = s.top();
        s.tap(tapped, "李小红");
        android.content.Intent space = s.top().getIntent();
        assertTrue(String.valueOf(space), s.top() != list && String.valueOf(space.getExtras()).contains("10"));
    }

    /** Swipes a list up by half its height, as a finger does, bringing its later rows in. */
    private static void swipeUp(Screen s, String listId) {
        android.view.View list = s.seenView(listId);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.75f, to = at[1] + list.getHeight() * 0.25f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View root = list.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, to, 0));
        s.driver.run(500);
    }
}
