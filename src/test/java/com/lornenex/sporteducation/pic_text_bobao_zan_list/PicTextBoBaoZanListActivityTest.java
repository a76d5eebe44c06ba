/*
 * Opens the likers screen with report id 5 and article id 9 as extras. It checks that both ids are
 * posted with the user's uid and page 1, and that the count line and likers show. It checks that
 * clicking the first row opens that liker's space. A second data set checks the toast shown for an
 * empty answer.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Who liked a picture-text report: the server's likers under its title, a liker with a link opening it. */
@RunWith(RobolectricTestRunner.class)
public class PicTextBoBaoZanListActivityTest {

    @Test
    public void listsTheLikersAndALikerOpensTheirSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("bobao-zan", PicTextBoBaoZanListActivity.class, Screen.extras("boBaoId", "5", "boBaoArcId", "9"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("12人觉得很赞", "王教练", "3分钟前", "李同学")));
        ApiServer.Request r = s.request("api/bobao/bobao_zan_all");
        // These values are read from the POST form, not the query string as in most requests in
        // these tests.
        assertEquals("5", r.form.get("bobao_id"));
        assertEquals("9", r.form.get("bobao_arc_id"));
        assertEquals("7", r.form.get("uid"));
        assertEquals("1", r.form.get("page"));

        s.clickRow("rv_zan_lsit", 0);
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        // touid is taken from the first canned liker, the row that was clicked.
        assertEquals("31", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void aRefusalWithoutMessageShowsTheNoContentText() {
        Screen.login("7", "1");
        Screen.open("bobao-zan-empty", PicTextBoBaoZanListActivity.class, Screen.extras("boBaoId", "5", "boBaoArcId", "9"));
        // With this data set the server refuses without a message, so the screen shows its own
        // no-content text as a toast.
        assertEquals("暂无内容", Screen.toast());
    }
}
