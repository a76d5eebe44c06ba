/*
 * Opens the notice list through its route and checks the loaded title, category and one notice
 * with its source. It also checks that load-more asks for the next page.
 */
package com.alranex.adulteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornenex.run.Screen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The adult education notices, opened by their route: the server's title and notices, paged by load-more. */
@RunWith(RobolectricTestRunner.class)
public class AdultEducationPublicityListActivityTest {

    @Test
    public void showsTheNoticesAndPagesOn() {
        Screen.login("7", "1");
        // Opened by route path rather than activity class, with no extras.
        Screen s = Screen.route("adult-publicity", "/adultEducation/AdultEducationPublicityListActivity", null);
        List<String> texts = s.texts();
        assertTrue(texts.toString(), texts.contains("成考公示"));
        assertTrue(texts.contains("招生公示"));
        assertTrue(texts.contains("2024年成人高考招生简章"));
        assertTrue(texts.contains("省教育考试院"));
        assertEquals("1", s.request("api/HighEducation/tycz_high_education_information_list").form.get("page"));
        ((SmartRefreshLayout) s.driver.view("srlRefresh")).autoLoadmore();
        s.driver.run(1500);
        // The page number sent moves from 1 to 2 after one load-more.
        assertEquals("2", s.request("api/HighEducation/tycz_high_education_information_list").form.get("page"));
    }
}
