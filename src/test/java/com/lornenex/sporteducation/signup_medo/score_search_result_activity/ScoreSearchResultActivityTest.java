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
        assertTrue(s.texts().toString(), s.texts().containsAll(java.util.List.of("张小明", "92", "张小红", "85")));
        s.type("et_input_content", "小");
        s.pressKey("et_input_content");
        assertEquals("小", s.request("api/grade/public_list_2").form.get("search"));
        assertEquals("1", s.request("api/grade/public_list_2").form.get("page"));
        View name = s.row("rv_score_list", 1).findViewById(R.id.tv_user_name);
        assertEquals("张小红", ((TextView) name).getText().toString());
        View tapped = (View) name.getParent();
        assertEquals(R.id.cl_user_container, tapped.getId());
        s.tap(tapped, "张小红");
        Intent space = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertTrue(String.valueOf(space), space != null && String.valueOf(space.getExtras()).contains("10"));
    }
}
