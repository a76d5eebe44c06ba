/*
 * Each test logs in as uid 7, opens NewCePingListActivity with no extras, waits until the Compose
 * tree shows the page title, then taps the release entry and checks which activity ends up on top.
 * The second login argument picks the role, and the role decides which release form opens. The
 * setup named in Screen.open decides whether the server allows a release.
 */
package com.lornenex.module.new_ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewActivity;
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewGrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The assessment releases: the ongoing tab lists the user's releases; "release" opens the release form for the user's role, only when the server allows it. */
@RunWith(RobolectricTestRunner.class)
public class NewCePingListActivityTest {

    @Before
    public void freshFrames() {
        // Starts each test with fresh Compose frames, so node lookups see only this screen.
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        // Undoes the Compose setup, so the next test starts clean.
        ComposeNodes.close();
    }

    @Test
    public void listsTheOngoingReleasesAndReleaseOpensTheFormForTheRole() {
        Screen.login("7", "1");
        Screen s = Screen.open("ceping-list", NewCePingListActivity.class, null);
        // Waiting for the title means the first list answer has been drawn before the request and
        // the texts are read.
        Await.until(s, () -> ComposeNodes.texts(s).contains("测评发布管理"));
        Map<String, String> sent = s.request("api/grade/jg_cpfb_kaodian_list").form;
        assertEquals("7", sent.get("uid"));
        assertEquals("1", sent.get("page"));
        // type_status 0 is the value the ongoing tab sends.
        assertEquals("0", sent.get("type_status"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("测评发布管理"));
        assertTrue(texts.contains("市游泳馆测评点"));
        assertTrue(texts.contains("游泳"));
        ComposeNodes.clickText(s, "测评发布");
        // Role 1 gets ExamReleaseNewGrActivity, while the next test, with role 2, gets
        // ExamReleaseNewActivity.
        assertEquals(ExamReleaseNewGrActivity.class, s.top().getClass());
    }

    @Test
    public void otherRolesGetTheRegularForm() {
        // Same setup as above; only the role changes, to 2.
        Screen.login("7", "2");
        Screen s = Screen.open("ceping-list", NewCePingListActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("测评发布管理"));
        ComposeNodes.clickText(s, "测评发布");
        assertEquals(ExamReleaseNewActivity.class, s.top().getClass());
    }

    @Test
    public void releaseDoesNothingWhenTheServerDoesNotAllowIt() {
        Screen.login("7", "1");
        // Under the closed setup the server refuses a release, so the tap must leave the list on
        // top.
        Screen s = Screen.open("ceping-list-closed", NewCePingListActivity.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("测评发布管理"));
        ComposeNodes.clickText(s, "测评发布");
        assertEquals(NewCePingListActivity.class, s.top().getClass());
    }
}
