/*
 * Robolectric tests for position search. On open the screen shows hot words from the canned
 * server; typing into searchText and pressing the key sends a list request with search, to_uid,
 * search_status and page, hides scrollView and lists the results. A tap on a hot word takes the
 * same path, filling the field and adding the word to the history list, and the no-result data set
 * checks that an empty answer shows the retry button.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alranex.recruit.ui.activity.RecruitDetailActivity;
import com.alranex.recruit.ui.activity.RecruitListSearchActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Position search: hot words from the server, a typed search listing the results and kept in the history, a search with no result. */
@RunWith(RobolectricTestRunner.class)
public class RecruitListSearchActivityTest {

    @Test
    public void aTypedSearchListsTheResultsAndIsRemembered() {
        Screen.login("7", "1");
        // touid 40 differs from the signed-in uid 7; the search request is expected to carry 40 as
        // to_uid.
        Screen s = Screen.open("recruit-search", RecruitListSearchActivity.class, Screen.extras("touid", "40"));
        assertTrue(s.texts().toString(), s.texts().contains("游泳教练"));
        assertEquals(View.VISIBLE, s.driver.view("hotArea").getVisibility());

        s.type("searchText", "游泳");
        // The key press on the field submits the word typed into it.
        s.pressKey("searchText");
        Map<String, String> sent = s.request("api/recruit/recruit_index_list").form;
        assertEquals("游泳", sent.get("search"));
        assertEquals("40", sent.get("to_uid"));
        assertEquals("1", sent.get("search_status"));
        assertEquals("1", sent.get("page"));
        // Once results are listed, scrollView is GONE.
        assertEquals(View.GONE, s.driver.view("scrollView").getVisibility());
        assertTrue(s.texts().contains("浪花游泳俱乐部"));

        // Row 1 of the results is expected to open position 6.
        s.clickRow("rvListView", 1);
        assertEquals(RecruitDetailActivity.class, s.top().getClass());
        assertEquals("6", s.top().getIntent().getStringExtra("position_id"));
    }

    @Test
    public void aHotWordSearchesAndEntersTheHistory() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-search", RecruitListSearchActivity.class, null);
        s.clickRow("rvHotList", 1);
        assertEquals("篮球", s.request("api/recruit/recruit_index_list").form.get("search"));
        // The hot word is copied into the search field as well as sent.
        assertEquals("篮球", ((EditText) s.driver.view("searchText")).getText().toString());
        assertEquals(View.VISIBLE, s.driver.view("searchHistoryArea").getVisibility());
        // Reads the history list's adapter data, so the word must be stored in the data and not
        // only drawn.
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rvHistory")).getAdapter()).getData().contains("篮球"));
    }

    @Test
    public void aSearchWithNoResultShowsTheEmptyView() {
        Screen.login("7", "1");
        Screen s = Screen.open("recruit-search-none", RecruitListSearchActivity.class, null);
        s.type("searchText", "冰球");
        s.pressKey("searchText");
        // With no result the refresh layout stays VISIBLE and the retry button btnNetAgain shows.
        assertEquals(View.VISIBLE, s.driver.view("srlRefresh").getVisibility());
        assertEquals(View.VISIBLE, s.driver.view("btnNetAgain").getVisibility());
    }
}
