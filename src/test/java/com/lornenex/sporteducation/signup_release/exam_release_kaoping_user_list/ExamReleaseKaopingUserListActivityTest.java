/*
 * Opens the examiner pick list as the release form would, with extras for the project, site id 71,
 * row index 0, the main-examiner flag and one already chosen examiner, uid 31. It checks that the
 * list marks that examiner, and that a new pick reaches a subscriber on the test itself over
 * EventBus. The second test follows the add button's dialog to the add-examiner screen.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.signup_release.add_kaoping_user.AddKaopingUserActivity;
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseAddKaopingUserBean;
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Picking an examiner for an exam release (the release form's examiner tile): the site's examiners with the chosen ones marked, another one picked and handed back; a new examiner added through the add button. */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseKaopingUserListActivityTest {

    /**
     * Collects every bean posted while this test instance is registered. Each test gets a fresh
     * instance, so the list starts empty.
     */
    private final List<ExamReleaseAddKaopingUserBean> picked = new ArrayList<>();

    /**
     * EventBus calls this only while the instance is registered, and only the first test
     * registers.
     */
    @Subscribe
    public void onPicked(ExamReleaseAddKaopingUserBean bean) {
        picked.add(bean);
    }

    private static Screen open() {
        Screen.login("7", "3");
        Bundle extras = Screen.extras("projectName", "游泳", "basic_id", "71");
        extras.putInt("userIndex", 0);
        extras.putBoolean("isAddMainKaopingUser", true);
        ArrayList<KaopingUserListItemBean> chosen = new ArrayList<>();
        // Uid 31 goes in as already chosen, so its row must show 已添加 with its add button disabled.
        chosen.add(new KaopingUserListItemBean("31", "王考评", null, null, null, null, null, false, "Y"));
        extras.putSerializable("choosedUsers", chosen);
        return Screen.open("release-examiner-pick", ExamReleaseKaopingUserListActivity.class, extras);
    }

    @Test
    public void anExaminerNotYetChosenIsPickedAndHandedBack() {
        EventBus.getDefault().register(this);
        Screen s = open();
        assertEquals("71", s.request("api/grade/exam_release_add_examiner_list").form.get("basic_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("游泳项目的考评员", "王考评", "已添加", "李考评")));
        // Row 0's button is disabled, so the 添加 click below lands on the next examiner, uid 32.
        assertFalse(s.row("rv_examiner_lsit", 0).findViewById(R.id.tv_add_user).isEnabled());
        s.clickText("添加");
        assertEquals(1, picked.size());
        assertEquals("32", picked.get(0).getUserData().getUid());
        // The main-examiner flag from the extras comes back in the handed-back bean.
        assertTrue(picked.get(0).isAddMainKaopingUser());
        assertTrue(s.top().isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aNewExaminerIsAddedFromTheAddButton() {
        Screen s = open();
        s.click("tv_add_kaoping_user");
        assertTrue(s.texts().toString(), s.texts().contains("是否从师资力量中选择已添加的教练员做为本考点的考评员？"));
        s.clickText("否");
        assertEquals(AddKaopingUserActivity.class, s.top().getClass());
        assertEquals("71", s.top().getIntent().getStringExtra("basic_id"));
        // The add screen receives the site id and ceping_type "1".
        assertEquals("1", s.top().getIntent().getStringExtra("ceping_type"));
    }
}
