package com.lornenex.module.jg_newCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding a coach: the server's recommended coaches (each opening the coach's space) and the coaches' dynamics
 * feed below them; the picked experience filters go with "搜索" to the coach search, and a project opens its
 * coaches; the title bar shares the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewJGCoachListActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsTheCoachesAndTheirDynamicsAndSearches() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list", NewJGCoachListActivity.class, null);
        Await.until(s, () -> !s.requests("api/video/viedo_info_list").isEmpty() && s.texts().contains("快速找教练"));
        assertEquals("7", s.request("api/CxcyXljd/xb_zjl_list").form.get("uid"));
        assertEquals("1", s.request("api/video/viedo_info_list").form.get("page"));
        // the coaches, the dynamics and the projects lie below: a finger drags the page to them
        scrolledTo(s, "优选教练", "¥150/课时", true);
        s.clickText("李教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        s.top().finish();
        s.driver.run(500);
        scrolledTo(s, "李教练", "今天训练很充实", true);
        scrolledTo(s, "今天训练很充实", "#暑期训练#", true);
        scrolledTo(s, "#暑期训练#", "游泳", false);
        s.clickText("游泳");
        assertEquals(NewJgCoachClassificationActivity.class, s.top().getClass());
        assertEquals("游泳", s.top().getIntent().getStringExtra("ITEM"));
        s.top().finish();
        s.driver.run(500);
        scrolledTo(s, "游泳", "培训经历", false);
        s.seen("找教练");
        s.clickTitleRight();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OnekeyShare").toString().contains("\"找好教练\""));
        ComposeNodes.clickText(s, "3年以上");
        s.clickText("培训经历");
        s.clickText("确定");
        assertFalse(s.texts().toString(), s.texts().contains("培训经历"));
        s.clickText("搜索");
        assertEquals(NewJgSearchCoachActivity.class, s.top().getClass());
        assertEquals("1", s.top().getIntent().getStringExtra("jy_rank"));
        assertEquals("p1", s.top().getIntent().getStringExtra("px_rank"));
        assertFalse(s.top().getIntent().hasExtra("ITEM"));
    }

    /** A search held back for members offers the membership page, and its confirm button opens it. */
    @Test
    public void theMembersOnlySearchOpensTheOfferOnConfirm() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list-vip", NewJGCoachListActivity.class, null);
        Await.until(s, () -> !s.requests("api/video/viedo_info_list").isEmpty() && s.texts().contains("快速找教练"));
        s.clickText("搜索");
        s.clickText("查看会员权益");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
    }

    /** A source tag shows that source's coaches in place of the others, and none where it has none. */
    @Test
    public void aSourceTagShowsItsOwnCoaches() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list-nearby", NewJGCoachListActivity.class, null);
        Await.until(s, () -> !s.requests("api/video/viedo_info_list").isEmpty() && s.texts().contains("快速找教练"));
        scrolledTo(s, "优选教练", "¥150/课时", true);
        ComposeNodes.clickText(s, "附近");
        Await.until(s, () -> !s.requests("api/CxcyXljd/jly_sz_ks_list").isEmpty());
        assertEquals("2", s.request("api/CxcyXljd/jly_sz_ks_list").form.get("source"));
        Await.until(s, () -> s.texts().contains("赵教练"));
        assertTrue(s.texts().toString(), s.texts().contains("赵教练"));
        assertFalse(s.texts().toString(), s.texts().contains("李教练"));
        s.answerFrom("jg-coach-list-nearby-none");
        ComposeNodes.clickText(s, "推荐");
        Await.until(s, () -> !s.requests("api/CxcyXljd/jly_sz_ks_list").isEmpty());
        s.driver.run(500);
        assertFalse(s.texts().toString(), s.texts().contains("赵教练"));
    }

    /** A course in the feed whose prices and colour came empty is listed (binding it crashed the page). */
    @Test
    public void aCourseWithEmptyPricesIsListed() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-coach-list-course", NewJGCoachListActivity.class, null);
        Await.until(s, () -> !s.requests("api/video/viedo_info_list").isEmpty() && s.texts().contains("快速找教练"));
        scrolledTo(s, "优选教练", "少儿游泳体验课", true);
    }

    /**
     * The view showing these words in the list that shows the anchor's words, as a finger finds it:
     * the list dragged towards them (below or above, then the other way) until a row shows them,
     * then scrolled into view.
     */
    private static android.view.View scrolledTo(Screen s, String anchor, String words, boolean below) {
        android.view.View list = null;
        for (android.view.View v = s.seen(anchor); v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && (v.canScrollVertically(1) || v.canScrollVertically(-1))) list = v;
        }
        if (list == null) throw new AssertionError(anchor + " is not in a list that scrolls");
        // the finger's strokes go to the list itself: the pull-to-refresh layer around it would take a
        // stroke near the list's estimated end for loading more
        for (int i = 0; i < 24 && Screen.withText(list, words) == null; i++) {
            float x = list.getWidth() / 2f, low = list.getHeight() * 0.8f, high = list.getHeight() * 0.2f;
            boolean up = (i < 12) == below;
            float from = up ? low : high, to = up ? high : low;
            long t = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int k = 1; k <= 10; k++) {
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 50, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10, 0));
            }
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, to, 0));
            s.driver.run(300);
        }
        return s.seen(words);
    }
}
