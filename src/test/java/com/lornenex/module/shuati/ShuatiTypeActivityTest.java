package com.lornenex.module.shuati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A question bank's chapters, opened on the linked chapter: each chapter's counts and knowledge points (each point's name shows in its row); for a bank not bought (status 2) the wrong-answer book still opens while the mock exam shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ShuatiTypeActivityTest {

    @Test
    public void opensTheLinkedChapterAndLocksTheExam() {
        Screen.login("7", "1");
        Screen s = Screen.open("shuati-type", ShuatiTypeActivity.class, Screen.extras("type", "12", "typeid", "5"));
        assertEquals("5", s.request("api/OnlineQuestion/chapter_brush_questions_list").form.get("type_id"));
        assertEquals(1, ((ViewPager) s.driver.view("vp")).getCurrentItem());
        List<String> types = s.requests("api/OnlineQuestion/chapter_st_detail").stream().map(r -> r.form.get("type_id")).toList();
        assertTrue(types.toString(), types.containsAll(List.of("11", "12")));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("第一章", "第二章", "120", "答题量", "85%", "自由泳要领", "蛙泳要领")));
        // the chosen chapter's page, as shown: each page has its own 模拟考试
        View page = ((ShuatiTypeActivity) s.top()).getFragments().get(1).requireView();
        for (String topic : List.of("自由泳要领", "蛙泳要领")) {
            View name = Screen.withText(page, topic);
            Screen.within(name, (View) name.getParent());
        }
        assertEquals("模拟考试", ((android.widget.TextView) page.findViewById(com.lornenex.sporteducation.R.id.tvKs)).getText().toString());
        s.click(page, "tvKs");
        assertTrue(s.texts().toString(), s.texts().contains("购买后可做模拟考试"));
    }
}
