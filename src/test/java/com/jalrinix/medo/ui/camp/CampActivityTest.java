/*
 * Opens the camp list with a logged-in user and checks the list route's parameters and the rows
 * drawn. lastList returns the query string of the latest list request, so each check sees what the
 * most recent action sent. Filters are carried together: after a project and an age are chosen,
 * both still appear in the next request until one is reset, and a keyword search keeps the reset
 * age empty. answerFrom swaps the answer set before an action whose reply should differ, such as a
 * second page. A refused answer set shows the server's message and leaves load-more switched off.
 */
package com.jalrinix.medo.ui.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrinix.medo.ui.camp.activitys.CampActivity;
import com.lornenex.common.webh5face.WebH5FaceActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The winter/summer camp list: the server's camps, paged, filtered by region, project and age, searched by keyword. */
@RunWith(RobolectricTestRunner.class)
public class CampActivityTest {
    /**
     * List parameters travel in the query, not a form body, which is why lastList reads query.
     */
    private static final String LIST = "api/index/winter_summer_camp_index";

    private static Screen open() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-camp", CampActivity.class, null);
        return s;
    }

    /**
     * Because the latest request is returned, a page 2 load-more reads page 2 here, not the
     * opening page 1.
     */
    private static Map<String, String> lastList(Screen s) {
        return s.request(LIST).query;
    }

    @Test
    public void listsTheCampsWithStatusAndAtMostThreeItemsAndMore() {
        Screen s = open();
        Map<String, String> asked = lastList(s);
        assertEquals("7", asked.get("uid"));
        assertEquals("1", asked.get("page"));
        assertEquals("10", asked.get("page_size"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("西湖游泳夏令营"));
        assertTrue(texts.contains("冬夏令营"));
        assertTrue(texts.contains("报名中"));
        assertTrue(texts.contains("已结束"));
        assertTrue(texts.contains("2026-06-01"));
        assertTrue(texts.contains("更多…"));
        assertTrue(texts.contains("水球"));
        // The fourth item's text is absent while the third's and the more label show: each camp
        // lists at most three items before more.
        assertTrue(!texts.contains("救生"));
    }

    @Test
    public void loadMoreAsksTheNextPageAndAppendsItsCamps() {
        Screen s = open();
        // Page 2 answers are put in place before the load-more so its request gets them.
        s.answerFrom("medo-camp-page2");
        ((SmartRefreshLayout) s.driver.view("refresh_camp_main")).autoLoadmore();
        // Polls in 500 ms steps, at most 20 times, while no list request is logged; the fixed 1500
        // ms run after it lets the reply draw.
        for (int i = 0; i < 20 && s.requests(LIST).isEmpty(); i++) s.driver.run(500);
        s.driver.run(1500);
        assertEquals("2", lastList(s).get("page"));
        RecyclerView list = (RecyclerView) s.driver.view("rv_camp");
        assertEquals(4, list.getAdapter().getItemCount());
        // Only drawn rows give texts, so the fourth camp is scrolled into view and bound before
        // its title is looked for.
        list.scrollToPosition(3);
        s.driver.run(500);
        assertTrue(s.texts().toString(), s.texts().contains("莫干山徒步营"));
    }

    @Test
    public void aRegionFiltersTheListAndAllClearsIt() {
        Screen s = open();
        s.click("tv_address_search");
        assertEquals(1, s.requests("api/public/get_provence").size());
        s.clickText("浙江省");
        // Choosing a province resends the list at page 1 with that province's id.
        assertEquals("33", lastList(s).get("province"));
        assertEquals("1", lastList(s).get("page"));
        assertEquals("浙江省", s.text("tv_address_search"));

        s.click("tv_address_search");
        // Still one province request: opening the picker again reuses the list already fetched.
        assertEquals(1, s.requests("api/public/get_provence").size());
        s.clickText("全部");
        // The all option sends an empty province and puts back the default label.
        assertEquals("", lastList(s).get("province"));
        assertEquals("地区", s.text("tv_address_search"));
    }

    @Test
    public void theProjectAndAgeFiltersAndTheKeywordGoWithTheList() {
        Screen s = open();
        s.click("tv_jigou_search");
        s.request("api/index/winter_summer_camp_search");
        s.clickText("篮球");
        assertEquals("L02", lastList(s).get("item_number"));
        assertEquals("篮球", s.text("tv_jigou_search"));

        s.click("tv_jigou_nianling");
        // Confirming without turning the picker sends its preselected range, and the project
        // chosen earlier is still sent.
        s.clickText("确定");
        assertEquals("6-8岁", lastList(s).get("age"));
        assertEquals("6-8岁", s.text("tv_jigou_nianling"));
        assertEquals("L02", lastList(s).get("item_number"));
        s.click("tv_jigou_nianling");
        // Reset clears age to an empty value and restores the label.
        s.clickText("重置");
        assertEquals("", lastList(s).get("age"));
        assertEquals("年龄", s.text("tv_jigou_nianling"));

        EditText search = (EditText) s.driver.view("etSearchContent");
        // The keyword is typed with surrounding spaces and sent trimmed.
        search.setText(" 游泳 ");
        // The search runs from the field's key press, not from a button.
        s.pressKey("etSearchContent");
        assertEquals("游泳", lastList(s).get("search_content"));
        assertEquals("", lastList(s).get("age"));
    }

    @Test
    public void aRefusalShowsTheServersMessageAndStopsPaging() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-camp-refused", CampActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("活动已下线"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("refresh_camp_main");
        // After a refusal load-more is off, so no next page is asked for.
        assertTrue(!refresh.isEnableLoadmore());
    }

    @Test
    public void aCampOpensWhatItsActionNames() {
        Screen s = open();
        s.clickRow("rv_camp", 1);
        assertEquals(WebH5FaceActivity.class, s.top().getClass());
        // Tapping a camp opens the web screen with the camp's action address in the url extra.
        assertEquals("https://camp.example/face", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theTopAdShowsAboveTheCampsAndOpensItsAction() {
        Screen.login("7", "1");
        Screen s = Screen.open("medo-camp-top-ad", CampActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("西湖游泳夏令营"));
        android.view.View ad = s.driver.view("iv_bg");
        assertTrue(ad.getWidth() > 0);
        // Height must be a third of width within one pixel, for example width 1080 gives height
        // 360.
        assertEquals("the server's 750:250", ad.getWidth() / 3, ad.getHeight(), 1);
        // With a top ad, row 0 is the ad, and tapping it opens the ad's own address.
        s.clickRow("rv_camp", 0);
        assertEquals(WebH5FaceActivity.class, s.top().getClass());
        assertEquals("https://camp.example/ad", s.top().getIntent().getStringExtra("url"));
    }
}
