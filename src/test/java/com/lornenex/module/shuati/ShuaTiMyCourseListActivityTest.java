/*
 * Opens the list of question banks and checks that page 1 is asked for, that the bank names,
 * question count and prices show with a single 已购买 badge, and that tapping a bank opens
 * ShuatiTypeActivity with its type and typeid.
 */
package com.lornenex.module.shuati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My question banks: the server's banks from page 1, a bought one badged; a bank opens its subject's chapters. */
@RunWith(RobolectricTestRunner.class)
public class ShuaTiMyCourseListActivityTest {

    @Test
    public void listsTheBanksAndOpensOnesChapters() {
        Screen.login("7", "1");
        Screen s = Screen.open("shuati-mine", ShuaTiMyCourseListActivity.class, null);
        assertEquals("1", s.request("api/OnlineQuestion/online_st_list").form.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("游泳教练员题库", "共300题", "¥29", "救生员题库", "¥19")));
        // Counting equal strings proves that exactly one bank carries the bought badge.
        assertEquals(1, texts.stream().filter("已购买"::equals).count());
        s.clickText("游泳教练员题库");
        assertEquals(ShuatiTypeActivity.class, s.top().getClass());
        assertEquals("12", s.top().getIntent().getStringExtra("type"));
        assertEquals("5", s.top().getIntent().getStringExtra("typeid"));
    }
}
