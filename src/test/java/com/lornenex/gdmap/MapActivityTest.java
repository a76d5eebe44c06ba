/*
 * Opens the map screen in four ways: in picking mode without location permission, as a read-only
 * view of an organisation's address, with permission granted and a place located, and through its
 * search screen. Location, geocoding and search answers come from AMap's online services, so the
 * tests call onLocated and SearchLocationActivity's onGetInputtips themselves with made-up
 * results. Results travel back as activity results: the finished screen's result intent is read
 * from its Robolectric shadow, and the search's result is handed to the map with receiveResult.
 */
package com.lornenex.gdmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.activitys.SearchLocationActivity;
import com.lornenex.gdmap.bean.OrganizeAddressBean;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;

import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing or showing an address on the map; without location permission it asks for it and confirms nothing. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void withoutPermissionItAsksAndConfirmsNothing() {
        // Opened with no extras, the screen is in picking mode: the title is 选择地址, the confirm
        // button is visible, and fine location is the first permission it requests when it starts.
        Screen s = Screen.open(null, MapActivity.class, null);
        assertTrue(s.texts().toString(), s.texts().contains("选择地址"));
        assertEquals(View.VISIBLE, s.driver.view("btn_true").getVisibility());
        String[] asked = shadowOf(s.top()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // Without permission, the locate icon only shows the notice that points to the settings.
        s.click("iv_location");
        assertEquals("没有定位权限，请在设置中开启", Screen.toast());
        // Confirming with no place chosen shows a notice and keeps the screen open.
        s.click("btn_true");
        assertEquals("请先选择地址", Screen.toast());
        assertFalse(s.top().isFinishing());

        // Answers request code 1 with both entries denied; the 100 ms run lets the repeated
        // settings notice show.
        s.top().onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        s.driver.run(100);
        assertEquals("没有定位权限，请在设置中开启", Screen.toast());
    }

    @Test
    public void aVisitorSeesTheOrganisationsAddress() {
        // isFromSpace with isMaster false gives the view-only mode: the organisation's address is
        // shown as text, and both the confirm button and rl_container are hidden with INVISIBLE
        // rather than GONE.
        OrganizeAddressBean address = new OrganizeAddressBean();
        address.setAddress("杭州市西湖区文三路1号");
        address.setLat("30.27");
        address.setLng("120.15");
        Bundle extras = new Bundle();
        extras.putBoolean("isFromSpace", true);
        extras.putBoolean("isMaster", false);
        extras.putSerializable("addressData", address);
        Screen s = Screen.open(null, MapActivity.class, extras);
        assertTrue(s.texts().toString(), s.texts().contains("查看考点地址"));
        assertEquals("杭州市西湖区文三路1号", s.text("tv_show_address"));
        assertEquals(View.INVISIBLE, s.driver.view("btn_true").getVisibility());
        assertEquals(View.INVISIBLE, s.driver.view("rl_container").getVisibility());
    }

    /**
     * With permission and the privacy consent given (the app's Application then agrees to AMap's privacy
     * terms in initSdks) the map and AMap's location start. AMap's geocoder and
     * location service are online and can't answer here: the place it would report is handed to the
     * screen's callback, and confirming hands it back to the caller.
     */
    @Test
    public void aLocatedPlaceIsShownAndConfirmedBack() {
        // Both location permissions are granted on the application before the screen opens, so its
        // permission check passes while it is being created.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((MyAppliction) AppDriver.app()).initSdks();
        Screen s = Screen.open(null, MapActivity.class, null);
        MapActivity screen = (MapActivity) s.top();
        // onLocated receives what the location service and geocoder would report: a name, an
        // address, latitude 30.27 and longitude 120.15.
        screen.onLocated(new LocationInfo("西湖文化广场", "杭州市西湖区文三路1号", 30.27, 120.15));
        assertEquals("西湖文化广场", s.text("tv_location"));
        assertEquals("杭州市西湖区文三路1号", s.text("tv_location_info"));
        s.click("btn_true");
        assertTrue(screen.isFinishing());
        // The confirmed LocationInfo comes back under locationInfo, with the latitude as the
        // double 30.27 and the longitude as the string 120.15 in its latLng.
        LocationInfo back = (LocationInfo) shadowOf(screen).getResultIntent().getSerializableExtra("locationInfo");
        assertEquals("西湖文化广场", back.getLocation());
        assertEquals(30.27, back.getLatitude(), 1e-9);
        assertEquals("120.15", back.latLng.lng);
    }

    @Test
    public void theSearchRowOpensTheSearch() {
        Screen s = Screen.open(null, MapActivity.class, null);
        // The search row starts SearchLocationActivity, which becomes the top screen.
        s.click("rl_location");
        assertEquals(SearchLocationActivity.class, s.top().getClass());
    }

    /** Without location permission the map never starts; a place picked in the search still comes back to the screen. */
    @Test
    public void withoutPermissionAPickedSearchResultComesBack() {
        Screen s = Screen.open(null, MapActivity.class, null);
        Activity map = s.top();
        s.click("rl_location");
        SearchLocationActivity search = (SearchLocationActivity) s.top();
        // Feeds one tip with a point and result code 1000, the code SearchLocationActivityTest
        // shows fills the list.
        search.onGetInputtips(java.util.List.of(SearchLocationActivityTest.tip("西湖文化广场", "西湖区", "文三路1号", new LatLonPoint(30.27, 120.15))), 1000);
        s.driver.run(300);
        s.touch("西湖文化广场");
        assertTrue(search.isFinishing());
        // The map started the search for a result; that request is answered with the search's
        // result code and intent, as the system would do once the search finishes.
        ShadowActivity.IntentForResult asked = shadowOf(map).getNextStartedActivityForResult();
        shadowOf(map).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        s.driver.run(300);
        // Even though the map view never started without permission, the screen takes the result
        // and stays open on top.
        assertFalse(map.isFinishing());
        assertEquals(MapActivity.class, s.top().getClass());
    }
}
