package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

import stubs.apiserver.ApiServer;

/** The association's event search, opened from the event list's search icon with its tab's source: the typed name is searched in that source, a found event opens its action. */
@RunWith(RobolectricTestRunner.class)
public class ZBXSearchActivityTest {

    /** Its load-more spinner never stops; with frames drawn only as the clock moves, the looper can go idle. */
    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void searchesTheTypedNameAndOpensAnEvent() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-search", ZBXSearchActivity.class, Screen.extras("source", "2"));
        ComposeNodes.type(s, "垒球");
        ComposeNodes.imeAction(s);
        Await.until(s, () -> ComposeNodes.texts(s).contains("华东垒球邀请赛"));
        ApiServer.Request sent = s.request("api/EventBlq/blq_event_activity_list");
        assertEquals("垒球", sent.form.get("search_name"));
        assertEquals("2", sent.form.get("source"));
        assertEquals("1", sent.form.get("page"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("全国青少年垒球联赛", "华东垒球邀请赛")));
        ComposeNodes.clickText(s, "华东垒球邀请赛");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }
}
