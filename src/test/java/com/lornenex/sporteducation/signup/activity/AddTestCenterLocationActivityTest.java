/*
 * Walks the add-test-centre form through both results it waits for: ChooseProjectActivity for the
 * project and MapActivity for the place. Results are handed back through Robolectric's
 * ShadowActivity.receiveResult. returnResult does this for the chooser, and the map's result is
 * built directly with a LocationInfo. The tests check three things: saving is refused until a
 * project is chosen, a map closed without a place leaves the form open, and the save sends the
 * project and the place's address and coordinates.
 */
package com.lornenex.sporteducation.signup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornenex.gdmap.activitys.MapActivity;
import com.lornenex.gdmap.bean.LocationInfo;
import com.lornenex.module.Await;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Adding a test centre (the sites list's add row): nothing saved before a project is chosen from the server's projects and a place from the map, then the centre is sent. */
@RunWith(RobolectricTestRunner.class)
public class AddTestCenterLocationActivityTest {

    @Test
    public void aCentreNeedsAProjectAndAPlaceThenIsSaved() {
        Screen.login("7", "3");
        Screen s = Screen.open("add-test-center", AddTestCenterLocationActivity.class, null);
        Activity form = s.top();
        assertTrue(s.texts().toString(), s.texts().contains("添加考点"));
        // Saving an empty form checks the project first, so its toast is the one shown.
        s.clickText("保存");
        assertEquals("请选择考试项目", Screen.toast());

        TextView project = form.findViewById(R.id.tv_choose_project);
        assertEquals("请选择考试项目", project.getHint().toString());
        // Tapping the project field starts ChooseProjectActivity, which asks location_add for the
        // projects with the user's uid.
        s.tap(project, "tv_choose_project");
        Activity chooser = s.top();
        assertEquals(ChooseProjectActivity.class, chooser.getClass());
        assertEquals("7", s.request("api/grade/location_add").query.get("uid"));
        // Await.until polls until the chooser shows the project list before one is clicked.
        Await.until(s, () -> s.texts().contains("田径"));
        s.clickText("田径");
        // Clicking a project finishes the chooser with it as the result, which returnResult
        // requires before passing it on.
        returnResult(chooser, form);
        assertEquals("田径", project.getText().toString());

        s.clickText("选择考点地址");
        assertEquals(MapActivity.class, s.top().getClass());
        Intent place = new Intent().putExtra("locationInfo", new LocationInfo("体育路1号", "杭州市体育路1号", 30.25, 120.16));
        s.top().finish();
        // The form receives the result under a new Intent for MapActivity, the same target as the
        // one it started.
        shadowOf(form).receiveResult(new Intent(form, MapActivity.class), Activity.RESULT_OK, place);
        // 300 ms lets the form handle the result before its address text is read.
        s.driver.run(300);
        assertEquals("杭州市体育路1号", ((TextView) form.findViewById(R.id.tv_show_location_info)).getText().toString());

        s.clickText("保存");
        // The centre is sent as query parameters; lat and lng are the LocationInfo's doubles as
        // text, 30.25 and 120.16.
        Map<String, String> sent = s.request("api/grade/location_add_action").query;
        assertEquals("田径", sent.get("item"));
        assertEquals("杭州市体育路1号", sent.get("address"));
        assertEquals("30.25", sent.get("lat"));
        assertEquals("120.16", sent.get("lng"));
        assertEquals("添加成功", Screen.toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aMapClosedWithoutAPlaceKeepsTheFormOpen() {
        Screen.login("7", "3");
        Screen s = Screen.open("add-test-center", AddTestCenterLocationActivity.class, null);
        Activity form = s.top();
        s.clickText("选择考点地址");
        s.top().finish();
        // An OK result whose Intent has no locationInfo extra: the form must stay open with its
        // title shown.
        shadowOf(form).receiveResult(new Intent(form, MapActivity.class), Activity.RESULT_OK, new Intent());
        s.driver.run(300);
        assertTrue(s.texts().toString(), s.texts().contains("添加考点"));
        s.clickText("保存");
        // Nothing was chosen, so saving still stops at the project check.
        assertEquals("请选择考试项目", Screen.toast());
    }

    /** Hands the finished activity's result back to the one that started it, as the system does. */
    private static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        // The caller receives the finished activity's own starting Intent, result code and result
        // Intent, read through their shadows; receiveResult pairs them with the request the caller
        // made.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
