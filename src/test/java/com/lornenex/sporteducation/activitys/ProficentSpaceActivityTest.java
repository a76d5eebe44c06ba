package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An expert's space, opened from the experts list: the server's profile and the sections it sends;
 * the intro expands; each section's "more" opens its list for the expert; one's own space edits the
 * profile, another's answers that consulting is not open yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProficentSpaceActivityTest {

    /** Taps the "more" words of a section, as a finger does, and returns the screen it opened. */
    private static Class<?> more(Screen s, String section) {
        View v = Screen.withText(s.driver.view(section), "更多");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        s.tap(v, section + "'s 更多");
        Class<?> opened = s.top().getClass();
        assertEquals("21", s.top().getIntent().getStringExtra("touid"));
        s.top().finish();
        s.driver.run(100);
        return opened;
    }

    @Test
    public void showsTheSectionsAndTheirMore() {
        Screen.login("7", "1");
        Screen s = Screen.open("expert-space", ProficentSpaceActivity.class, Screen.extras("uid", "7", "touid", "21"));
        Await.until(s, () -> s.texts().contains("暑期班招生"));
        assertEquals("21", s.request("api/space/index_new").query.get("to_uid"));
        for (String words : java.util.List.of("专家空间", "王教授", "国家级专家", "杭州",
                "游泳    田径    ", "从事游泳教学三十年", "全国优秀教练", "省十佳教练", "执教省队", "几岁学游泳", "游泳训练方法", "游泳教学法", "暑期班招生")) s.seen(words);

        s.clickText("展开");
        assertEquals("收起", s.text("jianjie_zhankai_tv"));
        assertEquals(SelfHonotDetailActivity.class, more(s, "profi_person_honor"));
        assertEquals(LifeLvLiActivity.class, more(s, "profi_person_track"));
        assertEquals(UsallyProblemActivity.class, more(s, "profi_person_wenti"));
        assertEquals(XueShuActivity.class, more(s, "profi_person_xueshu"));
        assertEquals(ZhuZuoActivity.class, more(s, "profi_person_zhuzhuo"));
        assertEquals(ZhaoShengJianZangActivity.class, more(s, "profi_zhaosheng_jianzhang"));

        s.clickText("预约咨询");
        assertEquals("暂未开放", Screen.toast());
    }

    @Test
    public void onesOwnSpaceEditsTheProfile() {
        Screen.login("21", "1");
        Screen s = Screen.open("expert-space", ProficentSpaceActivity.class, Screen.extras("uid", "21", "touid", "21"));
        Await.until(s, () -> s.texts().contains("编辑资料"));
        Screen.tappable(s.seenView("bar_share"), "bar_share");
        Screen.tappable(s.seenView("bar_back"), "bar_back");
        s.clickText("编辑资料");
        assertEquals(WriteInfoActivity.class, s.top().getClass());
    }
    /** As a link (FocusLink's space_expert) opens an expert's space: each work in the works strip is as wide as the strip, its name, year and intro whole on a line. */
    @Test
    public void aLinkedSpacesWorksShowWhole() {
        Screen.login("7", "1");
        Screen s = Screen.open("expert-space-works", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "space_expert", "21", "");
        s.driver.run(3000);
        assertEquals(ProficentSpaceActivity.class, s.top().getClass());
        View list = s.driver.view("profi_zhuozuo_recy");
        String[][] works = {{"游泳教学法", "2015", "人民体育出版社出版，讲述从入门到竞赛的全部训练方法与要领，适合教练与学员共同阅读"},
                {"青少年田径训练指南", "2019", "高等教育出版社出版，附有大量图解和每周练习安排，帮助青少年循序渐进提高成绩"}};
        for (String[] work : works) {
            if (Screen.withText(list, work[0]) == null) s.swipeLeft(list);
            for (String words : work) {
                android.widget.TextView t = (android.widget.TextView) s.seen(words);
                float room = t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight();
                assertTrue(words + " needs " + t.getPaint().measureText(words) + " px in " + room, t.getPaint().measureText(words) <= room);
                Screen.readable(t, words);
            }
            View row = s.seen(work[0]);
            while (row.getParent() != list) row = (View) row.getParent();
            assertTrue("a work is " + row.getWidth() + " px wide in a strip of " + list.getWidth(), row.getWidth() * 10 > list.getWidth() * 9);
        }
    }
    /** As a link opens an expert's space: a finger on an honour, a paper, a work and a prospectus opens each one's link. */
    @Test
    public void aLinkedSpacesRowsOpenTheirLinks() {
        Screen.login("7", "1");
        Screen s = Screen.open("expert-space-links", android.app.Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "space_expert", "21", "");
        s.driver.run(3000);
        String[][] rows = {{"全国优秀教练", "31"}, {"游泳训练方法", "32"}, {"游泳教学法", "33"}, {"暑期班招生", "34"}};
        for (String[] row : rows) {
            s.touch(row[0]);
            assertEquals(row[0], NewsDetailActivity2.class, s.top().getClass());
            assertEquals(row[1], s.top().getIntent().getStringExtra("arc_id"));
            s.top().finish();
            s.driver.run(500);
        }
    }

    /** An error reply (no data) leaves the space open, its sections hidden, instead of crashing it. */
    @Test
    public void anErrorReplyLeavesTheSpaceOpen() {
        Screen.login("7", "1");
        Screen s = Screen.open("h2-expert-space-error", ProficentSpaceActivity.class, Screen.extras("uid", "7", "touid", "21"));
        s.request("api/space/index_new");
        s.driver.run(1500);
        assertEquals(ProficentSpaceActivity.class, s.top().getClass());
        assertTrue(!s.top().isFinishing());
        assertEquals(View.GONE, s.driver.view("profi_person_honor").getVisibility());
    }
}
