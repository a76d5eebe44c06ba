/*
 * Drives the youth sport home screen under Robolectric. Each test signs in as user "7", opens
 * NewShaoNian with a named set of answers, and then checks three things: the requests the screen
 * sent, what it shows, and which screen ends up on top. The tests share no fields. The @After hook
 * closes the Compose nodes a test leaves behind, so the next test starts without them.
 */
package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The youth sport home: loads the page for the signed-in user; the card row opens the card search with the typed number; the search bar opens the search; each tag's page lists its teenagers. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianTest {

    @After
    public void closeCompose() {
        // Runs after every test, whether it passed or failed, so a failing assertion cannot leave
        // Compose nodes for the next test.
        ComposeNodes.close();
    }

    @Test
    public void theCardRowOpensTheCardSearchWithTheTypedNumber() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-home", NewShaoNian.class, null);
        // The uid check below reads the list request, so it only runs once the card row is on
        // screen.
        Await.until(s, () -> Await.hasView(s, "edNumber"));
        assertEquals("7", s.request("api/teenager/teenagers_index_new_list").form.get("uid"));
        s.type("edNumber", "330102201001011234");
        // The key press on edNumber is what submits the number, and no button is clicked. The wait
        // that follows keeps the test from assuming the card search is on top straight after the
        // press.
        s.pressKey("edNumber");
        Await.until(s, () -> s.top() instanceof NewShaoNianGetCard);
        assertEquals(NewShaoNianGetCard.class, s.top().getClass());
        // The "card" extra must equal the typed digits exactly, with nothing trimmed or
        // reformatted.
        assertEquals("330102201001011234", s.top().getIntent().getStringExtra("card"));
    }

    /** A section that came without its data still leaves the card row below it (the page stopped building there). */
    @Test
    public void aSectionWithoutItsDataKeepsTheCardRow() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-home-bare-tag", NewShaoNian.class, null);
        Await.until(s, () -> Await.hasView(s, "edNumber"));
        // Waiting for a view and then asserting the same view looks redundant. The assertion is
        // there because its failure message lists the texts on screen, which shows how far the
        // page got without the card row.
        assertTrue(s.texts().toString(), Await.hasView(s, "edNumber"));
    }

    @Test
    public void theSearchBarOpensTheTeenagerSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-home", NewShaoNian.class, null);
        // No wait here: the search screen must be on top as soon as the click returns.
        s.clickText("搜索");
        assertEquals(NewShaoNianFindActivity.class, s.top().getClass());
    }

    @Test
    public void eachTagsPageListsItsTeenagersAndOneOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-tags", NewShaoNian.class, null);
        Await.until(s, () -> s.texts().contains("王小明"));
        // Each tag page sends its own teenager_new_more request with a source. Collecting the
        // source of every such request lets the check pass whatever order the pages load in.
        List<String> sources = s.requests("api/teenager/teenager_new_more").stream().map(r -> r.form.get("source")).toList();
        // containsAll rather than equality means extra or repeated sources still pass; only "21"
        // and "22" must both be present.
        assertTrue(sources.toString(), sources.containsAll(List.of("21", "22")));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("游泳", "田径", "李小红")));
        s.clickText("王小明");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        // Tapping the teenager opens the course exam list, and its special_id must be "61" from
        // the answers.
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-home", NewShaoNian.class, null);
        Await.until(s, () -> Await.hasView(s, "edNumber"));
        s.clickTitleRight();
        // The share is observed through the OnekeyShare log tag rather than through a share
        // screen. The check passes when the logged data holds the quoted title "青少年体育".
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"青少年体育\""));
    }
}
