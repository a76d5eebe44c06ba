/*
 * Exercises the score-entry sheet. A typed score updates the total, a locked row refuses to send,
 * and a row's send carries its fields and reloads the sheet. Typed text must survive row
 * recycling, and a video upload result must stay with the subject it was sent for. Every test logs
 * in and opens the activity with apply_id 501 and BAOMING_ID 602, then lets it run 1500 ms before
 * touching rows. The waitFor helper polls the request log, so later asserts read the newest
 * request of a route rather than an older one.
 */
package com.lornenex.module.score_entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.module.score_entry.ui.activity.ScoreEntryActivity;
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Entering an examinee's scores: typed scores are totalled by the server's rule (here "2": the first
 * less the others); a locked subject is refused; a subject's score is sent with its id, level and
 * examinee, and the sheet is reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryActivityTest {

    /** Lets the app run until a route has been asked this many times (the machine may be slow), then settle. */
    private static void waitFor(Screen s, String route, int requests) {
        // Runs at most 60 turns of 500 ms, about 30 s, and stops as soon as the route reaches the
        // wanted count. A shortfall is not reported here; the assertions after the call catch it.
        for (int i = 0; i < 60 && s.requests(route).size() < requests; i++) s.driver.run(500);
        // One more run after the count is met lets the app handle the server's answer to that
        // request.
        s.driver.run(500);
    }

    @Test
    public void typedScoresAreTotalledAndASubjectIsSent() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-form", ScoreEntryActivity.class, Screen.extras("apply_id", "501", "BAOMING_ID", "602"));
        s.driver.run(1500);
        assertTrue(s.texts().toString(), s.texts().contains("考生姓名：钱二"));
        assertEquals("602", s.request("api/user/score_new_entry_list").form.get("baoming_id"));
        // The score field is found by its resource name at runtime, through the row's own
        // resources and package.
        View first = s.row("rvList", 0);
        ((EditText) first.findViewById(first.getResources().getIdentifier("etScore", "id", first.getContext().getPackageName()))).setText("90");
        // Rule 2 takes the first score less the others. With 90 typed here, a total of 75.0 means
        // the other subjects' scores add up to 15.
        assertEquals("75.0", s.text("tvAllScore"));
        ((RecyclerView) s.driver.view("rvList")).scrollToPosition(1);
        s.driver.run(100);
        // Row 1 is scrolled into view first so that it is laid out before the click. Its subject
        // is locked, so the expected result is the 不可修改 toast.
        s.click(s.row("rvList", 1), "btScoreEntry");
        assertEquals("不可修改", Screen.toast());
        ((RecyclerView) s.driver.view("rvList")).scrollToPosition(0);
        s.driver.run(100);
        // Back on row 0, the send must carry the typed 90, subject s1 with its item and rank, and
        // both ids from the extras, with BAOMING_ID sent as baoming_id.
        s.click(s.row("rvList", 0), "btScoreEntry");
        Map<String, String> sent = s.request("api/user/subject_new_score_action").form;
        assertEquals("90", sent.get("score"));
        assertEquals("s1", sent.get("subject_id"));
        assertEquals("游泳", sent.get("item"));
        assertEquals("一级", sent.get("rank"));
        assertEquals("602", sent.get("baoming_id"));
        assertEquals("501", sent.get("apply_id"));
        // A second entry-list request shows the sheet was reloaded after the send.
        assertEquals(2, s.requests("api/user/score_new_entry_list").size());
    }

    @Test
    public void aTypedScoreStaysWithItsSubjectWhenTheListScrolls() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-form-long", ScoreEntryActivity.class, Screen.extras("apply_id", "501", "BAOMING_ID", "602"));
        s.driver.run(1500);
        View first = s.row("rvList", 0);
        ((EditText) first.findViewById(first.getResources().getIdentifier("etScore", "id", first.getContext().getPackageName()))).setText("90");
        // Scrolling one step at a time to 11 and back to 0 makes the RecyclerView reuse row 0's
        // view at other positions. The score sent afterwards must still be 90, so the typed value
        // is kept with its subject, not with a view.
        RecyclerView list = (RecyclerView) s.driver.view("rvList");
        for (int i = 1; i < 12; i++) {
            list.scrollToPosition(i);
            s.driver.run(100);
        }
        for (int i = 10; i >= 0; i--) {
            list.scrollToPosition(i);
            s.driver.run(100);
        }
        s.click(s.row("rvList", 0), "btScoreEntry");
        assertEquals("90", s.request("api/user/subject_new_score_action").form.get("score"));
    }

    @Test
    public void aSubjectSentWithoutVideoCarriesNoOtherSubjectsVideo() {
        Screen.login("7", "2");
        Screen s = Screen.open("score-form-video", ScoreEntryActivity.class, Screen.extras("apply_id", "501", "BAOMING_ID", "602"));
        s.driver.run(1500);
        // The field id is resolved once here and reused for every row below.
        int id = s.top().getResources().getIdentifier("etScore", "id", s.top().getPackageName());
        ((EditText) s.row("rvList", 0).findViewById(id)).setText("90");
        s.click(s.row("rvList", 0), "btScoreEntry");
        // the video cloud reports the first subject's video as uploaded
        TXUGCPublishTypeDef.TXPublishResult uploaded = new TXUGCPublishTypeDef.TXPublishResult();
        uploaded.videoURL = "https://vod.example.org/start.mp4";
        uploaded.videoId = "v1";
        uploaded.coverURL = "https://vod.example.org/start.jpg";
        ((ScoreEntryActivity) s.top()).onVideoUploadResult(uploaded);
        assertEquals("v1", s.request("api/user/subject_new_score_action").form.get("video_id"));
        // Waiting for the second sheet load keeps the next rows from being read before the reload
        // that follows row 0's send.
        waitFor(s, "api/user/score_new_entry_list", 2);
        // Rows 2 and then 1 each get 80 and are sent. Their subject ids are row + 1, so s3 and
        // then s2.
        for (int row : new int[]{2, 1}) {
            ((RecyclerView) s.driver.view("rvList")).scrollToPosition(row);
            s.driver.run(100);
            ((EditText) s.row("rvList", row).findViewById(id)).setText("80");
            // Counting the sends before the click lets waitFor wait for exactly one new send and
            // then the reload after it. For row 2, sentBefore is 1, so it waits for 2 sends and 3
            // list loads.
            int sentBefore = s.requests("api/user/subject_new_score_action").size();
            s.click(s.row("rvList", row), "btScoreEntry");
            waitFor(s, "api/user/subject_new_score_action", sentBefore + 1);
            waitFor(s, "api/user/score_new_entry_list", sentBefore + 2);
            Map<String, String> sent = s.request("api/user/subject_new_score_action").form;
            assertEquals("s" + (row + 1), sent.get("subject_id"));
            // Neither video nor video_id may be present, so the v1 upload made for s1 must not
            // travel with a later subject.
            assertEquals(null, sent.get("video"));
            assertEquals(null, sent.get("video_id"));
        }
    }
}
