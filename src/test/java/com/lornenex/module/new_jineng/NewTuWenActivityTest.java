/*
 * Checks the sport news screen. After sign-in the test waits for a news title, checks the shown
 * texts and the page and uid of the bobao_list request, then taps the item and reads the activity
 * it asked to start. The frame setup in @Before and its undo in @After must stay paired, because
 * the paused Choreographer is static state that would otherwise carry into later tests.
 */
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

import java.util.List;

/** Sport news: the server's news from page 1 for the user; a news item opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewTuWenActivityTest {

    /** Its load-more spinner never stops; with frames drawn only as the clock moves, the looper can go idle. */
    @Before
    public void freshFrames() {
        // Fresh frames are set up before the Choreographer is paused, so this test draws frames
        // only as the clock advances.
        ComposeNodes.freshFrames();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        // Unpausing restores the default, so the next test's frames are not held back.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void listsTheNewsAndANewsItemOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("tuwen", NewTuWenActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("暑期赛事开幕"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).containsAll(List.of("运动播报", "7月1日")));
        assertEquals("1", s.request("api/bobao/bobao_list").form.get("page"));
        assertEquals("7", s.request("api/bobao/bobao_list").form.get("uid"));

        ComposeNodes.tap(s, "暑期赛事开幕");
        // The target is read from the next started Intent rather than from s.top(), so only the
        // class the tap asked for is checked.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ZGXHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
