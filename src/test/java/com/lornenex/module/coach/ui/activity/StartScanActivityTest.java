/*
 * Feeds scan results straight into StartScanActivity.onActivityResult instead of running a camera,
 * then runs the driver so any server call and the next screen complete. A link whose query has a
 * and b sends b as information_data to jump_tag_action and opens the page the answer names. A link
 * carrying action and action_id opens the course detail with no server call. In each test the scan
 * screen ends up finishing.
 */
package com.lornenex.module.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scanning a code: the scanner's result is the app's own tag (the server names the page to open) or a link carrying its action; either opens that page and the scan screen closes. */
@RunWith(RobolectricTestRunner.class)
public class StartScanActivityTest {

    /**
     * Wraps the code as both values of an HmsScan under SCAN_RESULT and answers request code 100
     * with RESULT_OK. It then runs 1500 ms so the request and the opened screen settle.
     */
    private static void scanned(Screen s, String code) {
        StartScanActivity scan = (StartScanActivity) s.top();
        scan.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(code, code)));
        s.driver.run(1500);
    }

    @Test
    public void anAppTagAsksTheServerWhichPageToOpen() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-scan", StartScanActivity.class, null);
        Activity scan = s.top();
        scanned(s, "https://m.example/q?a=K&b=tag-88");
        // The b parameter's value becomes information_data, and the coach-scan answer sends the
        // app to course 31.
        assertEquals("tag-88", s.request("api/public/jump_tag_action").form.get("information_data"));
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("31", s.top().getIntent().getStringExtra("id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aLinkWithAnActionOpensItDirectly() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-scan", StartScanActivity.class, null);
        Activity scan = s.top();
        // Action coach_course_detail with action_id 32 opens the course detail with id 32; the
        // empty action_text does not stop it.
        scanned(s, "https://m.example/q?action=coach_course_detail&action_id=32&action_text=");
        assertTrue(s.requests("api/public/jump_tag_action").isEmpty());
        assertEquals(CoachCourseDetailActivity.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anAppTagWithAnEncodedEqualsSignGoesWhole() {
        Screen.login("7", "1");
        Screen s = Screen.open("coach-scan", StartScanActivity.class, null);
        scanned(s, "https://m.example/q?a=K&b=dGFnLTg4%3D%3D");
        // The query is URL-decoded before use, so both %3D escapes arrive as = signs and the value
        // is sent whole rather than cut at them.
        assertEquals("dGFnLTg4==", s.request("api/public/jump_tag_action").form.get("information_data"));
    }

    @Test
    public void anAppTagWithNoPageClosesTheScan() {
        Screen.login("7", "1");
        // This stub answer names no page, so only the request and the scan screen's finishing are
        // checked.
        Screen s = Screen.open("coach-scan-no-page", StartScanActivity.class, null);
        Activity scan = s.top();
        scanned(s, "https://m.example/q?a=K&b=tag-88");
        assertEquals("tag-88", s.request("api/public/jump_tag_action").form.get("information_data"));
        assertTrue(scan.isFinishing());
    }
}
