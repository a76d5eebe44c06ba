package com.lornenex.module.newshiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.ComposeNodes;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Mock exams (a Compose screen, checked through its presenter): without an id the default source 57 is
 * asked; each subject becomes a page, whose questions or records are asked by that subject's type.
 */
@RunWith(RobolectricTestRunner.class)
public class NewShiTiHomeActivityTest {

    @Test
    public void theDefaultSourcesSubjectsBecomePagesAskedByTheirType() {
        Screen.login("7", "1");
        Screen s = Screen.open("shiti-home", NewShiTiHomeActivity.class, null);
        s.driver.run(1500);
        NewShiTiHomeActivityPresenter p = ((NewShiTiHomeActivity) s.top()).presenter;
        assertEquals("57", s.request("api/OnlineQuestion/zsd_simulated_exam_list").form.get("source_id"));
        assertEquals("模拟考试", p.getIndexData().getValue().getTitle());
        assertEquals(2, p.getPageList().size());
        NewShiTiHomeActivityPresenter.PageDataBean second = p.getPageList().get(1);
        p.loadList(second);
        s.driver.run(1500);
        Map<String, String> sent = s.request("api/OnlineQuestion/question_test_list").form;
        assertEquals("k2", sent.get("source_id"));
        assertEquals("1", sent.get("page"));
        second.getCurType().setValue(1);
        p.loadList(second);
        s.driver.run(1500);
        assertEquals("k2", s.request("api/OnlineQuestion/question_test_record_list").form.get("source_id"));
    }

    /** A subject's intro whose question count's digits recur in its mock count is shown whole. */
    @Test
    public void anIntroWithTheCountsDigitsTwiceIsShownWhole() {
        ComposeNodes.freshFrames();
        try {
            Screen.login("7", "1");
            Screen s = Screen.open("shiti-home-intro", NewShiTiHomeActivity.class, null);
            s.driver.run(1500);
            List<String> texts = ComposeNodes.texts(s);
            assertTrue(texts.toString(), texts.contains("共12题，模拟120次"));
        } finally {
            ComposeNodes.close();
        }
    }
}
