/*
 * Checks YiJiaXShiCaoListActivity for user 7: the first scpx_list request asks page 1, the rows
 * show each class with its state, load-more asks page 2, a row starts WebWithUidAndShareActivity
 * with its url, and the title bar reads the server's title.
 */
package com.lornenex.module.yijiax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Practice training classes (link "scpx_list"): page 1 of the server's classes, a class opening its link; load-more asks page 2. */
@RunWith(RobolectricTestRunner.class)
public class YiJiaXShiCaoListActivityTest {

    @Test
    public void listsTheClassesPagesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("yijiax-shicao", YiJiaXShiCaoListActivity.class, null);
        assertEquals("1", s.request("api/Tyzydj/scpx_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("实操培训", "游泳救生实操班", "报名中", "篮球裁判实操班", "已结束")));
        // Switching answers before load-more gives page 2 its own reply; the row click afterwards
        // checks that page 1's rows are still there.
        s.answerFrom("yijiax-shicao-end");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/Tyzydj/scpx_list").form.get("page"));
        s.clickText("游泳救生实操班");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("https://www.train.example/11", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void theServersTitleHeadsThePage() {
        Screen.login("7", "1");
        Screen s = Screen.open("yijiax-shicao", YiJiaXShiCaoListActivity.class, null);
        com.lornenex.baselib.widget.bar.TitleBar bar = (com.lornenex.baselib.widget.bar.TitleBar) s.driver.view("titlebar");
        // 实操培训 is matched as the bar's title, so the same words elsewhere on the page cannot pass
        // this check.
        assertEquals("实操培训", bar.getTitle().toString());
    }
}
