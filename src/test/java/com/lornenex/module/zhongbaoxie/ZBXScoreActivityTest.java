/*
 * Checks a station's score table. The first load must send the station id, page 1 and data_type 1,
 * and must show the columns, the role and group filters and the players. Choosing the other group
 * on the wheel sends a new request for page 1 with sex 2, and a player opens NewsDetailActivity2
 * with its arc_id. A second test starts from a failing reply set and checks that a later search
 * still loads and fills the list.
 */
package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** A station's score table (link "blq_event_progress_fenzhan"): the players under the server's columns, filtered by the first role and group; another group asks page 1 again; a player opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZBXScoreActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsThePlayersFiltersByGroupAndOpensAPlayer() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-score", ZBXScoreActivity.class, Screen.extras("id", "7"));
        // Waits for the second player's name, because the rows come only after the reply to the
        // first request.
        Await.until(s, () -> ComposeNodes.texts(s).contains("李小刚"));
        // get(0) is the first load; the later group change and searches add more requests to the
        // same endpoint.
        ApiServer.Request first = s.requests("api/EventBlq/blq_event_progress_list").get(0);
        assertEquals("7", first.form.get("information_data"));
        assertEquals("1", first.form.get("page"));
        assertEquals("1", first.form.get("data_type"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("积分榜", "投手", "男子组", "球员", "得分", "全部球员", "张小明", "12", "李小刚")));

        ComposeNodes.clickText(s, "男子组");
        // Item 1 of the wheel is the other group; the 确定 button below confirms the choice.
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertTrue(ComposeNodes.texts(s).contains("女子组"));
        // Picked by sex "2" among every list request rather than by position, so extra requests
        // made along the way do not move it.
        ApiServer.Request girls = s.requests("api/EventBlq/blq_event_progress_list").stream()
                .filter(r -> "2".equals(r.form.get("sex"))).findFirst().orElseThrow();
        assertEquals("1", girls.form.get("page"));
        assertEquals("11", girls.form.get("js_type"));

        ComposeNodes.clickText(s, "李小刚");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("89", s.top().getIntent().getStringExtra("arc_id"));
    }

    @Test
    public void aFailedLoadDoesNotStopTheNextOne() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-score-busy", ZBXScoreActivity.class, Screen.extras("id", "7"));
        assertEquals("1", s.request("api/EventBlq/blq_event_progress_list").form.get("page"));
        // After the busy reply, 确定 is pressed and the answers switch to the normal set; the typed
        // name must then go out as realname and fill the list.
        s.clickText("确定");
        s.answerFrom("zbx-score");
        ComposeNodes.type(s, "李小刚");
        ComposeNodes.imeAction(s);
        Await.until(s, () -> ComposeNodes.texts(s).contains("张小明"));
        assertEquals("李小刚", s.request("api/EventBlq/blq_event_progress_list").form.get("realname"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).contains("张小明"));
    }
}
