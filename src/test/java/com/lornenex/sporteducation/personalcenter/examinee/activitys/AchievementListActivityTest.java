package com.lornenex.sporteducation.personalcenter.examinee.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Achievements: the user's own list with its certificate link, a parent's view with the child picker, a failed load. */
@RunWith(RobolectricTestRunner.class)
public class AchievementListActivityTest {

    /**
     * The achievement list path, read back by every test in this class.
     */
    private static final String LIST = "api/user/achievement_list";

    @Test
    public void showsTheUsersAchievementsAndAnIssuedOneOpensItsCertificate() {
        Screen.login("7", "1");
        // With uid set and to_uid empty, the screen lists the user's own achievements. The child
        // picker container is GONE and the name view is not shown.
        Screen s = Screen.open("h14-achievements", AchievementListActivity.class, Screen.extras("uid", "7", "to_uid", ""));
        assertTrue(s.texts().toString(), s.texts().contains("游泳3级"));
        assertTrue(s.texts().contains("2026-07-01"));
        assertTrue(s.texts().contains("申请证书"));
        assertEquals(View.GONE, s.driver.view("achievement_child_select_container").getVisibility());
        assertFalse(s.driver.view("achievement_childs").isShown());
        Map<String, String> query = s.request(LIST).query;
        assertEquals("7", query.get("uid"));
        // The first load asks for page 1 of uid 7.
        assertEquals("1", query.get("page"));

        // The first row opens the web screen with that row's certificate url.
        s.clickRow("recyclerView", 0);
        assertEquals(WebWithUidAndShareActivity.class, s.top().getClass());
        assertEquals("http://example.invalid/cert/31", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aParentSeesTheFirstChildNamed() {
        Screen.login("7", "1");
        // With uid empty and to_uid set, the parent view opens. The picker shows, and it names the
        // first child from the reply.
        Screen s = Screen.open("h14-achievements", AchievementListActivity.class, Screen.extras("uid", "", "to_uid", "7"));
        assertEquals(View.VISIBLE, s.driver.view("achievement_child_select_container").getVisibility());
        assertEquals("王小明", s.text("achievement_childs"));
        // In parent mode the first request carries to_uid rather than a child's uid.
        assertEquals("7", s.request(LIST).query.get("to_uid"));
    }

    @Test
    public void aParentPicksAnotherChildByTappingTheName() {
        Screen.login("7", "1");
        Screen s = Screen.open("h14-achievements", AchievementListActivity.class, Screen.extras("uid", "", "to_uid", "7"));
        // Tapping the child's name opens a popup window. Picking the second child renames the
        // picker and asks again with that child's uid, 10.
        s.clickText("王小明");
        assertTrue(org.robolectric.Shadows.shadowOf(com.lornenex.run.AppDriver.app()).getLatestPopupWindow().isShowing());
        s.clickText("王小红");
        assertEquals("王小红", s.text("achievement_childs"));
        assertEquals("10", s.request(LIST).query.get("uid"));
    }

    @Test
    public void theListScrolledWhileAnotherChildsRowsLoadDoesNotCrash() throws InterruptedException {
        Screen.login("7", "1");
        // The screen opens on one answer set, and answerFrom then sends later replies from the h14
        // set, so the picked child's rows differ from those already shown.
        Screen s = Screen.open("h5-achievements-eight", AchievementListActivity.class, Screen.extras("uid", "", "to_uid", "7"));
        s.clickText("王小明");
        s.answerFrom("h14-achievements");
        // The name's text view may not carry the click listener itself, so the loop climbs to the
        // nearest ancestor that does.
        View pick = Screen.withText(s.driver.screen(), "王小红");
        while (!pick.hasOnClickListeners()) pick = (View) pick.getParent();
        pick.performClick();
        // the reply arrives while the user scrolls, before the screen shows it
        while (s.requests(LIST).isEmpty()) Thread.sleep(20);
        Thread.sleep(500);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) s.driver.view("recyclerView");
        // Scrolls by one full list height while the new rows are pending. After 1.5 s the list
        // must hold exactly one row, showing the h14 achievement.
        list.scrollBy(0, list.getHeight());
        s.driver.run(1500);
        assertEquals(1, list.getChildCount());
        assertTrue(s.texts().toString(), s.texts().contains("游泳3级"));
    }

    @Test
    public void aFailedLoadSaysSo() {
        Screen.login("7", "1");
        // A refused reply must show the 获取成就异常 message.
        Screen s = Screen.open("h14-achievements-refused", AchievementListActivity.class, Screen.extras("uid", "7", "to_uid", ""));
        assertTrue(s.texts().toString(), s.texts().contains("获取成就异常"));
    }
}
