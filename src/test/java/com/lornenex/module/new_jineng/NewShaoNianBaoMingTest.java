package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.zhonggaoxie.ZGXHomeActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** Youth sign-up: the grade tab lists the server's exam sites; a site type reloads that type's sites; a site opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianBaoMingTest {

    /** Its load-more spinners never stop; with frames drawn only as the clock moves, the looper can go idle. */
    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
        ShadowChoreographer.setPaused(false);
    }

    private static List<String> kdTypes(Screen s) {
        return s.requests("api/teenager/qing_baoming_list_2").stream().map(r -> r.form.get("kd_type")).toList();
    }

    @Test
    public void listsTheSitesOfTheChosenTypeAndASiteOpensItsLink() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-baoming", NewShaoNianBaoMing.class, null);
        Await.until(s, () -> ComposeNodes.texts(s).contains("市游泳馆考点"));
        assertEquals("7", s.request("api/teenager/qing_baoming_list_2").form.get("uid"));
        assertEquals("1", s.request("api/teenager/qing_baoming_list_2").form.get("page"));
        assertEquals(List.of(""), kdTypes(s));

        ComposeNodes.clickText(s, "测评");
        Await.until(s, () -> kdTypes(s).size() == 2);
        assertEquals(List.of("", "2"), kdTypes(s));

        ComposeNodes.tap(s, "市游泳馆考点");
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ZGXHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
