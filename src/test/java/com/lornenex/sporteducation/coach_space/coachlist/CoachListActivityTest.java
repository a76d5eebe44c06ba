/*
 * Checks the coach training sign-up list against named data cases: what the first page shows and
 * posts, paging, the combined tab, a filter, a row's link and a refused load. Paging is checked
 * through the page field of each request to LIST in order, so a restart shows as a 1 after a 2.
 * The refused case shows the server's message in a dialog whose 确定 finishes the screen.
 */
package com.lornenex.sporteducation.coach_space.coachlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** The coach training sign-up list: the server's trainings, paging, the combined tab, the filters, a row's link, a refusal. */
@RunWith(RobolectricTestRunner.class)
public class CoachListActivityTest {

    /**
     * The list endpoint whose requests the paging and filter tests read.
     */
    private static final String LIST = "api/coach/gang_culture_list";

    @Test
    public void showsTheServersTrainingsForTheSignedInUser() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-list", CoachListActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("冰雪项目教练员培训"));
        assertTrue(texts.contains("市体育局"));
        assertTrue(texts.contains("报名中"));
        assertTrue(texts.contains("2027-01-05"));
        assertEquals("近期培训", s.text("tv_coach_peixun_tipss"));
        assertEquals("教练员培训报名", s.text("tv_title_content"));
        // The first load asks for page 1 for the signed-in uid 7.
        assertEquals("7", s.request(LIST).form.get("uid"));
        assertEquals("1", s.request(LIST).form.get("page"));
    }

    @Test
    public void loadMoreAsksTheNextPageAndTheCombinedTabStartsAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-list", CoachListActivity.class, null);
        ((SmartRefreshLayout) s.driver.view("refresh_coach_list")).autoLoadmore();
        // Load-more is started directly on the refresh layout, then the driver runs 1500 ms so the
        // page 2 request is made before the tab is clicked.
        s.driver.run(1500);
        s.clickText("综合");
        List<String> pages = new ArrayList<>();
        for (ApiServer.Request r : s.requests(LIST)) pages.add(r.form.get("page"));
        // 综合 restarts from page 1, so the pages must read 1, 2, 1: opening, load-more, tab.
        assertEquals(List.of("1", "2", "1"), pages);
    }

    @Test
    public void aTrainingOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-list", CoachListActivity.class, null);
        s.clickRow("rv_coach_list", 0);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // The row's link goes to the web screen as its url extra.
        assertEquals("http://example.invalid/px/1", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aFilterOffersTheServersOptionsAndAsksForThePickedOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-list-filters", CoachListActivity.class, null);
        s.click("cl_choose_signup_container");
        // Opening the sign-up filter lists the server's options, including the all option.
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("全部报名", "报名中")));
        androidx.recyclerview.widget.RecyclerView options = s.driver.screen().findViewById(com.lornenex.sporteducation.R.id.rv_jigou_choose_list);
        s.clickText("报名中");
        // The value sent comes from the picked option in this data case; in the topics case the
        // same label sends 1.
        assertEquals("2", s.request(LIST).form.get("baoming_name"));
        assertEquals("报名中", s.text("tv_choose_signup"));
    }

    @Test
    public void withTwoTopicCardsAFilterReloadsAndTheScreenStays() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-list-topics", CoachListActivity.class, null);
        CoachListActivity screen = (CoachListActivity) s.top();
        s.clickText("全部报名");
        s.clickText("报名中");
        assertEquals("1", s.request(LIST).form.get("baoming_name"));
        // With two topic cards the filter must reload in place: the screen does not finish and no
        // 提示 dialog shows.
        assertTrue(s.texts().toString(), !screen.isFinishing() && !s.texts().contains("提示"));
        // The training is still reachable after the reload.
        s.seen("冰雪项目教练员培训");
    }

    @Test
    public void aRefusalShowsTheServersMessageAndOkCloses() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-coach-list-refused", CoachListActivity.class, null);
        CoachListActivity screen = (CoachListActivity) s.top();
        assertTrue(s.texts().toString(), s.texts().contains("报名通道已关闭"));
        s.clickText("确定");
        // 确定 on the refusal dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
