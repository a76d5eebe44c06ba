/*
 * Opens JiGouChooseCityActivity without signing in and picks a city, either from the full list or
 * from a search. The chosen city is read back from the result the screen finished with.
 */
package com.lornenex.sporteducation.jigou_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity;
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Choosing a city: the server's cities by initial, a search narrowing them, the chosen city handed back. */
@RunWith(RobolectricTestRunner.class)
public class JiGouChooseCityActivityTest {

    /**
     * The city counts as handed back only if the screen is finishing with RESULT_OK; the
     * JiGouChooseAddressBean is read from the "address" extra.
     */
    private static JiGouChooseAddressBean chosen(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (JiGouChooseAddressBean) shadow.getResultIntent().getSerializableExtra("address");
    }



    @Test
    public void aCityOfTheListIsHandedBack() {
        Screen s = Screen.open("choose-city", JiGouChooseCityActivity.class, null);
        // The initial "H" heads the cities listed under it.
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("H", "杭州市", "湖州市")));
        Activity screen = s.top();
        s.clickText("湖州市");
        JiGouChooseAddressBean address = chosen(screen);
        assertEquals("湖州市", address.getCity());
        assertEquals("浙江省", address.getProvince());
        assertEquals("22", address.getId());
    }

    @Test
    public void aSearchListsTheMatchingCitiesAndOneIsHandedBack() {
        Screen s = Screen.open("choose-city", JiGouChooseCityActivity.class, null);
        Activity screen = s.top();
        s.type("tvSeach", "杭");
        // The search runs on the key press, not while typing; the 500 ms run lets the list update.
        s.pressKey("tvSeach");
        s.driver.run(500);
        // Of 杭州市 and 湖州市, only the first contains 杭, so one row remains.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) s.driver.view("rv_choose_city_list")).getAdapter().getItemCount());
        s.clickRow("rv_choose_city_list", 0);
        assertEquals("杭州市", chosen(screen).getCity());
    }
}
