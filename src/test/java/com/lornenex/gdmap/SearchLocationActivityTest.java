/*
 * Checks how the search screen handles AMap input tips passed to onGetInputtips with a result
 * code. The tip helper builds a Tip from a name, a district, an address and a point, and
 * MapActivityTest uses it too. Code 1000 fills the list with the tips that have a point, and
 * touching a row finishes the screen with RESULT_OK and that Tip under the tip extra.
 */
package com.lornenex.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.lornenex.gdmap.activitys.SearchLocationActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Place search: the suggestions AMap's input-tips service answers (its online service can't be reached
 * here, so its answer is handed to the screen's listener as the SDK would) are listed without those that
 * have no point; picking one hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    /**
     * setPostion is the SDK's own spelling; passing a null point makes a tip that the list leaves
     * out.
     */
    static Tip tip(String name, String district, String address, LatLonPoint point) {
        Tip t = new Tip();
        t.setName(name);
        t.setDistrict(district);
        t.setAddress(address);
        t.setPostion(point);
        return t;
    }

    @Test
    public void listsTheSuggestionsWithAPointAndHandsThePickBack() {
        Screen s = Screen.open(null, SearchLocationActivity.class, null);
        SearchLocationActivity screen = (SearchLocationActivity) s.top();
        // Of the two tips, only the first has a point, so only it is listed and the adapter count
        // is 1.
        screen.onGetInputtips(List.of(
                tip("西湖文化广场", "西湖区", "文三路1号", new LatLonPoint(30.27, 120.15)),
                tip("西湖", "西湖区", "", null)), 1000);
        s.driver.run(300);
        ListView list = (ListView) s.driver.view("listview");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(s.texts().toString(), s.texts().contains("西湖文化广场"));
        // The second line of a row joins district and address with no separator, so 西湖区 and 文三路1号
        // become 西湖区文三路1号.
        assertTrue(s.texts().contains("西湖区文三路1号"));

        s.touch("西湖文化广场");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked Tip is read back from the result intent as a Parcelable extra.
        Tip picked = shadowOf(screen).getResultIntent().getParcelableExtra("tip");
        assertEquals("西湖文化广场", picked.getName());
    }

    @Test
    public void aFailedAnswerKeepsTheList() {
        Screen s = Screen.open(null, SearchLocationActivity.class, null);
        SearchLocationActivity screen = (SearchLocationActivity) s.top();
        // The first answer, with code 1000, fills the list with one tip.
        screen.onGetInputtips(List.of(tip("西湖文化广场", "西湖区", "文三路1号", new LatLonPoint(30.27, 120.15))), 1000);
        // A second answer with code 1802 is not taken, so the list still holds only the first tip.
        screen.onGetInputtips(List.of(tip("断桥", "西湖区", "", new LatLonPoint(30.26, 120.15))), 1802);
        s.driver.run(300);
        assertEquals(1, ((ListView) s.driver.view("listview")).getAdapter().getCount());
        assertTrue(s.texts().contains("西湖文化广场"));
    }
}
