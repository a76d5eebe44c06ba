package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** An event's stations: the event and its stations with their status from the server, each station opening its action. */
@RunWith(RobolectricTestRunner.class)
public class ZBXFenZhanActivityTest {

    @Test
    public void listsTheStationsEachOpeningItsAction() {
        Screen.login("1", "1");
        Screen s = Screen.open("zbx-stations", ZBXFenZhanActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/EventBlq/blq_event_fenzhan_list").form.get("information_data"));
        List<String> texts = ZBXChengJiKaActivityTest.composeTexts(s.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("全国青少年垒球联赛"));
        assertTrue(texts.contains("广州站"));
        assertTrue(texts.contains("报名中"));
        SemanticsNode node = ZBXChengJiKaActivityTest.composeNode(s.top().getWindow().getDecorView(), "广州站");
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        s.driver.run(1500);
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }
}
