/*
 * Robolectric test of the all-services screen. It is drawn with Compose, so its texts and taps go
 * through ComposeNodes, while dialogs are still read through the view helpers. The setup and
 * teardown methods wrap each test with fresh frames before it and a Compose close after it.
 */
package com.lornenex.sporteducation.pager.homev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.activitys.NewsDetailActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * All services (FocusLink's service_all): the server's service groups and their entries; an entry
 * opens its link, one that needs a sign-in asks a signed-out user to sign in
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeServicesActivityTest {

    @Before
    public void freshFrames() {
        // Runs before each test so that no frames from an earlier test remain.
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        // Runs after each test, paired with freshFrames above.
        ComposeNodes.close();
    }

    @Test
    public void listsTheServicesAndAnEntryOpensItsLink() {
        // No login is made here, so an entry that needs a sign-in must ask the user to sign in.
        Screen s = Screen.open("home-services", NewHomeServicesActivity.class, null);
        // Compose content is waited for, not asserted at once, because the texts can appear only
        // after the data arrives.
        Await.until(s, () -> ComposeNodes.texts(s).contains("找教练"));
        assertTrue(ComposeNodes.texts(s).toString(), ComposeNodes.texts(s).containsAll(List.of("全部服务", "培训服务", "找教练", "考级报名", "赛事服务")));

        // 考级报名 needs a sign-in: its prompt is a view dialog, and 取消 closes it before the next tap.
        ComposeNodes.clickText(s, "考级报名");
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("还未登录,请先登录", "去登录")));
        s.clickText("取消");

        ComposeNodes.tap(s, "找教练");
        // The started intent is read from the application shadow's queue of started activities,
        // not from the top screen.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(NewsDetailActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("71", next.getStringExtra("arc_id"));
    }
}
