/*
 * Opens the knowledge analysis screen with extra id "31" and waits for the first chapter title. It
 * then checks three things: the id went out as source_id, the right texts are and are not shown,
 * and tapping a chapter opens its course list. The @After hook closes the Compose nodes so the
 * next test starts without them.
 */
package com.lornenex.module.newshiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.ComposeNodes;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Knowledge analysis of a question bank, opened by its link: the server's chapters with their correct rates (a full one shows its badge instead); a chapter opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NewShiTiJieXiActivityTest {

    @After
    public void closeCompose() {
        ComposeNodes.close();
    }

    @Test
    public void listsChaptersWithRatesAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("shiti-jiexi", NewShiTiJieXiActivity.class, Screen.extras("id", "31"));
        Await.until(s, () -> ComposeNodes.texts(s).contains("第一章 游泳基础"));
        assertEquals("31", s.request("api/OnlineQuestion/common_user_knowledge_jx_list").form.get("source_id"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("知识点解析", "共12个知识点", "60%", "第二章 救生技能", "共8个知识点")));
        // A chapter at a full rate shows its badge instead of a number, so "100%" must appear
        // nowhere in the texts.
        assertTrue(!texts.contains("100%"));
        ComposeNodes.tap(s, "第一章 游泳基础");
        // followStarts is called before s.top() is read, so the screen checked is the one the tap
        // started.
        s.driver.followStarts();
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }
}
