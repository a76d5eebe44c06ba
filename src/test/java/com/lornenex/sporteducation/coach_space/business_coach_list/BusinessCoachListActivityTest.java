/*
 * Checks the business training list: its first request, how each filter changes the request form,
 * and where the filter bar sits as the page scrolls. Filters are checked through the form posted
 * to LIST rather than only through the rows shown. The link test starts on the registration screen
 * and waits with Await.until, because the list appears only after the touch.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.lornenex.module.Await;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** The business training list: the server's trainings, then filtered by a picked training type, sport and a searched keyword. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCoachListActivityTest {

    /**
     * The list endpoint, shared by the tests that read the filter parameters it receives.
     */
    private static final String LIST = "api/coach/business_gang_culture_list";


    @Test
    public void aTrainingLinkOpensTheListUnderOneFilterBarThatPinsOnceThePageScrolls() {
        Screen.login("7", "1");
        Screen s = Screen.open("business-coach-link", RegistrationServiceActivity.class, null);
        Await.until(s, () -> s.texts().contains("游泳社会体育指导员培训"));
        s.touch("游泳社会体育指导员培训");
        assertEquals(BusinessCoachListActivity.class, s.top().getClass());
        Await.until(s, () -> s.texts().contains("社会体育指导员培训"));
        // Exactly one 培训类型 label may be seen before scrolling, so a second visible copy of the
        // filter bar fails here.
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
        s.touch("搜索培训");
        // Before scrolling, the in-page bar llSearchWhere sits under the rotating banner.
        Screen.above(s.seenView("vp_top_rotation_map"), s.seenView("llSearchWhere"));
        s.swipeUp("observableScrollView");
        // After the swipe the pinned copy llSearchWhereTop is seen, and the label is still counted
        // once, so only one of the two bars shows at a time.
        View bar = s.seenView("llSearchWhereTop");
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "培训类型"));
        View second = Screen.withText(s.driver.view("rv_coach_lsit"), "田径社会体育指导员培训");
        // The second training must still be inside the scroll view and below the pinned bar, so
        // the bar does not cover the list.
        Screen.within(second, s.driver.view("observableScrollView"));
        Screen.above(bar, second);
    }

    @Test
    public void showsTheServersTrainings() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-business-coach", BusinessCoachListActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("游泳社会体育指导员培训"));
        assertTrue(s.texts().contains("市游泳协会"));
        assertTrue(s.texts().contains("社会体育指导员培训"));
        Map<String, String> form = s.request(LIST).form;
        assertEquals("7", form.get("uid"));
        assertEquals("1", form.get("page"));
        // With no type picked, dict_value is sent as an empty string rather than left out.
        assertEquals("", form.get("dict_value"));
    }

    @Test
    public void thePickedTypeSportAndSearchedKeywordFilterTheList() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-business-coach", BusinessCoachListActivity.class, null);
        LinearLayout bar = (LinearLayout) s.driver.view("llSearchWhere");
        // The bar's first child is the type filter and its second is the sport filter; the test
        // takes them by position.
        s.tap(bar.getChildAt(0), "type filter");
        s.clickText("岗前培训");
        // Picking 岗前培训 sends dict_value 3.
        assertEquals("3", s.request(LIST).form.get("dict_value"));

        s.tap(bar.getChildAt(1), "sport filter");
        s.clickText("游泳");
        assertEquals("游泳", s.request(LIST).form.get("project_name"));

        s.type("etSearch", "指导员");
        // pressKey submits the search from the keyboard.
        s.pressKey("etSearch");
        Map<String, String> form = s.request(LIST).form;
        assertEquals("指导员", form.get("px_name"));
        // The search keeps the earlier type and restarts at page 1; the four requests are opening,
        // type, sport and search.
        assertEquals("3", form.get("dict_value"));
        assertEquals("1", form.get("page"));
        assertEquals(4, s.requests(LIST).size());
    }

    /** On a slow network the next page is still loading when the user searches. */
    @Test
    public void aSearchWhileTheNextPageLoadsShowsOnlyTheSearchedFirstPage() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-business-coach", BusinessCoachListActivity.class, null);
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("refresh_coach_list");
        s.type("etSearch", "指导员");
        // The load-more starts after typing but before the search is sent, so the next page and
        // the search overlap.
        refresh.autoLoadmore();
        s.pressKey("etSearch");
        assertEquals("指导员", s.request(LIST).form.get("px_name"));
        Await.until(s, () -> !refresh.isLoading());
        s.driver.run(1500);
        // Once loading stops and 1500 ms more have run, the searched training must show once; a
        // late next page added to the searched list would show it twice.
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "游泳社会体育指导员培训"));
    }
}
