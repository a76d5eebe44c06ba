package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer;

/** An item's coaches: those near the stored city, and when there are too few, the province's and then the whole country's. */
@RunWith(RobolectricTestRunner.class)
public class CoachClassificationActivityTest {

    @Test
    public void tooFewCoachesInTheCityWidensToProvinceThenCountry() {
        Screen.login("7", "1");
        SPUtils.putString("home_city", "杭州市");
        SPUtils.putString("Province", "浙江省");
        Screen s = Screen.open("coach-item-coaches", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        List<String> sources = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/coach2/skill_item_coach_list")) {
            sources.add(r.form.get("source"));
            assertEquals("游泳", r.form.get("item"));
            assertEquals("杭州市", r.form.get("city"));
            assertEquals("1", r.form.get("page"));
        }
        assertEquals(List.of("", "1", "2"), sources);
        s.swipedTo("李教练");
        s.swipedTo("浙江省");
    }

    /** The item's topics, two of them, in a row under its coaches. */
    @Test
    public void showsTheItemsTopicsUnderItsCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-item-topics", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        s.swipedTo("王教练");
        s.swipedTo("#夏季游泳#");
        s.swipedTo("#蛙泳技巧#");
        s.swipedTo("动态 12");
    }

    /** The hot topics keep their names however often the list is laid out again, as it is when the search widens. */
    @Test
    public void hotTopicsKeepTheirNamesWhenTheListWidens() {
        Screen.login("7", "1");
        SPUtils.putString("home_city", "杭州市");
        SPUtils.putString("Province", "浙江省");
        Screen s = Screen.open("coach-item-hot-topics", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        Await.until(s, () -> s.requests("api/coach2/skill_item_coach_list").size() >= 3);
        assertEquals(3, s.requests("api/coach2/skill_item_coach_list").size());
        s.swipedTo("浙江省");
        s.swipedTo("# 夏季游泳# ");
        s.swipedTo("# 蛙泳技巧# ");
    }

    /** A tag picked after the search widened to the country asks the city's coaches again, then widens anew. */
    @Test
    public void aNewTagStartsAgainAtTheCity() {
        Screen.login("7", "1");
        SPUtils.putString("home_city", "杭州市");
        SPUtils.putString("Province", "浙江省");
        Screen s = Screen.open("coach-item-tags", CoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        assertEquals(3, s.requests("api/coach2/skill_item_coach_list").size());
        s.swipedTo("综合排序");
        s.clickText("综合排序");
        Screen.shownWheel().setCurrentItem(1);
        s.answerFrom("coach-item-tags");
        s.clickText("确定");
        s.driver.run(1500);
        List<String> sources = new ArrayList<>();
        for (ApiServer.Request r : s.requests("api/coach2/skill_item_coach_list")) {
            sources.add(r.form.get("source"));
            assertEquals("1", r.form.get("tag"));
            assertEquals("1", r.form.get("page"));
        }
        assertEquals(List.of("", "1", "2"), sources);
    }
}
