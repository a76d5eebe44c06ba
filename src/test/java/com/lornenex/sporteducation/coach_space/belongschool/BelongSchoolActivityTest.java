/*
 * Drives the belong-school screen as user 7 on their own page (toUid 7) and checks both what it
 * shows and what it posts. Each test logs in, opens the screen under a named data case, acts
 * through Screen helpers and reads the form sent to an endpoint with s.request. Searching posts
 * the keyword as realname together with the uid. Touching a row's mark posts set_up_college_action
 * with that school's jigou_uid. Leaving posts the typed name to set_college_add_action. The
 * certified test uses its own data case, whose first row carries the certified icon.
 */
package com.lornenex.sporteducation.coach_space.belongschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lornenex.module.yuanxiao.activity.YxNewSpaceActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A coach's schools: the server's list searched by name, a school touched opens its space, another school set as current by its mark, a new school name saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class BelongSchoolActivityTest {

    @Test
    public void searchesAndSetsAnotherSchoolAsCurrent() {
        // Login uid 7 matches the toUid extra, so this is the user's own page and every request
        // below is expected to carry uid 7.
        Screen.login("7", "2");
        Screen s = Screen.open("h14-belong-school", BelongSchoolActivity.class, Screen.extras("toUid", "7"));
        assertTrue(s.texts().toString(), s.texts().contains("省体育职业学院"));
        // The input box is already filled from the opened data before anything is typed.
        assertEquals("市体育运动学校", s.text("et_input_school"));

        s.type("et_search_school", "体育");
        s.click("tv_search");
        assertEquals("体育", s.request("api/user/belong_college_list").form.get("realname"));
        assertEquals("7", s.request("api/user/belong_college_list").form.get("uid"));

        // Row 0 is taken as the current school and row 1 as the other one; both marks share the
        // view id view_set_up, so their colours compare like for like.
        View current = s.row("rv_school_lsit", 0).findViewById(R.id.view_set_up), other = s.row("rv_school_lsit", 1).findViewById(R.id.view_set_up);
        assertNotEquals("the current school's mark looks chosen, the other's not", colour(current), colour(other));
        // Touching the unchosen mark must post that school's id 52 with is_set_up 1; the same id
        // 52 is what touching the row opens in touchingASchoolOpensItsSpace.
        s.touch(other, "省体育职业学院's mark");
        Map<String, String> form = s.request("api/user/set_up_college_action").form;
        assertEquals("52", form.get("jigou_uid"));
        assertEquals("1", form.get("is_set_up"));
    }

    /** The colour a mark shows now (a plain colour or a shape's fill, picked by its state). */
    private static int colour(View mark) {
        // getCurrent returns the drawable a state list shows for the view's present state, so a
        // selected and an unselected mark can yield different children of one background.
        Drawable d = mark.getBackground().getCurrent();
        // A drawable that is neither a ColorDrawable nor a GradientDrawable fails the cast, and
        // that fails the test.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor();
    }

    @Test
    public void touchingASchoolOpensItsSpace() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-belong-school", BelongSchoolActivity.class, Screen.extras("toUid", "7"));
        s.touch("省体育职业学院");
        // The school's space opens on top with the school id 52 as the string extra id.
        assertEquals(YxNewSpaceActivity.class, s.top().getClass());
        assertEquals("52", s.top().getIntent().getStringExtra("id"));
    }

    @Test
    public void leavingWithANewSchoolNameSavesIt() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-belong-school", BelongSchoolActivity.class, Screen.extras("toUid", "7"));
        // The activity is held before leaving, so isFinishing can still be checked on it after
        // back is pressed.
        Activity screen = s.top();
        s.type("et_input_school", "市游泳学校");
        // Pressing back is what saves the typed name; no save button is touched.
        s.click("rl_back_container");
        assertEquals("市游泳学校", s.request("api/user/set_college_add_action").form.get("in_yx_name"));
        assertTrue(ShadowToast.showedToast("已保存所属学校"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewSchoolNameTypedBeforeASearchIsStillSaved() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-belong-school", BelongSchoolActivity.class, Screen.extras("toUid", "7"));
        s.type("et_input_school", "市游泳学校");
        // A search runs between typing and leaving, and back must still post the name typed before
        // it.
        s.type("et_search_school", "体育");
        s.click("tv_search");
        assertEquals("体育", s.request("api/user/belong_college_list").form.get("realname"));
        s.click("rl_back_container");
        assertEquals("市游泳学校", s.request("api/user/set_college_add_action").form.get("in_yx_name"));
    }

    @Test
    public void aCertifiedSchoolShowsTheCertifiedMark() {
        Screen.login("7", "2");
        Screen s = Screen.open("h14-belong-school-certified", BelongSchoolActivity.class, Screen.extras("toUid", "7"));
        ImageView mark = s.row("rv_school_lsit", 0).findViewById(R.id.iv_show_renzheng_icon);
        // shadowOf on the drawable gives the resource id it was created from, so the check
        // compares ids rather than pixels.
        assertEquals(R.mipmap.renzheng, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }
}
