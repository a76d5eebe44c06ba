/*
 * Robolectric tests that open the position list against a folder of canned server answers and
 * check both what it shows and the form fields it sends. Each test signs a user in with
 * Screen.login, opens the activity by data folder name, then taps, or drives the refresh layout's
 * load-more, and reads back the recorded requests. The field helper turns the recorded list calls
 * into one column of a form field, so a test can assert the whole sequence of pages or sort values
 * in the order they were sent.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alranex.recruit.ui.activity.RecruitDetailActivity;
import com.alranex.recruit.ui.activity.RecruitListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** The position list: the server's positions for the user, re-sorted by the sort tabs, paged by load-more, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class RecruitListActivityTest {

    /**
     * Builds the column by walking every recorded call to the list route in request order; a call
     * without the field adds null, since a Map returns null for a missing key.
     */
    private static List<String> field(Screen s, String name) {
        List<String> out = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/recruit/recruit_index_list")) out.add(r.form.get(name));
        return out;
    }

    @Test
    public void listsThePositionsForTheSignedInUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-positions", RecruitListActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("浪花游泳俱乐部"));
        assertTrue(texts.contains("8-12K"));
        assertTrue(texts.contains("少儿教学"));
        // The first list call carries the signed-in uid 7 as to_uid and starts at page 1, and the
        // province lookup made alongside it is tagged with the recruit source.
        ApiServer.Request list = s.request("api/recruit/recruit_index_list");
        assertEquals("7", list.form.get("to_uid"));
        assertEquals("1", list.form.get("page"));
        assertEquals("recruit", s.request("api/public/get_provence").form.get("source"));
    }

    @Test
    public void theNewestTabReloadsSortedAndLoadMoreAsksTheNextPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-positions", RecruitListActivity.class, null);
        s.click("tvNews");
        // Two list calls by now: the initial load sent an empty search_sort, and the reload caused
        // by the tab sends 1.
        assertEquals(List.of("", "1"), field(s, "search_sort"));
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        // Advances the driver's clock so the load-more request and its answer finish before the
        // fields are read.
        s.driver.run(1500);
        // Traced: initial load page 1, tab reload page 1 because a re-sort restarts from the first
        // page, load-more page 2; the third call keeps the sort value 1 chosen by the tab.
        assertEquals(List.of("1", "1", "2"), field(s, "page"));
        assertEquals("1", field(s, "search_sort").get(2));
    }

    @Test
    public void aFailedLoadMoreAsksThatPageAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-positions", RecruitListActivity.class, null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("srlRefresh");
        // Switches to the busy answer set so this load-more fails, and the later switch back lets
        // the retry succeed.
        s.answerFrom("recruit-positions-busy");
        refresh.autoLoadmore();
        s.driver.run(1500);
        s.answerFrom("recruit-positions");
        refresh.autoLoadmore();
        s.driver.run(1500);
        // The single expected entry shows the retry asked for page 2 again instead of moving on to
        // 3.
        assertEquals(List.of("2"), field(s, "page"));
    }

    @Test
    public void aPositionOpensItsDetail() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-positions", RecruitListActivity.class, null);
        s.clickRow("rvList", 2);
        assertEquals(RecruitDetailActivity.class, s.top().getClass());
        // Row 2 of the canned list is expected to carry position id 6, which reaches the detail
        // screen as a string extra.
        assertEquals("6", s.top().getIntent().getStringExtra("position_id"));
    }

    @Test
    public void theSkillTagsOfAPositionOpenThatPosition() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-positions", RecruitListActivity.class, null);
        // Taps the tag area inside the row, not the row itself; the same detail and id must open,
        // so the tags must not swallow the click.
        s.click(s.row("rvList", 2), "tagFlowLayoutClick");
        assertEquals(RecruitDetailActivity.class, s.top().getClass());
        assertEquals("6", s.top().getIntent().getStringExtra("position_id"));
    }
}
