/*
 * Checks an event's station list: opened with id 7 in its extras, the screen must send that id as
 * information_data to the station-list endpoint, show the event name, each station and its status,
 * and open SaishiHomeActivity when a station is tapped. A second reply set has a status with no
 * colours, and its station and status text must still show.
 */
package com.lornenex.module.zhongbaoxie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.saishi.activity.SaishiHomeActivity;
import com.lornenex.module.ComposeNodes;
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
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.contains("全国青少年垒球联赛"));
        assertTrue(texts.contains("广州站"));
        assertTrue(texts.contains("报名中"));
        ComposeNodes.clickText(s, "广州站");
        assertEquals(SaishiHomeActivity.class, s.top().getClass());
    }

    @Test
    public void aStatusWithoutColoursStillShows() {
        Screen.login("1", "1");
        // Same id and the same request check as above, so only the reply set differs between the
        // two tests.
        Screen s = Screen.open("zbx-stations-nocolor", ZBXFenZhanActivity.class, Screen.extras("id", "7"));
        assertEquals("7", s.request("api/EventBlq/blq_event_fenzhan_list").form.get("information_data"));
        List<String> texts = ComposeNodes.texts(s);
        assertTrue(texts.toString(), texts.containsAll(List.of("广州站", "报名中")));
    }
}
