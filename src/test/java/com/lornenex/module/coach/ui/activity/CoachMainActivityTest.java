package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The coach home: the server's index sections and the courses about to start, readable on their dark grid, each opening what the server names. */
@RunWith(RobolectricTestRunner.class)
public class CoachMainActivityTest {

    /** The list row (a child of the RecyclerView) that shows this text. */
    static View rowWithText(Screen s, String listId, String text) {
        RecyclerView list = (RecyclerView) s.driver.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + "; texts: " + s.texts());
    }

    /** Taps the list row that shows this text. */
    static void clickRowWithText(Screen s, String listId, String text) {
        s.tap(rowWithText(s, listId, text), text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void showsTheIndexAndTheCoursesAboutToStart() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main", CoachMainActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("最新课程"));
        assertTrue(s.texts().contains("少儿游泳暑期班"));
        assertTrue(s.texts().contains("199"));
        // the course grid's words on the dark colour the code gives its section (vlayout draws it itself)
        for (String w : new String[] {"少儿游泳暑期班", "199", "299"}) Screen.readableOn((TextView) s.seen(w), 0xFF191617, w);
        assertEquals("7", s.request("api/coach2/coach_index").form.get("uid"));
        assertEquals("1", s.request("api/coach2/net_course_list").form.get("page"));
    }

    @Test
    public void aCourseOpensItsDetailAndMoreOpensTheCourseList() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main", CoachMainActivity.class, null);
        clickRowWithText(s, "rvList", "少儿游泳暑期班");
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("11", s.top().getIntent().getStringExtra("id"));

        s = Screen.open("coach-main", CoachMainActivity.class, null);
        s.click(rowWithText(s, "rvList", "最新课程"), "tvMore");
        assertEquals(CoachCourseActivity.class, s.top().getClass());
    }

    /** A full index: the search bar and recommended coaches on top, then the newest courses with their tags. */
    @Test
    public void showsTheTopCoachesAndTheNewestCoursesWithTags() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main-full", CoachMainActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("推荐教练甲"));
        assertTrue(texts.contains("推荐教练乙"));
        s.type("edNumber", "110101200001011234");
        s.click("tvToSeach");
        assertEquals(AuthenticationListActivity.class, s.top().getClass());
        assertEquals("110101200001011234", s.top().getIntent().getStringExtra("idcard"));
        s.top().finish();
        s.driver.run(500);
        s.swipedTo("成人蛙泳");
        s.swipedTo("10次");
    }

    /** One tap on the top banner opens its ad (the first tap only readied the next). */
    @Test
    public void oneTapOnTheBannerOpensItsAd() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main-banner", CoachMainActivity.class, null);
        s.touchView("banner_img");
        assertEquals(com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity.class, s.top().getClass());
    }

    @Test
    public void theSearchBoxAndTheScanIconOpenTheirScreens() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main", CoachMainActivity.class, null);
        s.click("tvSearch");
        assertEquals(CoachSearchActivity.class, s.top().getClass());
        s.top().finish();
        s.click("img_toscan");
        assertEquals(StartScanActivity.class, s.top().getClass());
    }

    @Test
    public void theBarsShareHandsOnTheShareData() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-main-full", CoachMainActivity.class, null);
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"教练首页\""));
    }
}
