/*
 * Robolectric tests for a user's experiences, a tab layout of work, education and training lists
 * opened with a touid extra and an optional TAB_INDEX. When the signed-in uid matches touid the
 * owner gets the add button, per-row edit icons and the privacy row that opens RootListActivity;
 * for another uid all three are GONE. The privacy row passes source, currenRoot and the choices,
 * the same extras RootListActivityTest builds by hand.
 */
package com.alranex.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.alranex.recruit.model.OpenData;
import com.alranex.recruit.ui.activity.RootListActivity;
import com.alranex.recruit.ui.activity.UserManagerActivity;
import com.lornenex.run.Screen;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A user's experiences: the work tab lists the server's entries; the owner may add, edit and set who sees them, others only read. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerActivityTest {

    @Test
    public void theOwnerSeesTheWorkEntriesAndTheirPrivacy() {
        Screen.login("7", "1");
        // touid equals the signed-in uid 7, so the owner's controls are expected.
        Screen s = Screen.open("recruit-work-list", UserManagerActivity.class, Screen.extras("touid", "7"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("工作经历"));
        assertTrue(texts.contains("蓝鲸游泳馆"));
        assertTrue(texts.contains("2019.03-至今"));
        // The work list asks for the user named by touid, starting at page 1.
        assertEquals("7", s.request("api/recruit/recruit_work_experience_list").form.get("to_uid"));
        assertEquals("1", s.request("api/recruit/recruit_work_experience_list").form.get("page"));
        assertEquals("仅自己可见", s.text("tvIsPrivate"));
        assertEquals(View.VISIBLE, s.driver.view("btAdd").getVisibility());
        assertEquals(View.VISIBLE, s.row("rvList", 0).findViewById(R.id.ivEdit).getVisibility());

        // The work tab sends source 1 to the picker, with its current label and two choices.
        s.click("llClickView");
        assertEquals(RootListActivity.class, s.top().getClass());
        assertEquals("1", s.top().getIntent().getStringExtra("source"));
        assertEquals("仅自己可见", s.top().getIntent().getStringExtra("currenRoot"));
        @SuppressWarnings("unchecked")
        List<OpenData> open = (List<OpenData>) s.top().getIntent().getSerializableExtra("OpenData");
        assertEquals(2, open.size());
    }

    @Test
    public void anotherUsersEntriesCannotBeChanged() {
        Screen.login("7", "1");
        // touid 8 differs from the signed-in 7, so the same entries are read-only.
        Screen s = Screen.open("recruit-work-list", UserManagerActivity.class, Screen.extras("touid", "8"));
        assertTrue(s.texts().contains("蓝鲸游泳馆"));
        assertEquals(View.GONE, s.driver.view("btAdd").getVisibility());
        assertEquals(View.GONE, s.driver.view("llClickView").getVisibility());
        assertEquals(View.GONE, s.row("rvList", 0).findViewById(R.id.ivEdit).getVisibility());
    }

    @Test
    public void theEducationAndTrainingTabsListTheirEntriesUnderReadableTitles() {
        Screen.login("7", "1");
        android.os.Bundle extras = Screen.extras("touid", "7");
        // TAB_INDEX 1 opens on the second tab, so the education route is the one expected to be
        // called.
        extras.putInt("TAB_INDEX", 1);
        Screen s = Screen.open("recruit-work-list", UserManagerActivity.class, extras);
        assertEquals("7", s.request("api/recruit/recruit_education_experience_list").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().contains("体育学院"));
        assertTrue(s.texts().contains("非统招"));
        assertTrue(s.texts().contains("运动训练"));

        // All three tab titles must be on screen before the training title is tapped.
        for (String t : List.of("工作经历", "教育经历", "培训经历")) s.seen(t);
        s.clickText("培训经历");
        // Title view 2 is the training tab; its selected text colour must differ from Color.WHITE.
        assertNotEquals("the selected title is not the library's white", Color.WHITE, ((SlidingTabLayout) s.driver.view("tabLayout")).getTitleView(2).getCurrentTextColor());
        assertTrue(s.texts().toString(), s.texts().contains("省游泳协会"));
        assertTrue(s.texts().contains("救生员证"));
    }
}
