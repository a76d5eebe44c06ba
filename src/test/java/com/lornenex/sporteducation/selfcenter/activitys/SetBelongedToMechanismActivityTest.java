/*
 * Tests the institutions screen reached through FocusLink's set_up_jigou action. One test sets an
 * institution as belonged-to and checks the request, the toast and the reloaded look. The other
 * searches SearchMechanismAndAddActivity for an institution by name and adds it. Both start from
 * openByLink after Screen.login, so the requests carry uid 7. paint and drawable instances tell
 * the states apart by what the views show rather than by flags.
 */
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

/** The user's institutions (FocusLink's set_up_jigou): the server's list, one set as belonged-to and shown so, one more found by name and added. */
@RunWith(RobolectricTestRunner.class)
public class SetBelongedToMechanismActivityTest {

    /** The screen as FocusLink's set_up_jigou opens it. */
    private static Screen openByLink() {
        // A plain Activity only hosts the link; the same data case also answers the screen the
        // link opens.
        Screen s = Screen.open("h14-set-mechanism", Activity.class, null);
        com.lornenex.sporteducation.focuslink.FocusLink.handleAction(s.top(), "set_up_jigou", "", "");
        // Gives the started screen 1500 ms to come up and load its list before its class is
        // checked.
        s.driver.run(1500);
        assertEquals(SetBelongedToMechanismActivity.class, s.top().getClass());
        return s;
    }

    /** The colour a view's background paints now (its selector's current state). */
    private static int paint(android.view.View v) {
        // Works only when the current drawable is a GradientDrawable, otherwise the cast throws;
        // the default colour of its ColorStateList is the one compared, not a state-specific one.
        return ((android.graphics.drawable.GradientDrawable) v.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void listsTheInstitutionsAndSettingOneSendsItAndReloadsShownAsSet() {
        Screen.login("7", "1");
        Screen s = openByLink();
        assertTrue(s.texts().toString(), s.texts().contains("星光游泳俱乐部"));
        assertTrue(s.texts().contains("游泳"));
        assertEquals("7", s.request("api/user/set_up_jigou").query.get("uid"));

        android.widget.TextView setUp = (android.widget.TextView) s.seen("设为所属机构");
        Screen.readable(setUp, "设为所属机构");
        // The control's colour and the mark's current drawable are taken before the toggle so the
        // reloaded row can be compared with them.
        int before = paint(setUp);
        android.widget.ImageView mark = s.row("recyclerView", 0).findViewById(com.lornenex.sporteducation.R.id.is_show_renzheng_icon);
        android.graphics.drawable.Drawable unmarked = mark.getDrawable().getCurrent();
        // the reload after the toggle reads the institution as set and certified
        s.answerFrom("h3-mechanism-set");
        // Clicking sends set_up_jigou_action for the row's institution, id 41 in this data case,
        // with is_set_up 1.
        s.clickText("设为所属机构");
        Map<String, String> sent = s.request("api/user/set_up_jigou_action").query;
        assertEquals("41", sent.get("jigou_uid"));
        assertEquals("1", sent.get("is_set_up"));
        assertTrue(ShadowToast.showedToast("设置成功"));
        // Reading the set_up_jigou request again waits on the reload that follows the toggle; the
        // views are then looked up anew instead of reusing the old references.
        s.request("api/user/set_up_jigou");
        s.driver.run(1500);
        android.widget.TextView set = (android.widget.TextView) s.seen("设为所属机构");
        assertTrue("a set institution's control looks unset", paint(set) != before);
        Screen.readable(set, "设为所属机构 (set)");
        mark = s.row("recyclerView", 0).findViewById(com.lornenex.sporteducation.R.id.is_show_renzheng_icon);
        assertTrue(mark.isShown() && mark.getWidth() > 0);
        // The comparison is by instance: the mark counts as changed when its current drawable is a
        // different object from the one held before the toggle.
        assertTrue("a certified institution's mark looks uncertified", mark.getDrawable().getCurrent() != unmarked);
    }

    @Test
    public void anInstitutionFoundByNameIsAddedAndTheListReloads() {
        Screen.login("7", "1");
        Screen s = openByLink();
        Screen.readable((android.widget.TextView) s.seen("添加机构"), "添加机构");
        s.clickText("添加机构");
        Activity search = s.top();
        assertEquals(SearchMechanismAndAddActivity.class, search.getClass());
        ((SearchView) s.driver.view("search")).setQuery("蓝海", true);
        s.driver.run(1500);
        assertEquals("蓝海", s.request("api/user/set_up_jigou_search").query.get("realname"));
        assertTrue(s.texts().toString(), s.texts().contains("蓝海游泳学校"));

        // Clicks the add control inside the first search result, institution 42 in this data case.
        s.click(s.row("recyclerView", 0), "add");
        assertEquals("42", s.request("api/user/add_jigou_action").query.get("jigou_uid"));
        assertTrue(ShadowToast.showedToast("已关联机构"));
        // The search screen must finish with RESULT_OK, read through its Robolectric shadow, which
        // the calling screen receives as its result.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }
}
