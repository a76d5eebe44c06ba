/*
 * Opens the registration activity on the camp tab with index 3 as user 7 and waits for the first
 * camp's name. The first test checks the page-1 request and opening a camp. The second opens the
 * 机构 pop-up, picks an institution, checks the new request and the filter label, then checks the 地区
 * pop-up's layout. Unlike the other tabs, this endpoint's parameters are read from the query, not
 * from a form.
 */
package com.lornenex.module.registration_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.module.Await;
import com.lornenex.module.certificate.ui.activity.CerificateCourseExamListActivity;
import com.lornenex.module.registration_service.ui.RegistrationServiceActivity;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The sign-up service's camp tab: the server's camps under the filter row, first page; a camp opens its link; 机构 offers the institutions, whose pick filters the list, and each pop-up's 全部 lies apart from its title. */
@RunWith(RobolectricTestRunner.class)
public class WinterAndSummerCampFragmentTest {

    @Test
    public void listsTheCampsAndOpensOne() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-camp", RegistrationServiceActivity.class, Screen.extras("index", "3"));
        Await.until(s, () -> s.texts().contains("暑期游泳训练营"));
        // Page goes in the query string here, not in the form.
        assertEquals("1", s.request("api/index/winter_summer_camp_index").query.get("page"));
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("地区", "机构", "年龄", "暑期游泳训练营", "冬季滑雪训练营")));
        s.clickText("暑期游泳训练营");
        assertEquals(CerificateCourseExamListActivity.class, s.top().getClass());
        assertEquals("61", s.top().getIntent().getStringExtra("special_id"));
    }

    @Test
    public void jigouOffersTheInstitutionsAndAllLiesApartFromThePopUpsTitle() {
        Screen.login("7", "1");
        Screen s = Screen.open("regis-camp", RegistrationServiceActivity.class, Screen.extras("index", "3"));
        Await.until(s, () -> s.texts().contains("暑期游泳训练营"));
        s.clickText("机构");
        // The 全部 entry and the pop-up's title must not overlap on screen.
        Screen.apart(s.seen("全部"), s.seen("主管机构"));
        s.clickText("市游泳协会");
        // The pick sends the institution's id J11, not its name, and the filter label then shows
        // the name.
        assertEquals("J11", s.request("api/index/winter_summer_camp_index").query.get("zhuguan_jigou_id"));
        assertEquals("市游泳协会", s.text("tv_jigou_search"));
        s.clickText("地区");
        Screen.apart(s.seen("全部"), s.seen("地区"));
    }
}
