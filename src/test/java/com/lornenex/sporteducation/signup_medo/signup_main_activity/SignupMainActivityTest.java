package com.lornenex.sporteducation.signup_medo.signup_main_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailActivity;
import com.lornenex.sporteducation.signup_medo.score_search_result_activity.ScoreSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Level exams' home, its score search tab: published scores listed with their 公示 badge, one opening its detail; the institution chooser closed by the darkened bar above it and by its dimmed surround; a typed name searched from the keyboard on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class SignupMainActivityTest {

    @Test
    public void theScoreTabListsOpensAndSearches() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-signup-main", SignupMainActivity.class, null);
        s.seen("考级报名");
        s.click("tv_sinup_search");
        assertEquals(1, ((ViewPager) s.driver.view("vp_sinup_main")).getCurrentItem());
        ApiServer.Request scores = s.request("api/grade/public_list_2");
        assertEquals("7", scores.form.get("uid"));
        assertEquals("1", scores.form.get("page"));
        for (String w : java.util.List.of("西湖游泳考点2026年6月考级", "2026-06-01")) s.seen(w);
        s.seen("公示");
        s.clickRow("rv_score_list", 0);
        assertEquals(ScoreDetailActivity.class, s.top().getClass());
        assertEquals("21", s.top().getIntent().getStringExtra("jiGouUid"));
        assertEquals("9", s.top().getIntent().getStringExtra("kaoDianId"));
        assertEquals("501", s.top().getIntent().getStringExtra("applyId"));
        s.top().finish();
        s.driver.run(500);

        s.clickText("全部机构");
        assertEquals(android.view.View.VISIBLE, s.driver.view("cl_choose_jigou_container").getVisibility());
        s.touchView("ll_top_container");
        assertEquals("a tap on the darkened bar closes the chooser", android.view.View.GONE, s.driver.view("cl_choose_jigou_container").getVisibility());
        assertEquals(1, ((ViewPager) s.driver.view("vp_sinup_main")).getCurrentItem());

        s.click("tv_search_selector");
        assertEquals("请输入搜索内容", Screen.toast());
        s.clickText("全部机构");
        assertEquals(View.VISIBLE, s.driver.view("cl_choose_jigou_container").getVisibility());
        // the dimmed rest of the page under the institution chooser closes it
        s.click("view_temp_choose_jigou_top");
        assertEquals(View.GONE, s.driver.view("cl_choose_jigou_container").getVisibility());
        s.type("et_input_content", "张小明");
        s.pressKey("et_input_content");
        assertEquals(ScoreSearchResultActivity.class, s.top().getClass());
        assertEquals("张小明", s.top().getIntent().getStringExtra("strSearchContent"));
    }
}
