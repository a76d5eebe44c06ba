/*
 * Starts VersionUpdateActivity with a JSON string in the VERSION_DATA extra, then checks the
 * version name, the notes with their line break, and whether the cancel button shows for update
 * type 1 or 2. The first two cases drive AppDriver directly; the last goes through Screen so it
 * can find the cancel button by its text.
 */
package com.lornenex.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.common.activity.VersionUpdateActivity;
import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.MyAppliction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version-update screen of the foundation, opened in the app that Robolectric builds from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateActivityTest {

    /**
     * The four backslashes in the Java source become two in the string, which JSON reads as one
     * literal backslash followed by n; the screen must turn that pair into a real line break, as
     * showsTheNewVersionAndItsNotes expects.
     */
    private static String versionData(String updateType) {
        return "{\"app_version_name\":\"3.2.1\",\"app_version_content\":\"修复问题\\\\n新增功能\","
                + "\"update_type\":\"" + updateType + "\",\"version_value\":\"321\"}";
    }

    /**
     * The 300 ms run lets the started screen settle before its views are read.
     */
    private AppDriver open(String updateType) {
        AppDriver driver = new AppDriver(null);
        Intent intent = AppDriver.intentFor(VersionUpdateActivity.class.getName()).putExtra("VERSION_DATA", versionData(updateType));
        driver.start(intent);
        driver.run(300);
        return driver;
    }

    @Test
    public void showsTheNewVersionAndItsNotes() {
        // The Application that Robolectric built from the manifest must be MyAppliction, so the
        // screen runs with the app's own setup.
        assertTrue(AppDriver.app() instanceof MyAppliction);
        AppDriver driver = open("1");
        assertEquals("3.2.1", ((TextView) driver.view("tvVersionCode")).getText().toString());
        assertEquals("修复问题\n新增功能", ((TextView) driver.view("tvVersionDes")).getText().toString());
        assertEquals(View.VISIBLE, driver.view("tvCancel").getVisibility());
    }

    @Test
    public void aForcedUpdateOffersNoCancel() {
        AppDriver driver = open("2");
        assertEquals(View.GONE, driver.view("tvCancel").getVisibility());
    }

    @Test
    public void cancellingClosesTheScreen() {
        Screen s = Screen.open(null, VersionUpdateActivity.class, Screen.extras("VERSION_DATA", versionData("1")));
        s.clickText("以后再说");
        assertTrue(s.top().isFinishing());
    }
}
