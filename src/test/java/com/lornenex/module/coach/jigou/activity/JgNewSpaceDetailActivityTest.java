package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An organisation's details (its space's name or tags): the server's details under the bar, each in its place, the address opening the map; the owner's edit icon tells where to edit. */
@RunWith(RobolectricTestRunner.class)
public class JgNewSpaceDetailActivityTest {

    @Test
    public void showsTheDetailsAndOpensTheMap() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-space-detail", JgNewSpaceDetailActivity.class, Screen.extras("id", "15"));
        assertEquals("15", s.request("api/space/jigou_new_space_information_detail").form.get("to_uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("机构简介", "浪花游泳俱乐部", "教练 5 学员 120", "专注青少年游泳教学十年")));
        assertEquals(View.GONE, s.driver.view("imgEdit").getVisibility());
        // under the bar: the loaded logo, the name with its VIP badge, the note, each in its own place
        android.view.ViewGroup page = (android.view.ViewGroup) s.seenView("tvIntro").getParent();
        ((android.widget.ImageView) page.getChildAt(0)).setImageBitmap(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888));
        View name = s.seen("浪花游泳俱乐部"), note = s.seen("专注青少年游泳教学十年");
        Screen.above(s.driver.view("titleBar"), page.getChildAt(0));
        Screen.apart(page.getChildAt(0), name);
        Screen.apart(name, page.getChildAt(2));
        Screen.apart(name, note);
        Screen.apart(s.seen("教练 5 学员 120"), note);
        s.clickText("杭州市西湖区文三路1号");
        assertEquals(MapActivity.class, s.top().getClass());
    }

    @Test
    public void theOwnersEditIconTellsWhereToEdit() {
        Screen.login("15", "2");
        Screen s = Screen.open("jg-space-detail", JgNewSpaceDetailActivity.class, Screen.extras("id", "15"));
        s.click("imgEdit");
        assertTrue(s.texts().toString(), s.texts().contains("简介请在电脑端修改"));
    }
}
