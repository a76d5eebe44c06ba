/*
 * One test walks both tabs. It checks that opening the screen asks the course list once per source
 * and waits for the countdown digits. It then pages the timed tab, follows a course into the exam
 * list and returns. Finally it taps the second tab and checks that the pager moved.
 */
package com.lornenex.module.jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.Await;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Coach flash sales: the timed tab (source 1) counts down the server's remaining time over its courses, pages on load-more and opens a course's link; the discount tab (source 2) is the second page. */
@RunWith(RobolectricTestRunner.class)
public class NCoachMiaoShaActivityTest {

    @Test
    public void theTimedTabCountsDownAndOpensACourse() {
        Screen.login("7", "2");
        Screen s = Screen.open("coach-miaosha", NCoachMiaoShaActivity.class, null);
        // Collects the source value of every course-list request made while the screen opened.
        List<String> sources = s.requests("api/coach/coach_center_course_more_information_list").stream().map(r -> r.form.get("source")).toList();
        // Sorting allows the two tabs' requests to arrive in either order, while still requiring
        // exactly one request with source 1 and one with source 2.
        assertEquals(List.of("1", "2"), sources.stream().sorted().toList());
        // The countdown is drawn only after the remaining time arrives, so the test waits for 02
        // before reading the texts.
        Await.until(s, () -> s.texts().contains("02"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("限时秒杀", "课程优惠", "距结束", "01", "02", "游泳教练员进阶", "¥199", "¥399", "救生员复训")));
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/coach/coach_center_course_more_information_list").form.get("page"));
        s.clickText("游泳教练员进阶");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
        // Closing the exam list brings the flash-sale screen back on top, so its tab layout can be
        // reached.
        s.top().finish();
        TabLayout.Tab second = ((TabLayout) s.driver.view("tabLayout")).getTabAt(1);
        // The tab's own view is tapped, and its label is passed to tap as the description.
        s.tap(second.view, "tab " + second.getText());
        assertEquals(1, ((ViewPager) s.driver.view("viewPager")).getCurrentItem());
    }
}
