/*
 * Opens the captioned pager at the second of two pictures, with one caption per picture, and then
 * turns back to the first. Captions are matched to pictures by position, so both lists have the
 * same length here.
 */
package com.lornenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lornenex.run.Screen;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The captioned picture pager: each page shows its own caption after its number, the counter follows the turns. */
@RunWith(RobolectricTestRunner.class)
public class CommonPhotoViewTextActivityTest {

    @Test
    public void eachPageShowsItsOwnCaption() {
        Bundle extras = new Bundle();
        extras.putStringArrayList(CommonPhotoViewTextActivity.LIST_DATA,
                new ArrayList<>(List.of("http://img.example/a.jpg", "http://img.example/b.jpg")));
        extras.putStringArrayList(CommonPhotoViewTextActivity.TEXT_DATA, new ArrayList<>(List.of("开幕式", "颁奖")));
        extras.putInt(CommonPhotoViewTextActivity.INDEX, 1);
        Screen s = Screen.open(null, CommonPhotoViewTextActivity.class, extras);
        assertEquals("2/2", s.text("tv_scale"));
        // The caption line joins the counter and that page's caption with two spaces, so index 1
        // gives 2/2 followed by two spaces and 颁奖.
        assertTrue(s.texts().toString(), s.texts().contains("2/2  颁奖"));
        ((XBanner) s.driver.view("xbanner")).getViewPager().setCurrentItem(0);
        // After the turn to page 0, both the counter and the caption follow, giving 1/2 and 开幕式.
        s.driver.run(300);
        assertEquals("1/2", s.text("tv_scale"));
        assertTrue(s.texts().toString(), s.texts().contains("1/2  开幕式"));
    }
}
