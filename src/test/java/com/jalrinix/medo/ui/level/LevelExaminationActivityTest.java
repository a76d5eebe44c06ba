/*
 * Opens a user's level list for a given to_uid and reads its rows by view name through text. Rows
 * 0 to 2 are the podium and carry only details, while from row 3 on each row shows a position
 * equal to its index plus one, so row 3 reads 4. waitFor polls the list route and then lets the
 * reply draw; answer sets are swapped before a load-more or refresh so the next reply differs. The
 * login uid is 7, so to_uid 7 is the user's own page with the add button and to_uid 9 is someone
 * else's without it.
 */
package com.jalrinix.medo.ui.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jalrinix.medo.ui.level.add_subject_level.AddSubjectLevelActivity;
import com.jalrinix.medo.ui.level.level_examination.LevelExaminationActivity;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity;
import com.lornenex.sporteducation.signup.activity.PerformanceVideoListFromUserSpaceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A user's level examinations: the top three on a podium (second, first, third), the rest numbered from 4, paged, each opening its proof. */
@RunWith(RobolectricTestRunner.class)
public class LevelExaminationActivityTest {
    /**
     * Every test logs in as uid 7, which decides whose page counts as one's own.
     */
    private static Screen open(String dataCase, String toUid) {
        Screen.login("7", "1");
        Screen s = Screen.open(dataCase, LevelExaminationActivity.class, Screen.extras("to_uid", toUid));
        return s;
    }

    private static String text(Screen s, int row, String id) {
        View v = s.row("rv_level_exam", row);
        // The id is resolved by name in the app package; a renamed view gives id 0, findViewById
        // returns null and the cast call throws.
        return ((TextView) v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()))).getText().toString();
    }

    private static void waitFor(Screen s, int requests) {
        // Waits at most 20 steps of 500 ms while fewer requests than asked are logged, then 1500
        // ms more for the rows to draw.
        for (int i = 0; i < 20 && s.requests("api/space/my_rank_exam_list").size() < requests; i++) s.driver.run(500);
        s.driver.run(1500);
    }

    @Test
    public void ownPageShowsThePodiumThenTheRestFromFourAndTheAddButton() {
        Screen s = open("medo-level-exam", "7");
        Map<String, String> asked = s.request("api/space/my_rank_exam_list").form;
        assertEquals("7", asked.get("uid"));
        assertEquals("1", asked.get("page"));
        assertEquals("10", asked.get("page_size"));
        assertEquals("青少年等级", s.text("bar_title"));
        assertEquals("篮球 三级", text(s, 0, "tv_level_detail"));
        assertEquals("游泳 五级", text(s, 1, "tv_level_detail"));
        assertEquals("跳绳 二级", text(s, 2, "tv_level_detail"));
        // Numbered rows start at the fourth entry: index 3 shows 4, index 4 shows 5.
        assertEquals("4", text(s, 3, "tv_level_position"));
        assertEquals("围棋 一级", text(s, 3, "tv_level_detail"));
        assertEquals("5", text(s, 4, "tv_level_position"));
        assertEquals(View.VISIBLE, s.driver.view("tv_add_subject_level").getVisibility());
        s.click("tv_add_subject_level");
        assertEquals(AddSubjectLevelActivity.class, s.top().getClass());
    }

    @Test
    public void loadMoreAsksTheNextPageAndAppendsBelow() {
        Screen s = open("medo-level-exam", "7");
        s.answerFrom("medo-level-exam-page2");
        ((SmartRefreshLayout) s.driver.view("refresh_level_examination")).autoLoadmore();
        waitFor(s, 1);
        assertEquals("2", s.request("api/space/my_rank_exam_list").form.get("page"));
        // The appended entry lands at row 5 with position 6 while row 3 keeps its first-page
        // entry, so load-more appends without reordering.
        assertEquals("6", text(s, 5, "tv_level_position"));
        assertEquals("武术 一级", text(s, 5, "tv_level_detail"));
        assertEquals("围棋 一级", text(s, 3, "tv_level_detail"));
    }

    @Test
    public void anotherUsersPageHasNoAddButtonAndAnEmptySlotShowsNoScore() {
        Screen s = open("medo-level-exam-two", "9");
        assertEquals("9", s.request("api/space/my_rank_exam_list").form.get("uid"));
        // to_uid 9 differs from the login uid, so the add button is gone.
        assertEquals(View.GONE, s.driver.view("tv_add_subject_level").getVisibility());
        assertEquals("篮球 三级", text(s, 0, "tv_level_detail"));
        assertEquals("游泳 五级", text(s, 1, "tv_level_detail"));
        // With two entries the third podium slot is empty and shows the no-score text in place of
        // a link.
        assertEquals("暂无成绩", text(s, 2, "tv_look_detail"));

        s.answerFrom("medo-level-exam-refused");
        ((SmartRefreshLayout) s.driver.view("refresh_level_examination")).autoRefresh();
        waitFor(s, 1);
        assertEquals("1", s.request("api/space/my_rank_exam_list").form.get("page"));
        // A refused refresh still asks page 1 and shows the server's message as a toast.
        assertEquals("该用户未公开等级", Screen.toast());
    }

    @Test
    public void aPictureEntryOpensItsPictureAndAVideoEntryItsVideos() {
        Screen s = open("medo-level-exam", "7");
        // Row 3 is a picture entry and opens the photo screen with its picture address in the pic
        // extra.
        s.clickRow("rv_level_exam", 3);
        assertEquals(PhotoSimpleActivity.class, s.top().getClass());
        assertEquals("http://127.0.0.1/p104.png", s.top().getIntent().getStringExtra("pic"));

        // A fresh screen is opened so the photo screen launched above does not sit on top for the
        // next tap.
        Screen other = open("medo-level-exam", "7");
        // Tapping the row's detail view of a video entry opens its video list with its baoming_id.
        other.click(other.row("rv_level_exam", 0), "tv_look_detail");
        assertEquals(PerformanceVideoListFromUserSpaceActivity.class, other.top().getClass());
        assertEquals("102", other.top().getIntent().getStringExtra("baoming_id"));
    }

    /** A pull to refresh that brings back fewer entries shows only those: the podium's emptied slot and the list below no longer show the earlier load's people. */
    @Test
    public void aRefreshWithTwoEntriesLeavesNoneOfTheEarlierOnes() {
        Screen s = open("medo-level-exam", "7");
        // Checking the fourth entry first makes its absence after the refresh meaningful.
        assertEquals("围棋 一级", text(s, 3, "tv_level_detail"));
        s.answerFrom("medo-level-exam-two");
        ((SmartRefreshLayout) s.driver.view("refresh_level_examination")).autoRefresh();
        waitFor(s, 1);
        assertEquals("1", s.request("api/space/my_rank_exam_list").form.get("page"));
        assertEquals("篮球 三级", text(s, 0, "tv_level_detail"));
        assertEquals("游泳 五级", text(s, 1, "tv_level_detail"));
        assertEquals("暂无成绩", text(s, 2, "tv_look_detail"));
        // Neither the earlier third podium entry nor the fourth row's text may remain after the
        // shorter reload.
        assertFalse(s.texts().toString(), s.texts().contains("跳绳 二级"));
        assertFalse(s.texts().toString(), s.texts().contains("围棋 一级"));
    }
}
