/*
 * Types words into the search field, presses its key and waits for a found course. It then checks
 * the search request's words and page, that the empty view stays hidden, and the space that a
 * found row opens.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.apiserver.ApiServer;

/** Searching organisations' courses (the search box of their home): the typed words searched from page 1, the found courses shown, one opening its organisation. */
@RunWith(RobolectricTestRunner.class)
public class JgSachJgActivityTest {

    @Test
    public void searchesTheTypedWordsAndOpensAFoundCourse() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-course-search", JgSachJgActivity.class, null);
        s.type("tvSearch", "蛙泳");
        // Pressing the key on the field is what sends the search; typing alone is not checked for
        // a request.
        s.pressKey("tvSearch");
        Await.until(s, () -> s.texts().contains("少儿蛙泳提高"));
        ApiServer.Request search = s.request("api/jigou2/jigou_course_search");
        assertEquals("蛙泳", search.form.get("search_content"));
        // A first search asks page "1".
        assertEquals("1", search.form.get("page"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("成人蛙泳速成", "少儿蛙泳提高")));
        // With courses found, the nodata view must stay GONE.
        assertEquals(View.GONE, s.driver.view("nodata").getVisibility());
        Rows.click(s, "少儿蛙泳提高");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        // The found course opens the space with id "16".
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }
}
