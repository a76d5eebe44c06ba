/*
 * Tests the academic-entry form. A save without a date must be refused with a toast, and a date
 * set in the date dialog must be written as yyyy-MM-dd into the time field and posted with the
 * title and content. The date dialog must also reopen after a confirm or a cancel. datePicker
 * walks the current view tree to the dialog's DatePicker, so it is called only while the dialog
 * shows.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Adding an academic entry: title, content and a date from the date dialog are all needed, then sent for the user. */
@RunWith(RobolectricTestRunner.class)
public class AddXueShuActivityTest {

    @Test
    public void aCompleteEntryIsSentForTheUser() {
        Screen s = Screen.open("h13-xueshu-add", AddXueShuActivity.class, Screen.extras("uid", "7", "tvTitle", "学术介绍"));
        assertTrue(s.texts().toString(), s.texts().contains("学术介绍"));
        s.touch("请输入学术标题");
        s.type("title", "青少年游泳训练方法研究");
        s.touch("请输入学术内容");
        s.type("content", "发表于体育科学");
        s.click("bar_add_text");
        assertEquals("内容不能为空", Screen.toast());
        s.click("time");
        // DatePicker months count from zero, so month 11 is the twelfth month and shows as 12 in
        // the time field.
        datePicker(s).updateDate(2026, 11, 17); // the wheels turned to 2026-12-17
        s.clickText("确定");
        String date = s.text("time");
        assertEquals("2026-12-17", date);
        s.click("bar_add_text");
        // 3000 ms of driven time lets the post complete and its reply close the screen before the
        // request and toast are checked.
        s.driver.run(3000);
        ApiServer.Request add = s.request("api/space/xueshu_add");
        assertEquals("7", add.query.get("uid"));
        assertEquals("青少年游泳训练方法研究", add.query.get("title"));
        assertEquals("发表于体育科学", add.query.get("content"));
        assertEquals(date, add.query.get("publish_time"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(s.top().isFinishing());
    }

    /** A chosen or cancelled date can be changed with the next tap on the date; the arrow is down while no dialog shows. */
    @Test
    public void theDateCanBeChangedAgain() {
        Screen s = Screen.open("h13-xueshu-add", AddXueShuActivity.class, Screen.extras("uid", "7", "tvTitle", "学术介绍"));
        s.click("time");
        datePicker(s).updateDate(2026, 11, 17);
        s.clickText("确定");
        assertEquals("2026-12-17", s.text("time"));
        // The arrow must not be selected once the dialog has closed, whether it closed by 确定 or,
        // further down, by 取消.
        assertFalse(s.driver.view("jiantou").isSelected());
        s.click("time");
        datePicker(s).updateDate(2026, 11, 18);
        s.clickText("确定");
        assertEquals("2026-12-18", s.text("time"));
        s.click("time");
        s.clickText("取消");
        assertFalse(s.driver.view("jiantou").isSelected());
        s.click("time");
        datePicker(s).updateDate(2026, 11, 19);
        s.clickText("确定");
        assertEquals("2026-12-19", s.text("time"));
    }

    /** The date dialog's wheels, where a finger finds them on the phone's screen. */
    private static DatePicker datePicker(Screen s) {
        // Searches from s.driver.screen() down; a null result means no picker is in that tree, and
        // the error then lists the visible texts to show what was on screen.
        DatePicker picker = find(s.driver.screen());
        if (picker == null) throw new AssertionError("no date wheels; texts: " + s.texts());
        Screen.tappable(picker, "date wheels");
        return picker;
    }

    /**
     * Depth-first search that returns the first DatePicker found, visiting children in index
     * order; a view that is neither a picker nor a group ends its branch with null.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
