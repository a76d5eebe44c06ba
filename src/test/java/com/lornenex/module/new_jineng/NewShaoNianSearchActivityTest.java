package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Map;

/** The sport search: opened for a sport, it searches the grade list for that sport from page 1; a youth found opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianSearchActivityTest {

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
    public void searchesTheSportAndAYouthOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-search", NewShaoNianSearchActivity.class, Screen.extras("item", "游泳"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("王小明"));
        Map<String, String> sent = s.request("api/grade/grade_search").form;
        assertEquals("游泳", sent.get("search_2"));
        assertEquals("1", sent.get("page"));
        assertEquals("7", sent.get("uid"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).contains("王小明"));

        ComposeNodes.tap(s, "王小明");
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ZGXHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
