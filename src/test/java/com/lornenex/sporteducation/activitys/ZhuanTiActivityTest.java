/*
 * Opens topic 5 and checks the topic request, the texts shown, one wide-picture row's picture and
 * where a tap on that row leads. The wide row is looked up among the rows the ListView has laid
 * out rather than by its position.
 */
package com.lornenex.sporteducation.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A topic (FocusLink's topic_detail): its articles, a small-picture row and a wide-picture row shaped as the server's picture; a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanTiActivityTest {

    @Test
    public void listsTheTopicsArticlesAndARowOpensItsArticle() {
        Screen s = Screen.open("app1-topic", ZhuanTiActivity.class, Screen.extras("topicId", "5"));
        assertEquals("5", s.request("api/topic/topic_detail").query.get("topic_id"));
        assertTrue(s.texts().toString(), s.texts().containsAll(List.of("冬季运动专题", "滑雪入门", "体育报", "冰球联赛开幕", "2026-01-06")));

        ListView list = (ListView) s.driver.view("pulltofreshlistview");
        View wide = null;
        // The loop keeps the last row whose title matches. wide stays null if that title is not
        // laid out, and the test then fails on the next lookup.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "冰球联赛开幕".contentEquals(title.getText())) wide = list.getChildAt(i);
        }
        View picture = wide.findViewById(R.id.iv_big_pic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture's size is given as a 750:300 width-to-height ratio in its ConstraintLayout
        // params, not as fixed pixels.
        assertEquals("750:300", ((ConstraintLayout.LayoutParams) picture.getLayoutParams()).dimensionRatio);

        // The touch lands on the row's title, and the article it opens is identified by arc_id 32.
        s.touch("冰球联赛开幕");
        assertEquals(NewsDetailActivity2.class, s.top().getClass());
        assertEquals("32", s.top().getIntent().getStringExtra("arc_id"));
    }
}
