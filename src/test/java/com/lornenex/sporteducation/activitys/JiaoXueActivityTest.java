package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teaching screen (opened from its manifest entry): star-level pages of the screen's own rows under two tabs. */
@RunWith(RobolectricTestRunner.class)
public class JiaoXueActivityTest {

    @Test
    public void showsTheStarPagesUnderEitherTab() {
        Screen s = Screen.open(null, JiaoXueActivity.class, null);
        for (String words : java.util.List.of("一星", "二星", "测试数据0")) s.seen(words);
        s.clickText("教学图文");
        for (String words : java.util.List.of("一星", "测试数据0")) s.seen(words);
        s.clickText("二星");
        assertEquals(1, ((ViewPager) s.driver.view("viewpager")).getCurrentItem());
    }
}
