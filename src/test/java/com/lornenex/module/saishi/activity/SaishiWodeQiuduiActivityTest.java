/*
 * Checks the list of a user's teams. Opening it sends the "touid" extra as to_uid with page 1, and
 * the rows show team, event and leader. Tapping a row opens the team page with that team's id. A
 * load-more the server refuses must ask for the same page again on the next load-more, not skip
 * ahead.
 */
package com.lornenex.module.saishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A user's teams: the teams the server lists for that user, each opening its team page. */
@RunWith(RobolectricTestRunner.class)
public class SaishiWodeQiuduiActivityTest {

    @Test
    public void listsTheUsersTeams() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-my-teams", SaishiWodeQiuduiActivity.class, Screen.extras("touid", "8"));
        ApiServer.Request sent = s.request("api/event/my_btb_event_qdxx_list");
        assertEquals("8", sent.form.get("to_uid"));
        // The first load always starts at page 1.
        assertEquals("1", sent.form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("飞鹰队"));
        assertTrue(texts.toString(), texts.contains("城市篮球联赛"));
        // The leader is shown behind the 领队： label.
        assertTrue(texts.toString(), texts.contains("领队：李领队"));
    }

    @Test
    public void aTeamOpensItsPage() {
        Screen.login("1", "1");
        // Even with no extras, the list loads and the first row opens team 12.
        Screen s = Screen.open("saishi-my-teams", SaishiWodeQiuduiActivity.class, null);
        s.clickRow("rvlist", 0);
        assertEquals(SaishiQiuduiInfoActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void aLoadMoreTheServerRefusesIsAskedAgain() {
        Screen.login("1", "1");
        Screen s = Screen.open("saishi-my-teams", SaishiWodeQiuduiActivity.class, null);
        SmartRefreshLayout more = (SmartRefreshLayout) s.driver.view("sl");
        // The next answers are the refusing ones, so this load-more fails.
        s.answerFrom("saishi-my-teams-busy");
        more.autoLoadmore();
        // Waits until a request is recorded before the run lets its refused answer be handled.
        Await.until(s, () -> !s.requests("api/event/my_btb_event_qdxx_list").isEmpty());
        s.driver.run(1500);
        assertEquals("2", s.request("api/event/my_btb_event_qdxx_list").form.get("page"));
        s.answerFrom("saishi-my-teams");
        more.autoLoadmore();
        s.driver.run(1500);
        // After the ordinary answers return, the next load-more asks for page 2 again, showing the
        // refused page was not counted as loaded.
        assertEquals("2", s.request("api/event/my_btb_event_qdxx_list").form.get("page"));
    }
}
