package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.apiserver.ApiServer;

/** Editing one's profile: the server's fields; an editable one changed through the input screen is saved at once under its key; a choice row takes the option picked in its dialog, and the back icon then asks to save; a card background picked from the server's cards; submitting saves and closes. */
@RunWith(RobolectricTestRunner.class)
public class WriteInfoActivityTest {

    @Test
    public void anEditedNicknameIsSaved() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-write-info", WriteInfoActivity.class, null);
        assertEquals("7", s.request("api/space/user_edit").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("昵称", "小浪花", "姓名", "张三")));
        Activity form = s.top();
        View nickname = s.driver.view("linearlayout").findViewWithTag("昵称");
        s.tap(nickname, "昵称");
        assertEquals(InPutActivity.class, s.top().getClass());
        Activity input = s.top();
        s.type("input", "大浪花");
        s.click("sure");
        assertTrue(input.isFinishing());
        // the system hands the input screen's result back to the form
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("大浪花", ((TextView) nickname.findViewById(R.id.edit_goal_name)).getText().toString());
        s.driver.run(3000);
        ApiServer.Request saved = s.request("api/space/user_edit_save"); // an edit is saved at once, the form stays
        assertEquals("7", saved.query.get("uid"));
        assertEquals("大浪花", saved.form.get("nickname"));
        assertTrue(!form.isFinishing());
        s.click("btSubmit");
        s.driver.run(3000);
        assertEquals(2, s.requests("api/space/user_edit_save").size());
        assertEquals("已更新", Screen.toast());
        assertTrue(form.isFinishing());
    }

    /** The input screen that 昵称 opens says what it is and what its field takes, above 确定 and 取消. */
    @Test
    public void theInputScreenSaysWhatItTakes() {
        Screen.login("7", "1");
        Screen s = Screen.open("h13-write-info", WriteInfoActivity.class, null);
        Await.until(s, () -> s.texts().contains("小浪花"));
        s.tap(s.driver.view("linearlayout").findViewWithTag("昵称"), "昵称");
        assertEquals(InPutActivity.class, s.top().getClass());
        Screen.readable((TextView) s.seen("编辑资料"), "title");
        s.touch("请输入内容");
        Screen.readable((TextView) s.driver.view("input"), "field");
        s.seen("确定");
        s.seen("取消");
    }

    @Test
    public void aCardBackgroundIsPickedFromTheServersCards() {
        Screen.login("7", "1");
        Screen s = Screen.open("app1-write-info-cards", WriteInfoActivity.class, null);
        // the server's value picks its card
        assertEquals("金色跑道", s.text("tv_title"));
        androidx.viewpager.widget.ViewPager cards = (androidx.viewpager.widget.ViewPager) s.driver.view("vp");
        assertEquals(2, cards.getAdapter().getCount());
        cards.setCurrentItem(0);
        s.driver.run(500);
        assertEquals("蓝色海浪", s.text("tv_title"));
        assertEquals("11", s.driver.view("tv_title").getTag());
    }

    @Test
    public void aChoiceRowTakesThePickedOption() {
        Screen.login("7", "1");
        Screen s = Screen.open("write-info-intro", WriteInfoActivity.class, null);
        Await.until(s, () -> s.texts().contains("性别"));
        s.clickText("性别");
        assertTrue(s.texts().toString(), s.texts().contains("请选择性别"));
        s.touch("女");
        s.clickText("确定");
        View row = s.driver.view("linearlayout").findViewWithTag("sex");
        assertEquals("女", ((TextView) row.findViewById(R.id.edit_goal_sex)).getText().toString());
        s.seen("编辑资料");
        s.click("edit_bar_back");
        assertTrue(s.texts().toString(), s.texts().contains("资料已经更改，是否保存?"));
    }

    /** The project picker closed with no result (as the system closes it) leaves the form and its row as they were. */
    @Test
    public void aPickerClosedWithoutAResultLeavesTheForm() {
        Screen.login("7", "1");
        Screen s = Screen.open("project-picker", WriteInfoActivity.class, null);
        Activity form = s.top();
        s.clickText("主项目");
        assertEquals(ProjectActivity.class, s.top().getClass());
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        s.top().finish();
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        s.driver.run(1500);
        assertTrue(!form.isFinishing());
        View row = s.driver.view("linearlayout").findViewWithTag("主项目");
        assertEquals("游泳", ((TextView) row.findViewById(R.id.edit_goal_name)).getText().toString());
    }
}
