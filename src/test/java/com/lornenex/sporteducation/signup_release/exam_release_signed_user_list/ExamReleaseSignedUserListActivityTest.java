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
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("act=android.intent.action.DIAL"));
        s.clickRow("rv_user_lsit", 0);
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("90", s.top().getIntent().getStringExtra("arc_id"));
    }
}
