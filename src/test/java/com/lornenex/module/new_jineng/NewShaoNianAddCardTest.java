package com.lornenex.module.new_jineng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A teenager's sport-star card, opened by its link: the server's card, each of its words in its own place on the screen, with one star per rank; the save buttons wait for a photo, and tapping the photo place asks for the photo permissions first. */
@RunWith(RobolectricTestRunner.class)
public class NewShaoNianAddCardTest {

    @Test
    public void showsTheCardAndWaitsForAPhoto() {
        Screen.login("7", "1");
        Screen s = Screen.open("shaonian-addcard", NewShaoNianAddCard.class, Screen.extras("source", "2", "source_id", "301"));
        Map<String, String> sent = s.request("api/SportCard/teenager_sport_card_style_list").form;
        assertEquals("2", sent.get("source"));
        assertEquals("301", sent.get("source_id"));
        List<Rect> places = new ArrayList<>();
        for (String words : List.of("运动之星", "王小明", "10岁", "游泳", "浪花俱乐部", "NO.0012", "中国学生体育")) {
            Rect place = new Rect();
            s.seen(words).getGlobalVisibleRect(place);
            for (Rect other : places) assertFalse(words + " lies on other words", Rect.intersects(place, other));
            places.add(place);
        }
        assertEquals(3, ((LinearLayout) s.driver.view("llStars")).getChildCount());
        assertEquals(View.GONE, s.driver.view("ll_bts").getVisibility());
        s.click("imgPic");
        assertTrue(s.driver.log().toString(), s.driver.log().toString().contains("REQUEST_PERMISSIONS"));
    }
}
