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
}
