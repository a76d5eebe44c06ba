package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The withdraw details: the log rows; pulling up loads more, again and again. */
@RunWith(RobolectricTestRunner.class)
public class JgTixianDetailActivityTest {

    @Test
    public void pullingUpTwiceLoadsMoreTwice() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw-log", JgTixianDetailActivity.class, Screen.extras("action", "coach"));
        s.seen("提现到银行卡");
        int asked = s.requests("api/course2/course_transaction_list").size();
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("sl");
        refresh.autoLoadmore();
        s.driver.run(1500);
        refresh.autoLoadmore();
        s.driver.run(1500);
        assertEquals(asked + 2, s.requests("api/course2/course_transaction_list").size());
    }

    /** Leaving the screen after loading more and coming back shows the first page once, not the loaded page's rows again under it. */
    @Test
    public void comingBackAfterLoadingMoreShowsTheFirstPageOnce() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw-log", JgTixianDetailActivity.class, Screen.extras("action", "coach"));
        s.answerFrom("jg-withdraw-log-more");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        s.seen("课程收入");
        s.answerFrom("jg-withdraw-log");
        s.driver.leaveAndComeBack(500);
        s.driver.run(1500);
        assertEquals(s.texts().toString(), 1, Collections.frequency(s.texts(), "提现到银行卡"));
        assertFalse(s.texts().contains("课程收入"));
    }

    /** Pulling up asks the server for the next page, as the screen appends what comes back. */
    @Test
    public void pullingUpAsksForTheNextPage() {
        Screen.login("7", "2");
        Screen s = Screen.open("jg-withdraw-log", JgTixianDetailActivity.class, Screen.extras("action", "coach"));
        s.answerFrom("jg-withdraw-log-more");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        assertEquals("2", s.request("api/course2/course_transaction_list").form.get("page"));
    }
}
