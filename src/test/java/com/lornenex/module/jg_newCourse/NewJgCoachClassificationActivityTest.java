package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A project's coaches, opened from the coach list's project: the coaches of that project; the sort bar's order
 * asks the list again in the picked order, and "教练等级" opens the level page the server names.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJgCoachClassificationActivityTest {

    @Test
    public void listsTheProjectsCoachesInTheChosenOrder() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-class", NewJgCoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        Await.until(s, () -> !s.requests("api/CxcyXljd/jly_sz_item_ks_list").isEmpty());
        s.swipedTo("钱教练");
        assertEquals("游泳", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("item"));
        assertEquals("0", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("tag"));
        s.swipedTo("赵教练");
        s.clickText("综合排序");
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        assertEquals("1", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("tag"));
        Await.until(s, () -> s.texts().contains("价格最低"));
        s.clickText("教练等级");
        assertEquals(NewJGCoachListActivity.class, s.top().getClass());
    }

    /** With a city set, a short list widens to the province and then the whole country; a sort then shows only the sorted coaches. */
    @Test
    public void aSortAfterTheListWidenedReplacesTheList() {
        Screen.login("7", "1");
        SPUtils.putString("home_city", "杭州市");
        SPUtils.putString("Province", "浙江省");
        Screen s = Screen.open("jg-coach-class", NewJgCoachClassificationActivity.class, Screen.extras("ITEM", "游泳"));
        Await.until(s, () -> s.requests("api/CxcyXljd/jly_sz_item_ks_list").size() >= 3);
        s.driver.run(1500);
        assertEquals("2", s.request("api/CxcyXljd/jly_sz_item_ks_list").form.get("source"));
        s.answerFrom("jg-coach-class-sorted");
        s.clickText("综合排序");
        Screen.shownWheel().setCurrentItem(1);
        s.clickText("确定");
        Await.until(s, () -> s.requests("api/CxcyXljd/jly_sz_item_ks_list").size() >= 3);
        s.driver.run(1500);
        s.swipedTo("孙教练");
        assertFalse(s.texts().toString(), s.texts().contains("赵教练"));
    }
}
