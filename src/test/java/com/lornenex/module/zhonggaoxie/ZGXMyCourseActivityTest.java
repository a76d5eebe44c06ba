/*
 * Checks the golf association's bought courses. The counts, status tabs and first courses must
 * show. Swiping the list up must reveal a further course. Tapping the 学习中 tab sends xx_type 1 and
 * shows that tab's own course. The exam button then opens CerificateCourseExamListActivity with
 * the course's special_id. A reply set with no credit colour must still show the course and its
 * credits. swipeUp drives the scroll through Compose semantics, with composeRoots finding the
 * Compose roots and scrollable picking the list.
 */
package com.lornenex.module.zhonggaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import kotlin.jvm.functions.Function2;

/** The golf association's bought courses: counts, status tabs and courses from the server; a status tab asks its courses, a course's exam button opens its link. */
@RunWith(RobolectricTestRunner.class)
public class ZGXMyCourseActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        // Frames come only as the clock moves, so the looper can go idle even if something on
        // screen keeps animating.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        // Unpaused again so later tests draw frames as usual.
        ShadowChoreographer.setPaused(false);
    }

    /** Swipes the course list up by its height, as a finger brings the courses below the phone's foot into view. */
    @SuppressWarnings("unchecked")
    private static void swipeUp(Screen s) {
        List<View> roots = new ArrayList<>();
        composeRoots(s.top().getWindow().getDecorView(), roots);
        for (View v : roots) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
            SemanticsNode list = scrollable(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode());
            // A root without a vertical list is skipped, and only the first root that has one is
            // swiped.
            if (list == null) continue;
            AccessibilityAction<Function2<Float, Float, Boolean>> by = list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy());
            by.getAction().invoke(0f, list.getBoundsInRoot().getHeight());
            // Half a second lets the scroll settle and the newly visible rows be composed before
            // their texts are read.
            s.driver.run(500);
            return;
        }
        // Fails with the visible texts, so a screen that never built its list can be told apart
        // from a wrong layout.
        throw new AssertionError("no list to swipe; texts: " + ComposeNodes.texts(s));
    }

    private static void composeRoots(View v, List<View> out) {
        // A Compose root is not descended into; its content is reached through semantics instead.
        if (v instanceof ViewRootForTest) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composeRoots(((ViewGroup) v).getChildAt(i), out);
    }

    /** The deepest node that scrolls up and down (the course list, not the tabs' row). */
    private static SemanticsNode scrollable(SemanticsNode node) {
        // Children are searched first, so the deepest match wins over any scrolling parent.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) return found;
        }
        // Both a vertical scroll range and a scrollBy action are needed, which leaves out the
        // horizontal tab row.
        return node.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange()) && node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy()) ? node : null;
    }

    @Test
    public void listsTheCoursesByStatusAndOpensAnExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-my-course", ZGXMyCourseActivity.class, Screen.extras("id", "3"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("高尔夫挥杆基础"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的课程", "课程", "培训班", "学习统计", "3", "已购课程", "全部", "学习中", "4学分", "去考试")));
        swipeUp(s);
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).contains("推杆技巧"));
        // Answers switch before the tab tap, so the 学习中 request gets its own reply.
        s.answerFrom("zgx-my-course-learning");
        ComposeNodes.tap(s, "学习中");
        // Waits for the tab's request by its xx_type rather than the first one seen, since the 全部
        // load went to the same endpoint.
        Await.until(s, () -> "1".equals(s.request("api/GolfBall/golf_my_course_buy_list").form.get("xx_type")));
        // the 学习中 reply holds one course of its own: wait for it, not for the 全部 list (which the reply clears on an IO thread)
        Await.until(s, () -> ComposeNodes.texts(s).contains("高尔夫挥杆进阶"));
        ComposeNodes.tap(s, "去考试");
        // Starts the exam screen the tap queued, since the tap alone does not bring it on top.
        s.driver.followStarts();
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void aCourseWithoutACreditColourStillShows() {
        Screen.login("7", "1");
        Screen s = Screen.open("zgx-my-course-nocolor", ZGXMyCourseActivity.class, Screen.extras("id", "3"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("高尔夫挥杆基础"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("高尔夫挥杆基础", "4学分")));
    }
}
