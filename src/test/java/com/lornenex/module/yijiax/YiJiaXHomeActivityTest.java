/*
 * Tests YiJiaXHomeActivity with user 7: the index request, the menu and class rows it shows,
 * navigation to a class link, the practice list and the certificate search, and how load-more
 * behaves after a failed page. Each child activity is finished before the next step so that clicks
 * land on the home screen again.
 */
package com.lornenex.module.yijiax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.ui.activity.AuthenticationListActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sports vocation home (link "tyzydj_index"): its menu, the practice training section with two classes each opening its link, "view all" opening the practice list, and the certificate search by id card. */
@RunWith(RobolectricTestRunner.class)
public class YiJiaXHomeActivityTest {

    @Test
    public void showsTheMenuAndTheClassesAndSearches() {
        Screen.login("7", "1");
        Screen s = Screen.open("yijiax-home", YiJiaXHomeActivity.class, null);
        assertEquals("7", s.request("api/Tyzydj/index").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("理论培训", "实操培训", "实操训练营", "查看全部",
                "游泳救生实操班", "热招", "报名中", "省游泳协会")));
        s.swipedTo("篮球裁判实操班");
        s.swipedTo("已结束");
        s.clickText("篮球裁判实操班");
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        // The url extra comes from the class's row in the index answer; the class is reached by
        // swiping because it sits below the first screenful.
        assertEquals("https://www.train.example/12", s.top().getIntent().getStringExtra("url"));
        s.top().finish();

        ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rv")).scrollToPosition(0);
        s.driver.run(300);
        s.clickText("查看全部");
        assertEquals(YiJiaXShiCaoListActivity.class, s.top().getClass());
        s.top().finish();

        // With etNumber empty the search stays on the home screen; only after typing does it start
        // AuthenticationListActivity with the number as idcard.
        s.clickText("搜索");
        assertEquals(YiJiaXHomeActivity.class, s.top().getClass());
        s.type("etNumber", "330102200801011234");
        s.clickText("搜索");
        assertEquals(AuthenticationListActivity.class, s.top().getClass());
        assertEquals("330102200801011234", s.top().getIntent().getStringExtra("idcard"));
    }

    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("yijiax-home", YiJiaXHomeActivity.class, null);
        // The busy answers make the load-more fail; its dialog is closed with 确定 and the loading
        // state ended by finishLoadmore before the next try.
        s.answerFrom("yijiax-busy");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        assertEquals("2", s.request("api/Tyzydj/scpx_list").form.get("page"));
        s.clickText("确定");
        ((SmartRefreshLayout) s.driver.view("sl")).finishLoadmore();
        s.driver.run(1500);
        s.answerFrom("yijiax-shicao-end");
        ((SmartRefreshLayout) s.driver.view("sl")).autoLoadmore();
        s.driver.run(1500);
        // The retry still asks page 2, so the failed page did not advance the page counter.
        assertEquals("2", s.request("api/Tyzydj/scpx_list").form.get("page"));
    }
}
