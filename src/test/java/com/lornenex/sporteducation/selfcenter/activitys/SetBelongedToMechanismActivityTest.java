package com.lornenex.sporteducation.selfcenter.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The user's institutions: the server's list, one set as belonged-to, one more found by name and added. */
@RunWith(RobolectricTestRunner.class)
public class SetBelongedToMechanismActivityTest {

    @Test
    public void listsTheInstitutionsAndSettingOneSendsItAndReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-set-mechanism", SetBelongedToMechanismActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("星光游泳俱乐部"));
        assertTrue(s.texts().contains("游泳"));
        assertEquals("7", s.request("api/user/set_up_jigou").query.get("uid"));

        s.click(s.row("recyclerView", 0), "is_set_up");
        Map<String, String> sent = s.request("api/user/set_up_jigou_action").query;
        assertEquals("41", sent.get("jigou_uid"));
        assertEquals("1", sent.get("is_set_up"));
        assertTrue(ShadowToast.showedToast("设置成功"));
        assertEquals(2, s.requests("api/user/set_up_jigou").size());
    }

    @Test
    public void anInstitutionFoundByNameIsAddedAndTheListReloads() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-set-mechanism", SetBelongedToMechanismActivity.class, null);
        s.click("tip_add_mechanism");
        Activity search = s.top();
        assertEquals(SearchMechanismAndAddActivity.class, search.getClass());
        ((SearchView) s.driver.view("search")).setQuery("蓝海", true);
        s.driver.run(1500);
        assertEquals("蓝海", s.request("api/user/set_up_jigou_search").query.get("realname"));
        assertTrue(s.texts().toString(), s.texts().contains("蓝海游泳学校"));

        s.click(s.row("recyclerView", 0), "add");
        assertEquals("42", s.request("api/user/add_jigou_action").query.get("jigou_uid"));
        assertTrue(ShadowToast.showedToast("已关联机构"));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }
}
