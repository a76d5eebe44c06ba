package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The association's events: the server's tabs and the first tab's events, each event opening its action. */
@RunWith(RobolectricTestRunner.class)
public class ZBXEventListActivityTest {

    @Test
    public void listsTheFirstTabsEventsEachOpeningItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-events", ZBXEventListActivity.class, null);
        // Compose lays out the pager (and starts its pages' loading) only when measured, as on a draw.
        ComposeNodes.texts(s);
        s.driver.run(1500);
        ApiServer.Request sent = s.request("api/EventBlq/blq_event_activity_list");
        assertEquals("1", sent.form.get("source"));
        assertEquals("1", sent.form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("全部赛事"));
        assertTrue(texts.contains("我的报名"));
        assertTrue(texts.contains("全国青少年垒球联赛"));
        ComposeNodes.clickText(s, "全国青少年垒球联赛");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }
}
