package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The grading home, opened from its manifest entry (nothing starts it): the 报名 tab's search form
 * with its project picker and 查询, the 公告 tab's fixed notices, and the 成绩公示 tab, whose pickers
 * open over the screen's ScrollView and whose exam time asks for an exam site first.
 */
@RunWith(RobolectricTestRunner.class)
public class DengjiHomeActivityTest {

    @Test
    public void theThreeTabsShowTheirFormsAndNotices() {
        Screen s = Screen.open(null, DengjiHomeActivity.class, null);
        for (String words : java.util.List.of("报名", "公告", "成绩公示", "今天")) s.seen(words);
        s.clickText("报名项目");
        for (String words : java.util.List.of("1级", "9级")) s.seen(words);
        s.clickText("取消");
        s.clickText("查询");
        assertEquals(BaomingSearchActivity.class, s.top().getClass());
        s.top().finish();

        s.clickText("公告");
        s.seen("四好风骚if哈沙发后0");

        s.clickText("成绩公示");
        s.clickText("考试时间");
        assertEquals("请先选择考点！", Screen.toast());
        s.clickText("等级");
        s.seen("9级");
        s.clickText("取消");
        s.clickText("查询");
        assertEquals(GradeSearchActivity.class, s.top().getClass());
    }
}
