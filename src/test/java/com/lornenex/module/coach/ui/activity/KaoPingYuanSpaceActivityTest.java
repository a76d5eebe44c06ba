package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An examiner's space, opened by a ranking link with the examiner's data: the examiner's card and
 * their assessment history (FgKaoPingYuanLiShi), the students tab (FgKaoPingYuanXueYuan); a history
 * entry and a student open their links; with the card's pictures loaded, the bar and the tabs stay
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KaoPingYuanSpaceActivityTest {

    @Before
    public void freshFrames() {
        ComposeNodes.freshFrames();
    }

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void showsTheHistoryAndTheStudentsAndOpensTheirLinks() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-examiner-space", KaoPingYuanSpaceActivity.class, Screen.extras("json", "kpy-5"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("市游泳馆测评点"));
        // with the examiner's certificate and rank pictures loaded, the bar and the tabs stay on screen
        Await.until(s, () -> ((android.widget.ImageView) s.driver.view("imgZhengshu")).getDrawable() != null
                && ((android.widget.ImageView) s.driver.view("imgTop")).getDrawable() != null);
        s.seenView("titleBar");
        assertEquals("kpy-5", s.request("api/Appser/kpy_history_information").form.get("information_data"));
        assertTrue(s.texts().toString(), s.texts().contains("考评员空间"));
        assertTrue(s.texts().contains("赵考评"));
        assertTrue(s.texts().contains("历史测评"));
        List<String> history = ComposeNodes.texts(s);
        assertTrue(history.toString(), history.contains("区体育中心测评点"));
        assertTrue(history.contains("一级"));

        ComposeNodes.clickText(s, "区体育中心测评点");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("touid"));
        s.top().finish();
        s.driver.run(500);

        s.touch("测评学员");
        Await.until(s, () -> ComposeNodes.texts(s).contains("张小红"));
        assertEquals("kpy-5", s.request("api/Appser/kpy_history_xy_information").form.get("information_data"));
        ComposeNodes.clickText(s, "张小红");
        assertEquals(CoachSpaceNewActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("touid"));
    }
}
