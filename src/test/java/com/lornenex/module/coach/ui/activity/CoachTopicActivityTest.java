/*
 * Opens the topic picker with the stub answers for coach-topic-pick and waits for its per-kind
 * page requests. It then checks how a tapped topic, a typed new topic, the search box and the
 * title bar's right button end or leave the picker. Results are read through Robolectric's shadow
 * of the picker activity, which keeps the result code and intent set before finish. textView walks
 * the view tree to reach the add-topic footer through its text.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Picking a topic: the server's topic kinds on the left, each kind's topics on its page; a tapped topic is handed back; the search box opens the topic search. */
@RunWith(RobolectricTestRunner.class)
public class CoachTopicActivityTest {

    /**
     * Returns the first TextView in depth-first child order whose text equals the given string, or
     * null when nothing under v matches. contentEquals compares the CharSequence itself, so text
     * that is not a String still matches.
     */
    static TextView textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsEachKindsTopicsAndHandsBackTheTappedOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-pick", CoachTopicActivity.class, null);
        // each kind's page asks for its own topics; the two requests may reach the server in either order
        com.lornenex.module.Await.until(s, () -> s.requests("api/CoachCourse/topic_data_many_list").size() >= 2 && s.texts().contains("自由泳换气"));
        List<ApiServer.Request> pages = s.requests("api/CoachCourse/topic_data_many_list");
        assertEquals(2, pages.size());
        // Collecting dict_id into a set checks that kinds 3 and 4 were each asked, whichever
        // request came first. The size check above rules out a third.
        assertEquals(java.util.Set.of("3", "4"), pages.stream().map(page -> page.form.get("dict_id")).collect(java.util.stream.Collectors.toSet()));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳"));
        assertTrue(texts.contains("跑步"));
        assertTrue(texts.contains("自由泳换气"));

        // The picker is held before the tap so its finishing state and result can still be read
        // once another screen may be on top.
        Activity picker = s.top();
        Rows.click(s, "夏季游泳");
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("11", result.getStringExtra("huati_id"));
        // The handed-back name is wrapped in # signs, while the tapped row shows it without them.
        assertEquals("#夏季游泳#", result.getStringExtra("huati_name"));
    }

    @Test
    public void theSearchBoxOpensTheTopicSearch() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-pick", CoachTopicActivity.class, null);
        s.click("tvSearch");
        assertEquals(CoachTopicSearchActivity.class, s.top().getClass());
    }

    @Test
    public void aNewTopicIsTypedSentAndHandedBack() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-pick", CoachTopicActivity.class, null);
        Activity picker = s.top();
        // The footer under the topic kinds (its text's parent) opens the input dialog.
        View footer = (View) textView(s.top().getWindow().getDecorView(), "+ 添加话题").getParent();
        s.tap(footer, "+ 添加话题");
        s.type("etText", "自由泳");
        s.click("btAddCouresContent");
        // The add request carries the typed name and uid 7 from Screen.login. The 15 handed back
        // is not in the request, so it comes from the server's answer.
        ApiServer.Request add = s.request("api/CoachCourse/topic_add_action");
        assertEquals("自由泳", add.form.get("huati_name"));
        assertEquals("7", add.form.get("uid"));
        assertTrue(picker.isFinishing());
        assertEquals("15", shadowOf(picker).getResultIntent().getStringExtra("huati_id"));
    }

    @Test
    public void cancelClosesThePicker() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-topic-pick", CoachTopicActivity.class, null);
        android.app.Activity page = s.top();
        // The title bar's right button is the cancel action on this screen.
        s.clickTitleRight();
        assertTrue(page.isFinishing());
    }
}
