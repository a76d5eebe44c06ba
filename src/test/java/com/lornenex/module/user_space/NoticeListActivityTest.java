/*
 * Opens NoticeListActivity as user 7, with the space's uid in the UID extra. The list loads page 1
 * of notice_list for that uid. When the uid matches the login, a row swiped left shows llDelete.
 * Tapping it sends notice_delete and reloads page 1. When the uid is another user's, the publish
 * button is hidden.
 */
package com.lornenex.module.user_space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.user_space.ui.activity.NoticeAddActivity;
import com.lornenex.module.user_space.ui.activity.NoticeListActivity;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A space's notices: the owner sees the list with a publish button and can delete a notice (the list reloads); others only read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Test
    public void theOwnerPublishesAndDeletesNotices() {
        Screen.login("7", "1");
        // UID equals the login uid "7", so this screen is the owner's.
        Screen s = Screen.open("notice-list", NoticeListActivity.class, Screen.extras("UID", "7"));
        Await.until(s, () -> s.texts().contains("暑期开班"));
        assertEquals("7", s.request("api/space/notice_list").form.get("uid"));
        assertEquals("1", s.request("api/space/notice_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("机构公告", "暑期开班", "场馆维护")));

        // The set is switched before the delete so that the reload returns the list without 暑期开班.
        s.answerFrom("notice-list-after");
        // The delete control is reached only after the row is swiped left.
        s.swipeLeft(s.row("rvNoticeList", 0));
        s.click(s.row("rvNoticeList", 0), "llDelete");
        Await.until(s, () -> !s.texts().contains("暑期开班"));
        // The first row's notice_id 11 is sent, and the reload starts again from page 1.
        assertEquals("11", s.request("api/space/notice_delete").form.get("notice_id"));
        assertEquals("1", s.request("api/space/notice_list").form.get("page"));
        texts = s.texts();
        assertFalse(texts.toString(), texts.contains("暑期开班"));
        assertTrue(texts.toString(), texts.contains("场馆维护"));

        // The owner's publish button opens NoticeAddActivity.
        s.click("titleBarPush");
        assertEquals(NoticeAddActivity.class, s.top().getClass());
    }

    @Test
    public void anotherSpacesNoticesCannotBePublishedTo() {
        Screen.login("7", "1");
        // UID "9" differs from the login's "7", so the list is another user's.
        Screen s = Screen.open("notice-list", NoticeListActivity.class, Screen.extras("UID", "9"));
        Await.until(s, () -> !s.requests("api/space/notice_list").isEmpty());
        assertEquals("9", s.request("api/space/notice_list").form.get("uid"));
        // The publish button is GONE, so no NoticeAddActivity can be reached from here.
        assertEquals(View.GONE, s.driver.view("titleBarPush").getVisibility());
    }
}
