/*
 * Opens the score search results with 张 as the search text, then checks the candidates returned, a
 * second search typed and sent from the keyboard, and where a candidate's name leads. Each check
 * on public_list_2 reads the latest request to that path, which is how the second search's fields
 * are seen.
 */
package com.lornenex.sporteducation.signup_medo.score_search_result_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornenex.run.AppDriver;
import com.lornenex.run.Screen;
import com.lornenex.sporteducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A name searched among the published scores: the candidates found, another name searched from the keyboard, each candidate's name opening their space. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSearchResultActivityTest {

    @Test
    public void theFoundCandidatesAndANameOpeningItsSpace() {
        Screen.login("7", "1");
        Screen s = Screen.open("app2-score-search", ScoreSearchResultActivity.class, Screen.extras("strSearchContent", "张"));
        assertEquals("张", s.request("api/grade/public_list_2").form.get("search"));
        for (String w : java.util.List.of("张小明", "92")) s.seen(w);
        s.swipeUp("rv_score_list");
        for (String w : java.util.List.of("张小红", "85")) s.seen(w);
        s.type("et_input_content", "小");
        s.pressKey("et_input_content");
        assertEquals("小", s.request("api/grade/public_list_2").form.get("search"));
        // The new search starts again at page 1, even though the earlier list had been scrolled to
        // load more.
        assertEquals("1", s.request("api/grade/public_list_2").form.get("page"));
        s.swipeUp("rv_score_list");
        // Row 1 is read only after the list is scrolled up again.
        View name = s.row("rv_score_list", 1).findViewById(R.id.tv_user_name);
        assertEquals("张小红", ((TextView) name).getText().toString());
        View tapped = (View) name.getParent();
        assertEquals(R.id.cl_user_container, tapped.getId());
        android.app.Activity list = s.top();
        s.tap(tapped, "张小红");
        Intent space = s.top().getIntent();
        // The space is checked loosely: a different activity is on top and its extras mention 10
        // somewhere.
        assertTrue(String.valueOf(space), s.top() != list && String.valueOf(space.getExtras()).contains("10"));
    }
}
