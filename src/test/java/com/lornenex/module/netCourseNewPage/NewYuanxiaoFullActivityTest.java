/*
 * The first test opens the college list, picks a sport from the filter, scrolls until 上海体育学院 shows
 * and opens a college. The second reaches the screen through FocusLink's app_new_college_list
 * action from a plain activity. It checks that the back icon can be read on the bar, then that
 * tapping it finishes the screen.
 */
package com.lornenex.module.netCourseNewPage;

import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.baselib.widget.bar.TitleBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** All colleges, full screen: the server's colleges under their recommendation title; a sport picked from the server's filter asks the list again, a college opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewYuanxiaoFullActivityTest {

    @Test
    public void listsCollegesFiltersBySportAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("yuanxiao-full", NewYuanxiaoFullActivity.class, null);
        // The first load asks page 1.
        assertEquals("1", s.request("api/college/college_index").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("为你推荐", "浙江体育职业技术学院", "杭州市", "运动项目", "全国", "排序")));
        s.clickText("运动项目");
        // The picked sport is sent to the server as dict_value_1, and the list is asked again with
        // it.
        s.clickText("田径");
        assertEquals("田径", s.request("api/college/college_index").form.get("dict_value_1"));
        // Scrolls the list until 上海体育学院 comes into view.
        s.swipedTo("上海体育学院");
        s.clickText("浙江体育职业技术学院");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void theWhiteBackReadsOnTheBarAndCloses() {
        Screen.login("7", "1");
        // A plain Activity is opened only as the context the link starts from.
        Screen s = Screen.open("yuanxiao-full", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "app_new_college_list", "", "");
        // Lets the driver run so the started screen is created and on top.
        s.driver.run(1500);
        android.app.Activity screen = s.top();
        assertEquals(NewYuanxiaoFullActivity.class, screen.getClass());
        TitleBar bar = (TitleBar) s.driver.view("titleBar");
        // The back icon must stand out against the bar it sits on before it is tapped.
        Screen.iconReadable(bar.getLeftView(), "back");
        s.tap(bar.getLeftView(), "back");
        assertTrue(screen.isFinishing());
    }
}
