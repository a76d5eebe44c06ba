/*
 * Opens the score detail screen with a centre uid, a site id and an application id, answered by
 * recorded server replies, and checks what the list shows and where its rows lead. Each test signs
 * in and opens its own screen; the first two use one reply set, and the third uses a set with a
 * published score. Rows are addressed by adapter position in rv_score_lsit.
 */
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
        // The three extras reach the detail request as form fields under new keys: jiGouUid
        // becomes jigou_uid, kaoDianId becomes kaodian_id, and applyId becomes apply_id.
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
        // Row 3 is reached only after the list is scrolled up.
        s.swipeUp("rv_score_lsit");
        android.view.View name = s.row("rv_score_lsit", 3).findViewById(com.lornenex.sporteducation.R.id.tv_user_name);
        assertEquals("李小红", ((android.widget.TextView) name).getText().toString());
        android.view.View tapped = (android.view.View) name.getParent();
        // The name sits inside cl_user_container, and it is that container, not the text view,
        // that takes the tap.
        assertEquals(com.lornenex.sporteducation.R.id.cl_user_container, tapped.getId());
        android.app.Activity list = s.top();
        s.tap(tapped, "李小红");
        android.content.Intent space = s.top().getIntent();
        // The opened space is checked loosely: a different activity is on top and its extras
        // mention 10 somewhere.
        assertTrue(String.valueOf(space), s.top() != list && String.valueOf(space.getExtras()).contains("10"));
    }

    @Test
    public void aPublishedScoreSwipedOpenIsReported() {
        Screen.login("7", "1");
        Screen s = Screen.open("h6-score-detail-public", ScoreDetailActivity.class, Screen.extras("jiGouUid", "21", "kaoDianId", "9", "applyId", "501"));
        android.view.View name = s.seen("张小明");
        // The button is found in row 2 before the swipe, and the same view is touched afterwards,
        // so the test shows that the swipe brings that very view into sight.
        android.view.View report = s.row("rv_score_lsit", 2).findViewById(com.lornenex.sporteducation.R.id.tv_jubao);
        assertTrue("举报 shows before the row is swiped", !report.getGlobalVisibleRect(new android.graphics.Rect()));
        s.swipeLeft(name);
        s.touch(report, "举报");
        assertEquals("AchievementReportOrDeclareActivity", s.top().getClass().getSimpleName());
        assertEquals("55", s.top().getIntent().getStringExtra("baoming_id"));
    }
}
