/*
 * Opens AddOrChangeAddressActivity as role "4". Saving with no place sends nothing. Otherwise the
 * map is opened, its result is handed back by hand, and the saved form is checked field by field.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An institution's address: saving needs a place picked on the map (its row asks for one and opens the map), then sends it with the typed details. */
@RunWith(RobolectricTestRunner.class)
public class AddOrChangeAddressActivityTest {

    @Test
    public void savingWithoutAPlaceAsksForOne() {
        Screen.login("7", "4");
        Screen s = Screen.open("h14-address", AddOrChangeAddressActivity.class, null);
        s.click("tv_right");
        assertTrue(ShadowToast.showedToast("请选择考点地址"));
        // No location_action request is made while the place is missing.
        assertTrue(s.requests("api/space/location_action").isEmpty());
        s.touch("请选择考点地址");
        assertEquals(MapActivity.class, s.top().getClass());
    }

    @Test
    public void thePickedPlaceAndTypedDetailsAreSaved() {
        Screen.login("7", "4");
        Screen s = Screen.open("h14-address", AddOrChangeAddressActivity.class, null);
        Activity screen = s.top();
        s.touch("请选择考点地址");
        Activity mapScreen = s.top();
        assertEquals(MapActivity.class, mapScreen.getClass());
        // The map's intent is kept before finishing the map, so the result can be delivered for
        // that intent.
        Intent map = mapScreen.getIntent();
        mapScreen.finish();

        // The arguments run address, place name, latitude, longitude: 30.28 comes back as lat and
        // 120.13 as lng.
        LocationInfo place = new LocationInfo("杭州市西湖区文三路", "文三路体育馆", 30.28, 120.13);
        place.setStreet("文三路");
        // Robolectric does not pass the map's result back by itself, so it is delivered through
        // the address screen's shadow.
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("locationInfo", place));
        assertEquals("文三路体育馆", s.text("tv_choose_location"));
        s.type("et_show_location_info", "3号楼2层");
        s.click("tv_right");

        // The typed details go out as address, the map's address as location_address, and the
        // street as poiname.
        Map<String, String> form = s.request("api/space/location_action").form;
        assertEquals("7", form.get("uid"));
        assertEquals("3号楼2层", form.get("address"));
        assertEquals("杭州市西湖区文三路", form.get("location_address"));
        assertEquals("120.13", form.get("lng"));
        assertEquals("30.28", form.get("lat"));
        assertEquals("文三路", form.get("poiname"));
        assertTrue(ShadowToast.showedToast("地址已保存"));
        assertTrue(screen.isFinishing());
    }
}
