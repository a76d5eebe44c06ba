/*
 * Checks YxNewZixunActivity for college 44: college_news_more is asked with to_uid 44, each
 * article row shows its title, source and date, load-more asks page 2, and a row starts
 * CerificateCourseExamListActivity with its special_id. A failed load-more, dismissed with 确定 and
 * ended with finishLoadmore, leaves the next try on page 2.
 */
package com.lornenex.module.yuanxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.yuanxiao.activity.YxNewZixunActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A college's news: listed under the server's title for the college given as id, the next page asked on load-more; an article opens its link. */
@RunWith(RobolectricTestRunner.class)
public class YxNewZixunActivityTest {

    @Test
    public void listsTheNewsPagesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-news", YxNewZixunActivity.class, Screen.extras("id", "44"));
        assertEquals("44", s.request("api/college/college_news_more").form.get("to_uid"));
        for (String words : List.of("院校资讯", "2026年体育单招政策解读", "招生办", "2026-03-01", "游泳专项考试说明")) s.seen(words);
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/college/college_news_more").form.get("page"));
        s.clickText("2026年体育单招政策解读");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        // The article opens CerificateCourseExamListActivity rather than a web page, with
        // special_id 61 taken from its row.
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("yx-news", YxNewZixunActivity.class, Screen.extras("id", "44"));
        // Seeing the first article makes sure page 1 is shown before the answers switch to the
        // busy set.
        s.seen("2026年体育单招政策解读");
        s.answerFrom("yx-news-busy");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/college/college_news_more").form.get("page"));
        s.clickText("确定");
        ((SmartRefreshLayout) s.driver.view("sl")).finishLoadmore();
        s.driver.run(1500);
        s.answerFrom("yx-news");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        // Page 2 again after the failure, so the failed page is asked for again rather than
        // skipped.
        assertEquals("2", s.request("api/college/college_news_more").form.get("page"));
    }
}
