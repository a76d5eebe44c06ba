/*
 * Drives the coach sign-up screen's tabs under Robolectric. The first tab lists open exams, the
 * standards tab asks the topic detail and lists its entries, and the outlines tab lists rows in a
 * recycler view. Each entry is opened, its screen's intent is checked, and that screen is finished
 * so the next tab is clicked here. The second test reaches the screen through FocusLink's
 * jly_baoming_list action and checks that its bar icons and tabs can be read.
 */
package com.lornenex.sporteducation.coach.signup.activitys;

import com.lornenex.sporteducation.focuslink.FocusLink;
import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coach exam sign-up (FocusLink's jly_baoming_list): the exams open for sign-up under the server's note, the standards of the note's topic and the outlines, each tab opening its entries. */
@RunWith(RobolectricTestRunner.class)
public class CoachSignUpActivityTest {

    @Test
    public void eachTabListsItsEntriesAndOpensThem() {
        Screen.login("7", "2");
        Screen s = Screen.open("coach-signup", CoachSignUpActivity.class, null);
        assertEquals("7", s.request("api/coach/baoming_list").query.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("报名须知：请先阅读考试说明", "2026年游泳教练员考试", "2026年田径教练员考试")));
        s.clickText("2026年田径教练员考试");
        assertEquals(CoachApplyIntroduceActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("exam_id"));
        s.top().finish();

        s.clickText("专项标准");
        // No extra was given, so topic_id 8 comes from the screen or its earlier replies.
        assertEquals("8", s.request("api/topic/topic_detail").query.get("topic_id"));
        tapListRow(s, "pulltofreshlistview", "田径专项标准");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("42", s.top().getIntent().getStringExtra("arc_id"));
        s.top().finish();

        s.clickText("考试大纲");
        // The outlines fragment is taken by its index, 3, in the fragment manager, so adding or
        // reordering fragments changes which one this reads.
        androidx.fragment.app.Fragment outlines = ((androidx.fragment.app.FragmentActivity) s.top()).getSupportFragmentManager().getFragments().get(3);
        RecyclerView list = outlines.requireView().findViewById(R.id.zy_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // findViewByPosition returns null for a row that is not laid out, so row 1 must already be
        // on screen.
        s.tap(list.getLayoutManager().findViewByPosition(1), "outline row 1");
        assertEquals("http://example.invalid/outline/2", s.top().getIntent().getStringExtra("url"));
    }

    /** Touches the row of a list that shows these words, as a finger does: the list handles the row's tap. */
    private static void tapListRow(Screen s, String listId, String words) {
        // Fails with all screen texts when the list has no row with these words, which tells a
        // missing row apart from a touch that does nothing.
        if (Screen.withText(s.driver.view(listId), words) == null) throw new AssertionError("no row " + words + " in " + listId + "; texts: " + s.texts());
        s.touch(words);
    }

    @Test
    public void theWhiteBackShareAndUnpickedTabsRead() {
        Screen.login("7", "2");
        // The screen opened first is a plain Activity, so the action starts the real screen the
        // way a link would.
        Screen s = Screen.open("coach-signup", android.app.Activity.class, null);
        FocusLink.handleAction(s.top(), "jly_baoming_list", "", "");
        // The driver run lets the started screen come up and load before it is checked.
        s.driver.run(1500);
        android.app.Activity screen = s.top();
        assertEquals(CoachSignUpActivity.class, screen.getClass());
        s.seen("2026年游泳教练员考试");
        Screen.iconReadable(s.driver.view("bar_back_ima"), "back");
        Screen.iconReadable(s.driver.view("bar_right_img"), "share");
        for (String tab : java.util.List.of("专项标准", "考试说明", "考试大纲")) Screen.readable((TextView) s.seen(tab), tab);
        // Tapping the back container finishes the screen.
        s.tap(s.driver.view("rl_back_container"), "back");
        assertTrue(screen.isFinishing());
    }
}
