/*
 * Checks the association home screen, which mixes View-based sections with Compose ones. It checks
 * the title and the menu texts and that the page request carries the logged-in uid. A menu item
 * opens SaishiHomeActivity. The recommendations show one image per entry, and the events section
 * lists every event. Reached through the "zg_blq_index" action, the screen's back icon closes it.
 */
package com.lornenex.module.zhongbaoxie;

import com.lornenex.sporteducation.focuslink.FocusLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The association home: the page title and the menu section the server sends for the user, each menu opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class ZBXHomeActivityTest {

    @Test
    public void showsTheTitleAndTheMenusOfTheServersPage() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-home", ZBXHomeActivity.class, null);
        // s.texts() reads the View-based TextViews; the Compose sections further down are read
        // through ComposeNodes instead.
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("棒垒球协会"));
        assertTrue(texts.contains("赛事中心"));
        assertTrue(texts.contains("成绩查询"));
        assertEquals("1", s.request("api/EventBlq/blq_index").form.get("uid"));
    }

    @Test
    public void aMenuOpensTheScreenItsActionNames() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-home", ZBXHomeActivity.class, null);
        // view() uses findViewById under the top root, so with several menu items the first one in
        // the traversal is clicked.
        s.click("ll_item");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }

    @Test
    public void theRecommendationsShowTheirHeaderAndOneImageAnEntry() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-home-tuijian", ZBXHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("推荐机构"));
        assertTrue(s.texts().toString(), s.texts().contains("推荐机构"));
        // The reply holds two recommendations: jg1 and jg2 are shown and jg3 stays hidden, one
        // image per entry.
        assertEquals(View.VISIBLE, s.driver.view("jg1").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("jg2").getVisibility());
        assertEquals(View.GONE, s.driver.view("jg3").getVisibility());
        s.click("jg1");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }

    @Test
    public void theEventsSectionShowsEveryEvent() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-home-events", ZBXHomeActivity.class, null);
        Await.until(s, () -> s.texts().contains("赛事信息"));
        // The wait polls the View texts for the section header, but the events themselves are
        // Compose text, read here.
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("春季联赛"));
        assertTrue(texts.toString(), texts.contains("夏季联赛"));
    }

    @Test
    public void theWhiteBackReadsAndCloses() {
        Screen.login("1", "1");
        // Opened as a plain Activity, so the association home can only come from the action
        // FocusLink handles below.
        Screen s = Screen.open("zbx-home", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "zg_blq_index", "", "");
        // Looper time lets the start the action asked for be followed, since run() calls
        // followStarts at each step.
        s.driver.run(1500);
        android.app.Activity screen = s.top();
        assertEquals(ZBXHomeActivity.class, screen.getClass());
        s.seen("棒垒球协会");
        Screen.iconReadable(s.driver.view("icBack"), "back");
        s.tap(s.driver.view("icBack"), "back");
        // isFinishing is checked on the kept reference rather than through top(), because top()
        // falls back to the last started screen when every screen is finishing.
        assertTrue(screen.isFinishing());
    }
}
