/*
 * Exercises the organisation list against canned answers. The first test waits for the list and
 * checks each row's counts, distance, exam and price, and that the row for "飞鱼游泳馆" hides its exam
 * block. A typed search sent with the key press asks for page 1 with the search text, the banner
 * opens the notices, and a row opens the space with its id. The second test checks that a 4.5
 * rating draws five star children.
 */
package com.lornenex.module.coach.jigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lornenex.module.Await;
import com.lornenex.module.coach.Rows;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding organisations (a link's jigou2_list): the organisations with their exams, courses, distance and stars; a typed search from page 1; the banner opens the public notices, an organisation its space. */
@RunWith(RobolectricTestRunner.class)
public class JgNewSeachListActivityTest {

    @Test
    public void listsSearchesAndOpensTheOrganisations() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-list", JgNewSeachListActivity.class, null);
        // The list arrives asynchronously, so the test waits for a row's name before reading the
        // texts.
        Await.until(s, () -> s.texts().contains("飞鱼游泳馆"));
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("全部类别", "智能排序", "浪花游泳俱乐部", "学员 120  教练 5",
                "距离1.2km", "游泳考级", "¥200", "飞鱼游泳馆", "少儿自由泳")));
        // The row for "飞鱼游泳馆" hides layKao, the exam block other rows show.
        assertEquals(View.GONE, Rows.showing(s, "飞鱼游泳馆").findViewById(R.id.layKao).getVisibility());

        s.type("tvSeach", "飞鱼");
        s.pressKey("tvSeach");
        assertEquals("飞鱼", s.request("api/jigou2/jigou_list").form.get("search"));
        // A new search starts over from page 1 rather than carrying on from the current page.
        assertEquals("1", s.request("api/jigou2/jigou_list").form.get("page"));

        s.click("imgAd");
        assertEquals(JgSeachGongshiActivity.class, s.top().getClass());
        s.top().finish();
        Rows.click(s, "飞鱼游泳馆");
        assertEquals(JgNewSpaceActivity.class, s.top().getClass());
        assertEquals("16", s.top().getIntent().getStringExtra("id"));
    }

    /** An organisation rated 4.5 shows five stars, the last half filled. */
    @Test
    public void showsAHalfStarRating() {
        Screen.login("7", "1");
        Screen s = Screen.open("jg-list-half-star", JgNewSeachListActivity.class, null);
        ViewGroup stars = Rows.showing(s, "浪花游泳俱乐部").findViewById(R.id.rbStar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // The child count stays five for a rating of 4.5, so a partial score does not drop a star.
        assertEquals(5, stars.getChildCount());
    }
}
