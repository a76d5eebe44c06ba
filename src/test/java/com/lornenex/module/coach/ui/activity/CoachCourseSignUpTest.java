/*
 * Tests sign-up from a course detail: sign-up, agreement and a drawn signature lead to the sign-up
 * record request. The submit dialog then shows the record, and paying sends the signature URL,
 * course, child and lesson ids. The dialog's child picker lists the user's bound children. Picking
 * one replaces the real name and sends that child's uid.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.apiserver.ApiServer;

/** Signing up for a coach's course: agreement, signature, the server's sign-up record in the submit dialog, then the sign-up itself. */
@RunWith(RobolectricTestRunner.class)
public class CoachCourseSignUpTest {

    /** Draws a stroke on the signature pad as a finger would. */
    static void sign(Screen s) {
        // The stroke is a down at (10,10), a move to (80,60) 50 ms later, and an up there at 100
        // ms, so the pad gets a path and not just a point.
        View pad = s.driver.view("signPad");
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 80, 60, 0));
        // tvSignSure confirms the drawing, which is what triggers the record request the tests
        // check.
        s.click("tvSignSure");
    }

    /** The row of the dialog's children list that shows this name. */
    static View childRow(View v, String name) {
        // getText returns a CharSequence, so contentEquals compares its characters rather than
        // object identity.
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // The search is depth-first through child views and returns the first matching row.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = childRow(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        // A view that neither matches nor holds a match yields null.
        return null;
    }

    @Test
    public void signingUpShowsTheRecordAndSendsTheSignature() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-signup", CoachCourseDetailActivity.class, Screen.extras("id", "21"));
        s.click("tvSignUp");
        s.click("iv_agree_bg");
        sign(s);
        ApiServer.Request record = s.request("api/CoachCourse/course_baoming_record_infomation_list");
        assertEquals("7", record.form.get("uid"));
        // The record is asked with experience_status 0.
        assertEquals("0", record.form.get("experience_status"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("￥360"));
        assertTrue(texts.contains("十次课套餐"));
        assertTrue(texts.contains("报名后请按时到馆"));
        assertTrue(texts.contains("王小明"));
        // The dialog offers the minor sign-up link, which the second test opens.
        assertTrue(texts.contains("未成年人报名>"));

        s.click("btnPay");
        ApiServer.Request add = s.request("api/CoachCourse/coach_course_baoming_add_action");
        // The signature's URL ends in the user's uid and is sent as qm_url.
        assertEquals("http://127.0.0.1/sign/7.png", add.form.get("qm_url"));
        assertEquals("21", add.form.get("course_id"));
        // With no child picked, the user's own uid 7 is sent as children_uid.
        assertEquals("7", add.form.get("children_uid"));
        // content_id 31 is the lesson chosen in the record the server returned.
        assertEquals("31", add.form.get("content_id"));
    }

    @Test
    public void aMinorIsPickedFromTheUsersChildren() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-course-signup", CoachCourseDetailActivity.class, Screen.extras("id", "21"));
        s.click("tvSignUp");
        s.click("iv_agree_bg");
        sign(s);
        s.click("tv_select");
        assertEquals("7", s.request("api/CoachCourse/coach_binding_children_list").form.get("uid"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("王小宝"));
        assertTrue(texts.contains("王小贝"));
        // While the children list is shown, the pay button is not on screen.
        assertFalse(texts.contains("支付"));

        // The row is found from the whole screen, because the children list has no fixed id to
        // search from.
        s.tap(childRow(s.driver.screen(), "王小贝"), "王小贝");
        assertEquals("王小贝", s.text("tvRealname"));
        // Once a child is picked, the link changes to offer signing up as oneself again.
        assertEquals("本人报名>", s.text("tv_select"));
        s.click("btnPay");
        // The picked child's uid, 72, replaces the user's own uid in the sign-up.
        assertEquals("72", s.request("api/CoachCourse/coach_course_baoming_add_action").form.get("children_uid"));
    }
}
