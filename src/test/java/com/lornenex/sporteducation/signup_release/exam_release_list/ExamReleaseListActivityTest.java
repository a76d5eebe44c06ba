/*
 * Opens the exam release list for uid 7 against several fixtures. It checks the first page
 * request, the rows shown, and where each tap in row 0 leads: examiner edit, signed-up list and
 * map. Paging uses swipes, which sleeps in real time between gestures, and a later fixture answers
 * the page 2 request. The last test saves the examiners and checks that a reply with no message
 * shows no error toast.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewActivity;
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit.ExamReleaseKaopingUserEditActivity;
import com.lornenex.sporteducation.signup_release.exam_release_signed_user_list.ExamReleaseSignedUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** The released exams of a test centre: the server's exams, a new release when allowed, and per exam its examiners' edit and its signed-up list. */
@RunWith(RobolectricTestRunner.class)
public class ExamReleaseListActivityTest {

    @Test
    public void listsTheReleasedExamsAndOffersANewRelease() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        ApiServer.Request list = s.request("api/grade/exam_release_list");
        assertEquals("7", list.form.get("uid"));
        // The first load always asks for page 1.
        assertEquals("1", list.form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("考试发布", "西湖游泳考点", "游泳", "王主考", "李副考", "暂无数据")));
        s.click("tv_release");
        assertEquals(ExamReleaseNewActivity.class, s.top().getClass());
    }

    @Test
    public void anExamOpensItsExaminersEditAndItsSignedUpList() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        // The edit screen gets the exam's id as apply_id with ceping_type 1. The signed-up list
        // reads the same id under the key applyId, so the two screens use different extra names.
        s.click(s.row("rv_release_lsit", 0), "tv_to_change");
        assertEquals(ExamReleaseKaopingUserEditActivity.class, s.top().getClass());
        assertEquals("501", s.top().getIntent().getStringExtra("apply_id"));
        assertEquals("1", s.top().getIntent().getStringExtra("ceping_type"));
        // Finishing the edit screen puts the list back on top so the next tap reaches row 0.
        s.top().finish();
        s.click(s.row("rv_release_lsit", 0), "tv_signup_text");
        assertEquals(ExamReleaseSignedUserListActivity.class, s.top().getClass());
        assertEquals("501", s.top().getIntent().getStringExtra("applyId"));
    }

    @Test
    public void anExamsAddressOpensItOnTheMap() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        android.view.View address = s.row("rv_release_lsit", 0).findViewById(com.lornenex.sporteducation.R.id.tv_location);
        // The test checks that the address's parent is cl_location_container before tapping it, so
        // the tap hits the container that holds the address.
        android.view.View tapped = (android.view.View) address.getParent();
        assertEquals(com.lornenex.sporteducation.R.id.cl_location_container, tapped.getId());
        s.tap(tapped, "the exam's address");
        // The map activity is compared by class name. Its intent must carry the address bean,
        // whose latitude is read back as "30.25".
        assertEquals("com.lornenex.gdmap.activitys.MapActivity", s.top().getClass().getName());
        android.content.Intent map = s.top().getIntent();
        assertEquals("30.25", ((com.lornenex.gdmap.bean.OrganizeAddressBean) map.getSerializableExtra("addressData")).getLat());
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release-refused", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        // With the refusing fixture, the server's message is shown as a toast.
        assertEquals("无权查看考试发布", Screen.toast());
    }

    @Test
    public void swipingReachesTheSecondExamAndPullingUpLoadsPage2() {
        Screen.login("7", "3");
        Screen s = Screen.open("h4-exam-release-two", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        s.seen("西湖游泳考点");
        // Three swipes must bring the second exam's row into the visible part of the list.
        // getGlobalVisibleRect returns false for a row that is off screen.
        swipes(s, 3);
        android.view.View second = Screen.withText(s.driver.view("rv_release_lsit"), "滨江田径考点");
        assertTrue("the second exam is not on screen after three swipes", second != null && second.getGlobalVisibleRect(new android.graphics.Rect()));
        // Switches the fixture before swiping on, so the next page request is answered from it.
        s.answerFrom("h4-exam-release-end");
        swipes(s, 3);
        s.request("api/grade/exam_release_list");
        assertEquals("2", s.requests("api/grade/exam_release_list").get(0).form.get("page"));
    }

    /** Swipes the list up n times at a finger's pace: BaseActivity drops a touch that comes within 300 ms (real time) of the last. */
    private static void swipes(Screen s, int n) {
        for (int i = 0; i < n; i++) {
            try {
                // Each 350 ms gap clears the 300 ms window by 50 ms. The wait is real time because
                // that window is, so n swipes cost about n × 350 ms of wall time.
                Thread.sleep(350);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than skipping a gap.
                throw new AssertionError(e);
            }
            s.swipeUp("rv_release_lsit");
        }
    }

    @Test
    public void examinersSavedWithoutAServerMessageShowNoError() {
        Screen.login("7", "3");
        Screen s = Screen.open("h13-exam-release", ExamReleaseListActivity.class, Screen.extras("uid", "7"));
        s.click(s.row("rv_release_lsit", 0), "tv_to_change");
        android.app.Activity edit = s.top();
        s.type("et_exam_detail", "请提前半小时到场");
        s.clickText("提交");
        // The edit screen's save sends the deputy examiner, uid 32.
        assertEquals("32", s.request("api/grade/exam_release_examiner_edit_action").form.get("deputy_examiner_uid"));
        // A successful save closes the edit screen, and the toast must not be the generic system
        // error text.
        assertTrue(edit.isFinishing());
        assertTrue(String.valueOf(Screen.toast()), !"系统异常，请稍后重试".equals(Screen.toast()));
    }
}
