/*
 * Tests the follows list. The list loads page 1 for the logged-in uid, and its rows open the
 * followed coach's space with the row's uid. Swiping a row shows an unfollow button that only asks
 * for confirmation. Confirming sends the unfollow and reloads from page 1. A failed next page
 * keeps its page number, so the next pull asks for the same page again.
 */
package com.lornenex.module.coach.spaceUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.coach.Rows;
import com.lornenex.module.coach.ui.activity.CoachSpaceNewActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My follows: the followed coaches from the server, each opening its space, and unfollowing after confirming. */
@RunWith(RobolectricTestRunner.class)
public class CoachGuanzhuActivityTest {

    @Test
    public void listsTheFollowsAndOpensAFollowedCoach() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-follows", CoachGuanzhuActivity.class, null);
        assertEquals("7", s.request("api/user/follow_total_list").form.get("uid"));
        assertEquals("1", s.request("api/user/follow_total_list").form.get("page"));
        assertTrue(s.texts().toString(), s.texts().contains("李教练"));
        // seen() checks that the row is actually displayed, not merely present in the text list.
        s.seen("李教练");
        s.clickText("李教练");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("9", s.top().getIntent().getStringExtra("touid"));
    }

    @Test
    public void unfollowingAfterConfirmingReloadsTheList() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-follows", CoachGuanzhuActivity.class, null);
        android.view.View row = Rows.showing(s, "李教练");
        s.swipeLeft(row);
        s.click(row, "tvQuGuan");
        // The unfollow button alone sends nothing; the request waits for the dialog.
        assertTrue(s.requests("api/coach/coach_gz_action").isEmpty());
        assertTrue(s.texts().toString(), s.texts().contains("是否取消关注?"));
        // The dialog's cancel button must be readable before confirm is pressed.
        Screen.readable((android.widget.TextView) s.seen("取消"), "取消");
        s.clickText("确定");
        assertEquals("9", s.request("api/coach/coach_gz_action").form.get("to_uid"));
        // There are two list requests: the first load and the reload after unfollowing. The reload
        // restarts at page 1 rather than continuing pagination.
        assertEquals(2, s.requests("api/user/follow_total_list").size());
        assertEquals("1", s.request("api/user/follow_total_list").form.get("page"));
    }

    /** Each kind of follow (course, coach, institution, topic, campaign) has its own row. */
    @Test
    public void showsEachKindOfFollow() {
        Screen.login("7", "1");
        // A separate answer set holds one follow of each kind.
        Screen s = Screen.open("coach-follows-kinds", CoachGuanzhuActivity.class, null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("少儿游泳暑期班"));
        assertTrue(texts.contains("李教练"));
        assertTrue(texts.toString(), texts.contains("浪花游泳俱乐部"));
        assertTrue(texts.contains("#夏季游泳#"));
        assertTrue(texts.contains("暑期营销活动"));
    }

    /** A next page lost to the network is asked for again on the next pull, not skipped. */
    @Test
    public void aNextPageThatFailedIsAskedForAgain() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-follows", CoachGuanzhuActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("李教练"));
        SmartRefreshLayout refresh = (SmartRefreshLayout) s.driver.view("sl");
        // A null answer set makes the next request fail, as a lost network would.
        s.answerFrom(null);
        refresh.autoLoadmore();
        assertEquals("2", s.request("api/user/follow_total_list").form.get("page"));
        // Running 1500 ms lets the failure land before answers are restored.
        s.driver.run(1500);
        s.answerFrom("coach-follows");
        refresh.autoLoadmore();
        // The retry asks for page 2 again, not page 3, so a failed page does not advance the
        // counter.
        assertEquals("2", s.request("api/user/follow_total_list").form.get("page"));
    }
}
