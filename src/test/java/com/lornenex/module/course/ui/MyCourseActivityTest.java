/*
 * Opens my courses with flag 1 and checks the listed purchases and the two tab titles. It then
 * checks that the selected tab's title is not white, and uses the title switcher to leave for the
 * course center.
 */
package com.lornenex.module.course.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import com.flyco.tablayout.SlidingTabLayout;
import android.graphics.Color;
import android.view.View;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My courses: the purchases listed; the title opens the switcher, whose "课程中心" closes this screen for the course center. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Test
    public void listsThePurchasesAndTheSwitcherNamesItsChoices() {
        Screen.login("1", "1");
        Screen s = Screen.open("course-mine", MyCourseActivity.class, Screen.extras("flag", "1"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("暑期20课时"));
        assertTrue(texts.contains("冬季10课时"));
        for (String t : List.of("购买记录", "我的收藏")) s.seen(t);
        s.clickText("我的收藏");
        // After 我的收藏 is selected, its title colour must differ from white so that the selection
        // can be seen.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tb_layout")).getTitleView(1).getCurrentTextColor());
        // Tapping the title 我的课程 opens the switcher. Choosing 课程中心 there finishes this activity.
        s.clickText("我的课程");
        assertTrue(s.texts().toString(), s.texts().contains("课程中心"));
        s.clickText("课程中心");
        assertTrue(s.top().isFinishing());
    }
}
