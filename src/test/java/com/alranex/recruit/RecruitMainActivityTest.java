/*
 * Robolectric tests that reach the recruitment home through the route /recruit/RecruitListActivity
 * rather than by class, so they also check that this route resolves to RecruitMainActivity. The
 * open helper builds an AppDriver over a test resource folder and routes to it, while later tests
 * use Screen.route for its tap and request helpers. Checks cover the first page of positions, the
 * empty retry view, opening positions from rows under the banner, and the mine tab's applied and
 * collected lists; scrollPast brings later rows into reach by scrolling their list.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alranex.recruit.ui.activity.RecruitMainActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;

import stubs.apiserver.ApiServer;

/** The recruitment home, opened by its ARouter path: the positions the server lists, or the empty view; its "mine" tab lists the positions applied to and collected. */
@RunWith(RobolectricTestRunner.class)
public class RecruitMainActivityTest {

    /**
     * Resolves /api/<data> on the test classpath to a folder of canned answers; getResource gives
     * null for a missing folder, so toURI then throws NullPointerException.
     */
    private AppDriver open(String data) throws Exception {
        AppDriver driver = new AppDriver(Paths.get(getClass().getResource("/api/" + data).toURI()));
        // Routes with an empty Bundle, then runs the driver 1500 ms so the first page request and
        // its answer land before the test reads the screen.
        driver.route("/recruit/RecruitListActivity", new Bundle());
        driver.run(1500);
        return driver;
    }

    @Test
    public void listsThePositionsOfTheFirstPage() throws Exception {
        AppDriver driver = open("recruit-list");
        assertEquals(RecruitMainActivity.class, driver.top().getClass());
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("游泳教练"));
        assertTrue(texts.contains("8-12K"));
        // AppDriver.api() holds every request the stub server saw; the first call to the list
        // route must ask for page 1.
        ApiServer.Request list = AppDriver.api().requests().stream()
                .filter(r -> r.route.equals("api/recruit/recruit_index_list")).findFirst().orElseThrow();
        assertEquals("1", list.form.get("page"));
    }

    @Test
    public void anEmptyFirstPageShowsTheRetryView() throws Exception {
        AppDriver driver = open("recruit-empty");
        // An empty first page shows the retry button instead of rows.
        assertEquals(View.VISIBLE, driver.view("btnNetAgain").getVisibility());
    }

    @Test
    public void theSkillTagsOfAPositionUnderTheBannerOpenThatPosition() throws Exception {
        Screen s = Screen.route("recruit-list-ads", "/recruit/RecruitListActivity", null);
        // In the data set with a banner, row 2's tags open position 5.
        s.click(s.row("rvList", 2), "tagFlowLayoutClick");
        assertEquals(com.alranex.recruit.ui.activity.RecruitDetailActivity.class, s.top().getClass());
        assertEquals("5", s.top().getIntent().getStringExtra("position_id"));
    }

    @Test
    public void aPositionUnderTheBannerOpensThatPosition() {
        Screen s = Screen.route("recruit-list-ads", "/recruit/RecruitListActivity", null);
        // Scrolls by one row's height before looking for the second position's text.
        scrollPast(s, "游泳教练");
        s.clickText("篮球助教");
        assertEquals(com.alranex.recruit.ui.activity.RecruitDetailActivity.class, s.top().getClass());
        assertEquals("6", s.top().getIntent().getStringExtra("position_id"));
    }

    @Test
    public void theMineTabListsTheAppliedAndCollectedPositions() {
        Screen.login("7", "1");
        Screen s = Screen.route("recruit-mine", "/recruit/RecruitListActivity", null);
        s.clickText("我的");
        // Switching to the mine tab loads the applied list starting at page 1.
        assertEquals("1", s.request("api/recruit/recruit_deliver_position_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("已投简历", "游泳教练")));
        scrollPast(s, "游泳教练");
        s.seen("跳水教练");
        assertEquals("个人经历管理", s.text("tvManager"));
        // Switches to the collected sub-list, whose entry for position 16 is then opened by its
        // text.
        s.clickText("已收藏");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("篮球助教", "田径教练")));
        s.clickText("田径教练");
        assertEquals(com.alranex.recruit.ui.activity.RecruitDetailActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("position_id"));
    }

    /** Scrolls the list that shows these words up by the height of their row, as a finger drags it. */
    private static void scrollPast(Screen s, String words) {
        // Starts from the view showing the words and climbs parents until the direct parent is the
        // RecyclerView, so row ends as the whole list item and its height is one item.
        View row = s.seen(words);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ((RecyclerView) row.getParent()).scrollBy(0, row.getHeight());
        // Runs the driver 300 ms so layout settles after the scroll before the caller reads the
        // screen.
        s.driver.run(300);
    }
}
