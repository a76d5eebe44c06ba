/*
 * The test logs in as uid 7, opens NewJiNengSearchGongShiActivity and waits for a site name before
 * reading api/grade/public_list_2. It then types words, fires the keyboard action and waits for a
 * second request. Because request returns the latest call, the later reads see the search request
 * and not the first load.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** Grade publicity: the server's published results from page 1; a search sends the typed words from page 1 again. */
@RunWith(RobolectricTestRunner.class)
public class NewJiNengSearchGongShiActivityTest {

    /** Its load-more spinner never stops; with frames drawn only as the clock moves, the looper can go idle. */
    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        // Pausing the choreographer leaves frames to the clock, so the looper can go idle between
        // steps.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        // Undoes the pause set in setup, so later tests draw frames as usual.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listsThePublishedResultsAndSearchesTheTypedWords() {
        Screen.login("7", "1");
        Screen s = Screen.open("gongshi", NewJiNengSearchGongShiActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("市游泳馆考点"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).containsAll(List.of("等级公示", "7月5日")));
        assertEquals("1", s.request("api/grade/public_list_2").form.get("page"));
        // The first load sends an empty search.
        assertEquals("", s.request("api/grade/public_list_2").form.get("search"));

        ComposeNodes.type(s, "游泳");
        ComposeNodes.imeAction(s);
        // Waiting for exactly two requests makes sure the search has been sent before it is read.
        Await.until(s, () -> s.requests("api/grade/public_list_2").size() == 2);
        assertEquals("游泳", s.request("api/grade/public_list_2").form.get("search"));
        assertEquals("1", s.request("api/grade/public_list_2").form.get("page"));
        // The search request starts again at page 1 and still carries the uid.
        assertEquals("7", s.request("api/grade/public_list_2").form.get("uid"));
    }
}
