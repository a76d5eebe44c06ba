/*
 * Checks the certificate course list for logged-in user 7. The "mine" tab loads on open and pages
 * on load-more. Its rows open either the detail or, through their button, the certificate-making
 * screen. The second tab loads the bought courses and opens their course list. The expected
 * special_id values show which row maps to which course: row 0 to 61, row 1 to 62, and the bought
 * course 水上安全员 to 64.
 */
package com.lornenex.module.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.lornenex.module.certificate.ui.activity.CerificateEducationCourseListActivity;
import com.lornenex.module.certificate.ui.activity.CerificateSureActivity;
import com.lornenex.module.certificate.ui.activity.CertificateEducationDetailActivity;
import com.lornenex.module.certificate.ui.activity.CertificateEducationListActivity;
import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Certificate courses: the user's list under the server's title, paged on load-more; a row opens its detail, its button makes the certificate; the bought tab lists the user's own courses. */
@RunWith(RobolectricTestRunner.class)
public class CertificateEducationListActivityTest {

    @Test
    public void listsTheCoursesUnderTheServersTitleAndPages() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-list", CertificateEducationListActivity.class, null);
        // Waits for the first page to answer before its texts are read.
        s.driver.run(1500);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("游泳社会体育指导员"));
        assertTrue(texts.contains("ZS1002"));
        assertTrue(texts.contains("我的证书课程"));
        // The uid sent is the first argument given to Screen.login.
        assertEquals("7", s.request("api/user/net_course_certificate_list").form.get("uid"));
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        s.driver.run(1500);
        // After the load-more, the recorded list request carries page 2, the page after the first.
        assertEquals("2", s.request("api/user/net_course_certificate_list").form.get("page"));
    }

    @Test
    public void aRowOpensItsDetailAndItsButtonMakesTheCertificate() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-list", CertificateEducationListActivity.class, null);
        s.driver.run(1500);
        // Row 0 is kept before the navigation so its button can still be tapped after the detail
        // is closed.
        android.view.View first = s.row("rvList", 0);
        // Tapping the row body itself opens the detail. Row 1 carries special_id 62.
        s.clickRow("rvList", 1);
        assertEquals(CertificateEducationDetailActivity.class, s.top().getClass());
        assertEquals("62", s.top().getIntent().getStringExtra("special_id"));
        // Finishing the detail returns to the list, so the tap on row 0's button lands on the list
        // again.
        s.top().finish();
        // The button, not the row, leads to CerificateSureActivity, with row 0's special_id 61.
        s.click(first, "btShowCerificate");
        assertEquals(CerificateSureActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void theBoughtTabListsTheUsersCoursesAndOpensThem() {
        Screen.login("7", "1");
        Screen s = Screen.open("certificate-list", CertificateEducationListActivity.class, null);
        // Tab index 1 is the second tab. Tapping it sends the bought-courses request with the same
        // uid.
        s.tap(((TabLayout) s.driver.view("tab")).getTabAt(1).view, "the second tab");
        assertEquals("7", s.request("api/user/net_course_certificate_my_list").form.get("uid"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("游泳教练员", "ZS2001", "水上安全员", "ZS2002")));
        // A bought course opens its course list rather than the detail page.
        s.clickText("水上安全员");
        assertEquals(CerificateEducationCourseListActivity.class, s.top().getClass());
        assertEquals("64", s.top().getIntent().getStringExtra("special_id"));
    }
}
